/*
 * Drives the tag application screen end to end under Robolectric. It checks the two guard toasts,
 * goes to the tag chooser and hands its result back by hand, registers a fake camera app and
 * answers its recording, then answers the upload credentials request and reads the save request
 * the screen sends. The single test depends on order: a tag must be chosen before the record-first
 * toast can appear, and the camera must be registered before the record click.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.provider.MediaStore;
import com.alibaba.fastjson.*;
import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.nio.file.Files;

/** Tags chosen and applied: a tag and a video are required; the chosen tag and the uploaded video are sent. */
public class ApplyTagActivityTest extends ProfileScreens {

    /**
     * Compares the newest toast with the string resource, then calls the inherited settle so the
     * next step starts after it; every guard toast in the test goes through here.
     */
    private static void assertToast(Activity a, int message) {
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        settle();
    }

    @Test
    public void tagIsChosenAndAppliedWithAVideo() throws Exception {
        ApplyTagActivity a = start(ApplyTagActivity.class);
        a.findViewById(R.id.apply_tag).performClick();
        assertToast(a, R.string.apply_tag_choose_first);

        a.findViewById(R.id.tv_right).performClick();
        // The chooser's start intent is kept so the chooser's result can later be delivered
        // against this request.
        Intent choose = shadowOf(a).peekNextStartedActivity();
        ChooseTagActivity c = follow(a, ChooseTagActivity.class);
        TagFlowLayout tags = c.findViewById(R.id.flowLayout);
        // The chooser fills its tags asynchronously; four is the count the stub server gives, and
        // the third child (index 2) is the tag whose name later appears in the title.
        waitUntil(() -> tags.getChildCount() == 4);
        c.findViewById(R.id.btn_submit).performClick();
        assertToast(c, R.string.choose_tag_none);
        tags.getChildAt(2).performClick();
        c.findViewById(R.id.btn_submit).performClick();
        assertTrue(c.isFinishing());
        settle();
        // Robolectric does not route a finished activity's result back by itself, so the chooser's
        // result code and intent are handed to the first screen here.
        shadowOf(a).receiveResult(choose, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals(a.getString(R.string.apply_tag_title) + "·跳舞", text(a, R.id.tv_title));
        a.findViewById(R.id.apply_tag).performClick();
        assertToast(a, R.string.apply_tag_record_first);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Record";
        // Registers a fake camera app for ACTION_VIDEO_CAPTURE so the record click has an activity
        // to resolve to, whose started intent is answered below.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        a.findViewById(R.id.iv_start_record).performClick();
        File video = File.createTempFile("tag", ".mp4");
        // Writes a few bytes so the recorded file is not empty.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();

        // The credentials point uploads at the stub server's oss path, which is why the saved
        // video URL must start with that prefix.
        answer("upload/sts/oss", "{\"httpUrlPre\":\"" + server.baseUrl() + "oss\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\"}");
        a.findViewById(R.id.apply_tag).performClick();
        waitUntil(() -> a.getString(R.string.apply_tag_done).equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = JSON.parseObject(server.last("label/customer/apply/save").body);
        // 3 is the id of the third tag picked in the chooser, sent together with its name.
        assertEquals(3, sent.getIntValue("labelId"));
        assertEquals("跳舞", sent.getString("labelName"));
        assertTrue(sent.getString("labelApplyVideoUrl").startsWith(server.baseUrl() + "oss/"));
        assertTrue(a.isFinishing());
    }
}
