/*
 * Walks ApplySkillActivity through its steps by tapping its buttons and answering each screen it
 * starts with an image path. The first test comes from WaitApplyActivity's first skill, refuses
 * the photo step until a level is picked, then checks the apply body and that the status fragment
 * shows. The second test opens the video skill directly: selfie, crop, profile step, avatar pick
 * and submit. start sets the user's certification before either route, and shows tells which step
 * fragment is attached.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.ui.mine.fragment.SkillProfileFragment;
import com.melvovia.douxia.ui.mine.fragment.SkillStatusFragment;
import com.melvovia.douxia.ui.video.activity.BeautyAuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Applying for a skill from the waiting screen: the photo step needs a level, then uploads the
 * watermarked photo, sends customer/skill/apply and shows the status step. Applying for the video
 * skill unverified takes the selfie step first, then the profile step, which a profile with no
 * photo submits once an avatar is picked.
 */
public class ApplySkillActivityTest extends MineTest {

    @Test
    public void appliesForSkillFromWaitingScreen() throws Exception {
        // Certification "1" goes through the waiting screen, whose first skill opens the apply
        // screen titled "王者荣耀".
        ApplySkillActivity apply = start("1", null);
        assertEquals("王者荣耀", text(apply, R.id.tv_title));
        apply.findViewById(R.id.iv_level_photo).performClick();
        settle();
        // Answers the picker started by the tap with the image's path under "path".
        reply(apply, null, "path", image(null).getPath());

        apply.findViewById(R.id.btn_next).performClick(); // no level yet: the picker opens, nothing is sent
        assertEquals("请选择游戏段位", ShadowToast.getTextOfLatestToast());
        // Confirms the picker's current choice, after which the level text reads "段位".
        pickerSubmit();
        assertEquals("段位", text(apply, R.id.tv_level_text));
        settle();
        apply.findViewById(R.id.btn_next).performClick();
        // The apply body must carry "钻石", the OSS base of the uploaded photo and the quoted "3";
        // then the status fragment replaces the photo step.
        waitUntil(() -> server.last("customer/skill/apply") != null);
        String body = server.last("customer/skill/apply").body;
        assertTrue(body, body.contains("钻石") && body.contains(oss()) && body.contains("\"3\""));
        waitUntil(() -> shows(apply, SkillStatusFragment.class));
        settle();
    }

    @Test
    public void videoSkillStepsFromSelfieToProfile() throws Exception {
        // Certification "2" with skillType 1 opens the video skill path, which shows three steps.
        ApplySkillActivity apply = start("2", intent(ApplySkillActivity.class)
                .putExtra("skillType", 1));
        assertEquals(3, ((ViewGroup) apply.findViewById(R.id.ll_step_container)).getChildCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // the camera opens at most once in 3 s
        apply.findViewById(R.id.btn_next).performClick();
        settle();
        // BeautyAuthActivity returns the selfie under "authPath"; after cropped, the selfie
        // container is visible.
        reply(apply, BeautyAuthActivity.class, "authPath", image(null).getPath());
        cropped(apply);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.fl_auth_pt_container).getVisibility());
        CustomerInfoBean info = MsApplication.customerInfoBean; // a profile with all but a photo
        info.nickNameNew = "小鱼";
        info.albumNew = oss() + "a.jpg";
        info.birthday = "1990-05-06";
        info.emotionStatus = 2;
        info.job = "设计师";
        info.signature = "你好";

        // With the profile full except for a photo, this tap sends a PUT and moves on to the
        // profile fragment.
        apply.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> shows(apply, SkillProfileFragment.class));
        assertTrue(server.requests().stream().anyMatch(r -> "PUT".equals(r.method)));
        settle();
        View profile = apply.getSupportFragmentManager().getFragments().stream()
                .filter(SkillProfileFragment.class::isInstance).findFirst().get().getView();
        profile.findViewById(R.id.layout_choose_pic).performClick();
        reply(apply, ImageSelectActivity.class, "path", image(null).getPath());
        settle();
        answer("customer/v3/updateCustomerInfo/anchorInfo/authentication", "{\"msg\":\"审核中\"}");
        profile.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> server.last("customer/v3/updateCustomerInfo/anchorInfo/authentication") != null);
        String body = server.last("customer/v3/updateCustomerInfo/anchorInfo/authentication").body;
        // The submit body must hold an OSS URL and the nickname "小鱼" set above.
        assertTrue(body, body.contains(oss()) && body.contains("小鱼"));
        waitUntil(() -> shows(apply, SkillStatusFragment.class));
    }

    /** Opens the apply screen: from the waiting screen's first skill, or with the given intent. */
    private static ApplySkillActivity start(String certification, Intent intent) {
        // A fresh CustomerInfoBean replaces the user info, so only its certification is set.
        CustomerInfoBean info = new CustomerInfoBean();
        info.certification = certification;
        MsApplication.setUserInfo(info);
        if (intent != null) {
            return open(ApplySkillActivity.class, intent);
        }
        WaitApplyActivity wait = open(WaitApplyActivity.class, null);
        RecyclerView skills = wait.findViewById(R.id.recycler_fun);
        // The adapter stays null until the skills arrive, so it is checked before two rows are
        // counted.
        waitUntil(() -> skills.getAdapter() != null && skills.getAdapter().getItemCount() == 2);
        row(skills, 0).performClick();
        ApplySkillActivity apply = follow(wait, ApplySkillActivity.class);
        settle();
        return apply;
    }

    private static boolean shows(FragmentActivity activity, Class<?> type) {
        // True when any attached fragment of the activity's support manager is of the given type.
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }
}
