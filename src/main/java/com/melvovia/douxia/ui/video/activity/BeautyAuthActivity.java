/*
 * Captures a front-camera photo for verification and returns its path. capture() names a new file
 * in the image cache folder and asks a camera app to write the photo there. onActivityResult
 * rebuilds that file from the stored name, and only shows it and enables confirm if it is
 * non-empty. Confirm therefore can only send a real path back with RESULT_OK.
 */
package com.melvovia.douxia.ui.video.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import java.io.File;

/**
 * Takes the selfie of the skill verification with the front camera. The photo is written to the
 * image cache folder and shown; confirming returns its path to the caller under "authPath".
 */
public class BeautyAuthActivity extends SimpleActivity {

    /**
     * Request code that links onActivityResult back to capture(); results with other codes are
     * ignored.
     */
    private static final int REQUEST_CAPTURE = 21;

    private ImageView mIvPhoto;
    private Button mBtnConfirm;
    /**
     * Kept between capture() and onActivityResult because the camera result carries no file path;
     * the file is rebuilt from this name.
     */
    private String captureName;
    private String authPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_auth;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_beauty_auth_title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvPhoto = findViewById(R.id.iv_auth_photo);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        // Stays disabled until onActivityResult has a non-empty photo, so the result never carries
        // a null authPath.
        mBtnConfirm.setEnabled(false);
        findViewById(R.id.btn_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("authPath", authPath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void capture() {
        // A timestamped name on each tap, so a retake writes a new file instead of overwriting the
        // one on screen.
        captureName = "auth_" + System.currentTimeMillis() + ".jpg";
        File file = new File(AppUtils.getImageCacheDir(this), captureName);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, "com.melvovia.douxia.FileProvider", file);
        } catch (IllegalArgumentException e) {
            // No provider covers the folder: hand the camera the file itself.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Two different extras ask for the front camera; whether either one is honoured depends on
        // the camera app that handles the intent.
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // Lets the camera app write to the content Uri returned by the FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null captureName means this instance never started a capture.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || captureName == null) {
            return;
        }
        File file = new File(AppUtils.getImageCacheDir(this), captureName);
        // The file can be missing or empty even with RESULT_OK, so both cases are checked before
        // the path is used.
        if (!file.exists() || file.length() == 0) {
            ToastUtils.show(getString(R.string.mine_capture_failed));
            return;
        }
        authPath = file.getAbsolutePath();
        ImageLoader.load(this, authPath, mIvPhoto);
        mBtnConfirm.setEnabled(true);
    }
}
