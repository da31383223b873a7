/*
 * Tests two verification screens built on the MineTest helpers. VerifiedActivity is submitted
 * after each field is filled; each submit must toast the next missing item and send no
 * normalCertify request. Once both card photos are picked, the request carries the name, the id
 * number and the uploaded photo addresses. AuthActivity takes a camera shot, passes it through
 * UCrop and allows a retake, then hands the uploaded crop's address and MD5 on to
 * EditInfoActivity.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.melvovia.douxia.R;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.Md5Utils;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Verification: the real-name form is checked in turn, its card photos uploaded and sent to
 * realVerified/normalCertify; a camera selfie is cropped, uploaded and passed on to the profile editor.
 */
public class VerifiedActivityTest extends MineTest {

    @Test
    public void checksFormThenUploadsAndSends() throws Exception {
        VerifiedActivity activity = open(VerifiedActivity.class, null);
        // settle lets the screen's startup work finish before the first submit.
        settle();
        submit(activity, R.string.mine_input_real_name);
        ((EditText) activity.findViewById(R.id.edt_real_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.edt_id_card)).setText("12345");
        // 12345 fails the id card check, so its toast shows while the name is now accepted.
        submit(activity, R.string.mine_input_id_card);
        ((EditText) activity.findViewById(R.id.edt_id_card)).setText("11010519491231002X");
        submit(activity, R.string.mine_choose_expired_date);
        activity.findViewById(R.id.tv_expired_date).performClick();
        // The date picker is opened and submitted with its preset value, which fills the expiry
        // date.
        pickerSubmit();
        submit(activity, R.string.mine_choose_id_card_photo);

        for (int id : new int[]{R.id.iv_id_card_front, R.id.iv_id_card_back}) {
            activity.findViewById(id).performClick();
            // Each photo comes back as a result whose path extra names an image file written for
            // the test.
            reply(activity, null, "path", image(null).getPath());
        }
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> server.last("realVerified/normalCertify") != null);
        String body = server.last("realVerified/normalCertify").body;
        // The body must contain the upload address prefix from oss(), which shows the photos were
        // uploaded before the request was sent.
        assertTrue(body, body.contains("张三") && body.contains("11010519491231002X") && body.contains(oss()));
        waitUntil(() -> activity.getString(R.string.mine_verified_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each refused submit must leave the normalCertify log empty, so validation runs before any
     * upload or request.
     */
    private static void submit(VerifiedActivity activity, int expectedToast) {
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(expectedToast), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("realVerified/normalCertify").isEmpty());
    }

    @Test
    public void selfieIsCroppedUploadedAndPassedOn() throws Exception {
        AuthActivity activity = open(AuthActivity.class, null);
        activity.findViewById(R.id.iv_capture_auth).performClick();
        settle();
        // The camera intent carries the output Uri; the test writes an image under that name in
        // the photo directory before returning RESULT_OK, as a camera would.
        Intent camera = started(activity, null, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(new File(DensityUtils.getPhotoDir(activity), shot.getLastPathSegment()).getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // cropped completes the UCrop step, and clearing the started activities afterwards keeps
        // later started() checks on new intents.
        cropped(activity);
        shadowOf(activity).clearNextStartedActivities();

        // retaken on the upload screen: the new crop is the one uploaded
        activity.findViewById(R.id.btn_re_capture).performClick();
        Intent retake = started(activity, null, true);
        Uri again = retake.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(DensityUtils.getPhotoDir(activity), again.getLastPathSegment()))) {
            // A 200 by 300 red JPEG makes the retaken file differ from the first, so the MD5 below
            // can only match the new crop.
            Bitmap red = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(retake, Activity.RESULT_OK, null);
        // The crop output Uri is read before cropped completes the step, so the expected MD5 can
        // be computed from that file.
        Uri crop = UCrop.getOutput(shadowOf(activity).peekNextStartedActivityForResult().intent);
        cropped(activity);
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.iv_upload_auth).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The upload starts EditInfoActivity only after the upload reply, hence the wait on a
        // started activity just above.
        Intent next = started(activity, EditInfoActivity.class, false);
        assertTrue(next.getStringExtra("imageUrl").startsWith(oss()));
        // The MD5 handed on must equal that of the retake's crop file, not the first shot's.
        assertEquals(Md5Utils.md5(new File(crop.getPath())), next.getStringExtra("imageMD5"));
        assertTrue(next.getBooleanExtra("isBozhu", false));
        settle();
    }
}
