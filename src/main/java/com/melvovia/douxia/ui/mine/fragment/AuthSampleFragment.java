/*
 * Guides the user through taking a selfie for verification and passes the image on to the upload
 * screen. Tapping capture asks for the camera permission through RxPermissions, and a grant opens
 * the camera app with a timestamped output file. A successful capture comes back under request
 * code 11, and the photo is then sent to UCrop for a square crop. The cropped file's path goes to
 * AuthUploadFragment; if starting the crop throws, the uncropped photo's path is used instead. The
 * field photoFileName carries the file name from the camera launch to its result, so the launch
 * must happen before the result is read.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.yalantis.ucrop.UCrop;

import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;

/**
 * 拍摄自拍照
 */
public class AuthSampleFragment extends SimpleFragment {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Set by launchCamera and read when request code 11 returns; it is null until the first
     * launch, and the empty check in onActivityResult handles that case.
     */
    private String photoFileName;

    public static AuthSampleFragment newInstance() {
        AuthSampleFragment fragment = new AuthSampleFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_auth_sample;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.tx_self_auth);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(photoFileName)) {
                        // Rebuilds the same path launchCamera gave the camera, from the same
                        // directory helper and the stored name.
                        File file = new File(DensityUtils.getPhotoDir(activity), photoFileName);
                        try {
                            cropImage(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fallback: when the crop cannot be started, the raw photo still
                            // reaches the upload step instead of being dropped.
                            startFragment(AuthUploadFragment.newInstance(file.getAbsolutePath()));
                        }
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    onCropResult(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                // Reads the error that UCrop placed in the result intent and shows its message as
                // a toast.
                final Throwable cropError = UCrop.getError(data);
                ToastUtils.show(cropError.getMessage());
                break;
        }
    }

    private void onCropResult(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        // Turns the UCrop output Uri into a path. This is a plain path because cropImage sets a
        // file Uri in the cache directory as the destination.
        String path = resultUri.getPath();
        LogUtils2.d("path=====" + path);
        startFragment(AuthUploadFragment.newInstance(path));
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp gives each capture its own name, for example 1700000000000.jpg,
        // so an earlier photo is not overwritten.
        photoFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(DensityUtils.getPhotoDir(activity), photoFileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.melvovia.douxia.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //默认使用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        // These front-camera keys are not part of the MediaStore API, so each one is only a hint
        // that a given camera app may ignore.
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // Request code 11 ties this launch to the first case in onActivityResult.
        startActivityForResult(intent, 11);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(String currentImagePath) {
        Uri sourceUri = Uri.fromFile(new File(currentImagePath));
        // The output goes to the cache directory under a timestamp prefix, so repeated crops
        // create separate files and never overwrite the source photo.
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), new Date().getTime() + "SampleCropImage.jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_blue));
        options.setStatusBarColor(getResources().getColor(R.color.main_blue));
        options.setHideBottomControls(true);
        // A 16:16 ratio means a square, and the output is scaled down to at most 1080x1080. The
        // crop is started from the host activity with UCrop.REQUEST_CROP as the request code.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(16, 16)
                .withOptions(options)
                .withMaxResultSize(1080, 1080)
                .start((Activity) context, UCrop.REQUEST_CROP);
    }

    private void requestCameraPermission() {
        RxPermissions permissions = new RxPermissions(activity);
        // The subscription is passed to addDisposable so the base fragment keeps hold of it.
        addDisposable(permissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The camera opens only after the permission is granted. A refusal shows a
                        // toast and leaves the screen as it was.
                        if (granted) {
                            launchCamera();
                        } else {
                            ToastUtils.show(getString(R.string.tx_open_camera_fail));
                        }
                    }
                }));
    }

    @OnClick({R.id.iv_capture_auth, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_capture_auth:
                requestCameraPermission();
                break;
            case R.id.iv_return:
                // Back finishes the whole host activity instead of popping this fragment.
                getActivity().finish();
                break;
        }
    }
}
