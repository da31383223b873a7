/*
 * Covers the skill list and the skill editor against the test server. The list is answered with
 * one skill and must show two rows: that skill, whose row opens the editor with its id, and one
 * more row that opens the apply screen. start opens the editor for skill "1" and waits for the
 * level 钻石 to appear. The first editor uses the server's default detail and only toasts that
 * editing is locked under review; answer then replaces the detail with status "2", so a second
 * editor allows price and photo changes.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One's skills: the list opens a skill's editor or the skills to apply for; in the editor a new price
 * is sent, the photo is locked under review, else re-uploaded with a level and the skill saved.
 */
public class EditSkillInfoActivityTest extends MineTest {

    @Test
    public void listsSkillsAndOpensEditorOrApply() {
        answer("customer/skill/list", "{\"skillList\":[{\"skillId\":\"5\",\"skillName\":\"陪玩\",\"skillPhotoUrl\":\"p.png\","
                + "\"skillJsonInfo\":{\"chargeFees\":20,\"chargeType\":\"1\"}}]}");
        MySkillListActivity activity = open(MySkillListActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        // Two rows are expected for one skill; the second row is the one that starts
        // WaitApplyActivity.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The customer id comes from the login stored by MineTest.
        assertEquals("10001", server.last("customer/skill/list").param("customerId"));

        row(list, 0).performClick();
        // The editor is started without asking for a result, and the check confirms its class.
        Intent edit = started(activity, EditSkillInfoActivity.class, false);
        assertEquals("5", edit.getStringExtra("skillId"));
        row(list, 1).performClick();
        started(activity, WaitApplyActivity.class, false);
    }

    @Test
    public void changesPriceAndPhoto() throws Exception {
        start().findViewById(R.id.tv_edit_skill_photo).performClick();
        assertEquals("审核中不能编辑实力信息~", ShadowToast.getTextOfLatestToast());
        settle();

        // This answer replaces the detail for the rest of the test, so only editors opened
        // afterwards see status "2".
        answer("customer/skill/detail", "{\"customerSkillStatus\":\"2\",\"customerInfoViewDto\":{\"customerId\":\"10001\"},"
                + "\"skillJsonInfo\":{\"chargeFees\":20,\"chargeType\":\"1\",\"level\":\"钻石\"}}");
        EditSkillInfoActivity activity = start();
        activity.findViewById(R.id.layout_select_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edt_price)).setText("30");
        price.findViewById(R.id.tv_ok).performClick();
        // The price text changes only after the server's answer, so the test waits for it.
        waitUntil(() -> text(activity, R.id.tv_price).startsWith("30"));
        assertTrue(server.last("customer/skill/updateChargeFees").body.contains("30"));
        settle();

        activity.findViewById(R.id.tv_edit_skill_photo).performClick();
        Intent photoIntent = started(activity, null, true);
        SkillPhotoActivity photo = open(SkillPhotoActivity.class, photoIntent);
        photo.findViewById(R.id.iv_level_photo).performClick();
        settle();
        // The photo screen's image pick is answered with a temp JPEG path.
        reply(photo, null, "path", image(null).getPath());
        photo.findViewById(R.id.btn_next).performClick();
        // Uploaded, then a level is asked for before the result goes back.
        waitUntil(() -> "请选择游戏段位".equals(ShadowToast.getTextOfLatestToast()));
        pickerSubmit();
        settle();
        photo.findViewById(R.id.btn_next).performClick();
        assertTrue(photo.isFinishing());
        // Robolectric does not route results on its own, so the photo screen's result is handed to
        // the editor here.
        shadowOf(activity).receiveResult(photoIntent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        waitUntil(() -> server.last("customer/skill/update") != null);
        String body = server.last("customer/skill/update").body;
        // The level is sent as the code "1" while the screen shows 黄金, the picked entry's name.
        assertTrue(body, body.contains(oss()) && body.contains("\"level\":\"1\""));
        assertEquals("黄金", text(activity, R.id.tv_level));
        settle();
    }

    private static EditSkillInfoActivity start() {
        Intent intent = intent(EditSkillInfoActivity.class).putExtra("skillId", "1");
        EditSkillInfoActivity activity = open(EditSkillInfoActivity.class, intent);
        waitUntil(() -> "钻石".equals(text(activity, R.id.tv_level)));
        return activity;
    }
}
