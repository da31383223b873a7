/*
 * Runs the wall screen through one long test. It logs in, opens the wall and checks its count,
 * first row, marquee and single barrage request, then the history list and its refresh, the two
 * pay dialogs, and barrage sending. A second HkWallActivity is opened with a customerId, since the
 * together button pays for that user. Steps go through Clicks so ButterKnife's debounce does not
 * drop them.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melvovia.douxia.ui.main.activity.Clicks.click;
import static com.melvovia.douxia.ui.main.activity.Clicks.item;
import static com.melvovia.douxia.ui.main.activity.Clicks.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wall: who is on it, its history, marquee and barrages, paying to go on it, and sending barrages. */
public class HkWallActivityTest extends AppTest {

    /**
     * Builds and sets up the activity with the given intent, then settles so its first loads have
     * landed.
     */
    private HkWallActivity open(Intent intent) {
        HkWallActivity wall = Robolectric.buildActivity(HkWallActivity.class, intent).setup().get();
        settle();
        return wall;
    }

    @Test
    public void showsTheWallPaysToGoOnItAndSendsBarrages() {
        // An earlier test may have left ButterKnife's clicks off, so they are turned back on
        // first.
        Clicks.enable();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        HkWallActivity wall = open(new Intent());
        assertEquals("当前上墙 3 人", ((TextView) wall.findViewById(R.id.tv_current_num)).getText().toString());
        RecyclerView people = wall.findViewById(R.id.hk_item_recycler);
        assertEquals("小鹿", ((TextView) item(people, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, ((ViewGroup) wall.findViewById(R.id.wall_simplemarqueeview)).getChildCount());
        // Exactly one barrage request: opening the wall loads barrages once.
        assertEquals(1, server.requests("wall/list/text/barrage").size());
        click(wall.findViewById(R.id.iv_history));
        settle();
        RecyclerView history = wall.findViewById(R.id.recycler_history);
        assertEquals(2, size(history));
        // The refresh gets a one-item answer, so the history drops from two rows to one.
        answer("wall/more", "[{\"id\": 9, \"nickName\": \"晴天\"}]");
        wall.onRefresh(); // pull to refresh
        settle();
        assertEquals(1, size(history));
        click(wall.findViewById(R.id.iv_let_it_wall)); // no user chosen
        assertEquals("请先在用户资料页选择Ta", ShadowToast.getTextOfLatestToast());

        click(wall.findViewById(R.id.iv_i_want_wall));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertTrue(message.getText().toString().contains("66"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        settle();
        assertEquals(1, server.requests("wall/v2/pay/mySelf").size());
        assertEquals(wall.getString(R.string.tx_let_to_wall_success), ShadowToast.getTextOfLatestToast());

        // A second wall opened for user 10002; its together button pays with that user as
        // targetCustomerId.
        HkWallActivity forUser = open(new Intent().putExtra("customerId", "10002"));
        click(forUser.findViewById(R.id.iv_together_wall));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        settle();
        assertEquals("10002", server.last("wall/v2/pay/with").param("targetCustomerId"));

        // Barrages are sent from the first wall: an empty input only shows a toast, and a sent
        // barrage clears the input.
        click(wall.findViewById(R.id.iv_send_damu));
        assertEquals("请输入弹幕内容", ShadowToast.getTextOfLatestToast());
        EditText input = wall.findViewById(R.id.edt_input);
        input.setText("加油");
        click(wall.findViewById(R.id.iv_send_damu));
        assertEquals("", input.getText().toString());
    }
}
