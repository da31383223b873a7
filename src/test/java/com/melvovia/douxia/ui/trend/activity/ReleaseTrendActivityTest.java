/*
 * Posts a dynamic through ReleaseTrendActivity step by step and checks what reaches
 * dynamic/v8/save. The screen is first shown an empty post, then text, a mention picked from the
 * follows dialog, a recommended topic tag and two picked photos. An image check answer that
 * refuses stops the post, and a passing one lets it through with the uploaded photo links and the
 * city. The location on MsApplication is static state shared across tests, so noLocation clears it
 * after each one.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.AddressBean;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

/**
 * Posting a dynamic: text, an @mention, a photo, a topic and the location, sent to the API.
 */
public class ReleaseTrendActivityTest extends AppTest {

    @After
    public void noLocation() {
        // Without this, a later test would open screens that still see this test's location.
        MsApplication.locationAddress = null;
    }

    /**
     * Each call writes a new 8 by 8 JPEG temp file, so two calls give two photos with distinct
     * real paths.
     */
    private static LocalMedia photo() throws Exception {
        File img = File.createTempFile("pic", ".jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(img));
        LocalMedia media = new LocalMedia();
        media.setPath(img.getAbsolutePath());
        return media;
    }

    @Test
    public void postsTextMentionPhotoTopicAndCity() throws Exception {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The upload config points the oss prefix at the stub server, so the saved photo links
        // start with its base url.
        answer("upload/sts/oss", "{\"httpUrlPre\":\"" + server.baseUrl() + "oss\",\"bucket\":\"b\",\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\"}");
        // The location is set before the screen opens, and the post must carry the city without
        // its final character.
        MsApplication.locationAddress = new AddressBean("浙江省", "杭州市");
        ReleaseTrendActivity a = Robolectric.buildActivity(ReleaseTrendActivity.class).setup().get();
        // Recommended topics and tips load on open, and settle lets their views bind before they
        // are used.
        waitUntil(() -> server.last("dynamic/topic/home/recommend") != null && server.last("dynamic/tips") != null);
        settle();
        // nothing to post
        a.findViewById(R.id.iv_title_right).performClick();
        assertEquals("请输入动态内容或添加图片", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("dynamic/v8/save"));

        EditText edit = a.findViewById(R.id.edt_content);
        edit.setText("周末去爬山 ");
        // Putting the cursor at the end makes the mention go after the typed text and its trailing
        // space.
        edit.setSelection(edit.length());
        settle();
        a.findViewById(R.id.tv_ait_ta).performClick();
        waitUntil(() -> server.last("customer/v4/findMyFollows") != null && ShadowDialog.getLatestDialog() != null);
        // Item 0 of the follows dialog is the user whose id 10002 later appears in aitCustomerIds.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(edit.getText().toString().contains("@晴天"));

        TagFlowLayout flow = a.findViewById(R.id.flowLayout);
        // Three recommended topic tags load, and tag 0 is the topic whose id 11 appears in the
        // saved body.
        waitUntil(() -> flow.getChildCount() == 3);
        flow.getChildAt(0).performClick();
        assertTrue(edit.getText().toString().contains("晒晒晚霞"));

        // the two photos picked in the gallery come back
        a.onActivityResult(101, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(photo(), photo()))));
        // Two photos give three items in the picture list, one more than the number of photos.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recycler_pic)).getAdapter().getItemCount());

        // a photo the server's check refuses stops the post
        answer("contentSecurity/image/dynamic", "{\"code\":4001,\"message\":\"图片违规\",\"data\":null}");
        settle();
        a.findViewById(R.id.iv_title_right).performClick();
        // The refusal's message is shown as the toast, and nothing is saved.
        waitUntil(() -> "图片违规".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("dynamic/v8/save"));
        answer("contentSecurity/image/dynamic", "{\"code\":0,\"message\":\"ok\",\"data\":null}");
        settle();
        a.findViewById(R.id.iv_title_right).performClick();
        waitUntil(() -> server.last("dynamic/v8/save") != null);
        // The body is the JSON the screen sent. Each check passes the body as the failure message,
        // so a failure shows what was sent.
        String body = server.last("dynamic/v8/save").body;
        assertTrue(body, body.contains("周末去爬山 @晴天"));
        assertTrue(body, body.contains("\"topicId\":11"));
        assertTrue(body, body.contains("\"aitCustomerIds\":[10002]"));
        assertTrue(body, body.contains("\"city\":\"杭州\""));
        // Exactly two distinct uploaded links under the stub base url must appear, one per photo.
        // The base url is used in the pattern as a regex, not quoted.
        assertEquals(body, 2, Pattern.compile(server.baseUrl() + "oss/[^\"]+").matcher(body).results().map(MatchResult::group).distinct().count());
        // The screen finishes only after the save succeeds, so the test polls isFinishing before
        // reading the toast.
        waitUntil(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
