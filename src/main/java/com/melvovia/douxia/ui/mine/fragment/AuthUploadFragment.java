/*
 * Shows the verification photo the user is about to submit, allows a retake, and uploads it. The
 * image path arrives in the "img_path" argument and is shown in the self image view. Retaking runs
 * the camera under code 11, then a UCrop crop under REQUEST_CODE_CROP, and the cropped path
 * replaces imagePath. Uploading sends imagePath through ImageUploader, shows a loading dialog, and
 * checks the first returned image record. Only a record with no QR code, a non-empty URL and an
 * isCheck of 1 opens EditInfoActivity.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.EditInfoActivity;
import com.yalantis.ucrop.UCrop;

import com.melvovia.douxia.presenter.AuthPresenter;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.LogUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 上传认证照片fragment
 */
public class AuthUploadFragment extends SimpleFragment {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Filled by getComponent().inject in initData; until that call it is null.
     */
    @Inject
    public AuthPresenter authPresenter;

    @BindView(R.id.iv_sample)
    public ImageView mIvSample;

    @BindView(R.id.iv_self)
    public ImageView mIvSelf;

    /**
     * Request code for the crop screen. It is kept apart from 11, the camera code, so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_CROP = 14;

    //图片在手机的路径
    private String imagePath;

    /**
     * Written by takePhoto and read when code 11 returns, so a result is only valid after a retake
     * from this instance.
     */
    private String photoFileName;
    private Dialog loadingDialog;



    public static AuthUploadFragment newInstance(String imgPath) {
        AuthUploadFragment fragment = new AuthUploadFragment();
        Bundle args = new Bundle();
        args.putString("img_path", imgPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_upload;
    }

    @Override
    public void initView() {
        // getArguments is non-null only when the fragment was built with newInstance.
        imagePath = getArguments().getString("img_path");
        mTvTitle.setText(R.string.tx_upload_auth);
        Glide.with(context).load(imagePath).into(mIvSelf);
        LogUtils2.d("mImagePath====" + imagePath);
    }

    @Override
    public void initData() {
        getComponent().inject(this);
    }

    @Override
    public boolean shouldInterceptBack() {
        return super.shouldInterceptBack();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(DensityUtils.getPhotoDir(activity), photoFileName);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            uri = FileProvider.getUriForFile(context, "com.melvovia.douxia.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //默认使用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Uses the same code 11 as the sample screen, handled here by this fragment's own
        // onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(DensityUtils.getPhotoDir(activity), photoFileName);
                    cropImage(file.getAbsolutePath());
                }
                break;
            case REQUEST_CODE_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    onPhotoCropped(data);
                }
                break;
        }
    }

    private void onPhotoCropped(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        String path = resultUri.getPath();
        // Replacing imagePath means a later upload sends the cropped file, not the image this
        // fragment started with.
        this.imagePath = path;
        ImageLoader.loadImg(context, path, mIvSelf);
        LogUtils2.d("path=====" + imagePath);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(String currentImagePath) {
        Uri sourceUri = Uri.fromFile(new File(currentImagePath));
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), new Date().getTime() + "SampleCropImage.jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_blue));
        options.setHideBottomControls(true);
        // 16:16 gives a square, and results larger than 1080x1080 are scaled down. The result is
        // delivered to this fragment's onActivityResult.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(16, 16)
                .withOptions(options)
                .withMaxResultSize(1080, 1080)
                .start(context, this, REQUEST_CODE_CROP);
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // The dialog stays up until the success or the error consumer dismisses it.
        loadingDialog = DialogUtils.showLoadingDialog(context, "正在上传图片...", false);
        // The upload runs on the IO scheduler and its result is delivered on the main thread. The
        // consumers can then dismiss the dialog, show toasts and start an activity. The disposable
        // is passed to addDisposable.
        addDisposable(new ImageUploader().upload(imagePath, 0, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imageInfoBeans) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        // Only the first record is checked, because a single path is uploaded. A
                        // null or empty list falls through to the generic failure toast.
                        if (imageInfoBeans != null && imageInfoBeans.size() > 0) {
                            IMImageInfoBean imageInfoBean = imageInfoBeans.get(0);
                            // A detected QR code is rejected before the other checks, even when a
                            // URL came back.
                            if (!TextUtils.isEmpty(imageInfoBean.qrCode)) {
                                ToastUtils.show("图片包含二维码，请重新上传！");
                            } else {
                                if (TextUtils.isEmpty(imageInfoBean.imageUrl)) {
                                    ToastUtils.show("上传失败，请重新上传！-101");
                                    return;
                                }
                                // The checks run in this order. A missing URL gives -101, an
                                // isCheck of -100 gives -100, and any other value except 1 gives
                                // -103. For example, isCheck 0 with a valid URL shows the -103
                                // violation message.
                                if (imageInfoBean.isCheck == -100) {
                                    ToastUtils.show("上传失败，请重新上传！-100");
                                    return;
                                }
                                if (imageInfoBean.isCheck != 1) {
                                    ToastUtils.show("上传图片违规，请重新上传！-103");
                                    return;
                                }
                                // On success, the next screen receives the server URL and MD5 of
                                // the image, along with the isBozhu flag set to true.
                                Intent intent = new Intent(context, EditInfoActivity.class);
                                intent.putExtra("imageUrl", imageInfoBean.imageUrl);
                                intent.putExtra("imageMD5", imageInfoBean.imageMd5);
                                intent.putExtra("isBozhu", true);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.show("上传失败，请重新上传！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is dismissed on failure as well, so an error does not leave
                        // the loading dialog open.
                        DialogUtils.dismissDialog(loadingDialog);
                        ToastUtils.show(throwable.getMessage());

                    }
                }));
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // Uses the same "img_path" key as newInstance. When the key is absent, the path becomes an
        // empty string rather than null.
        imagePath = savedState.getString("img_path", "");
    }

    @OnClick({R.id.iv_return, R.id.iv_upload_auth, R.id.btn_re_capture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                goBack();
                break;
            case R.id.iv_upload_auth:
                uploadImage();
                break;
            case R.id.btn_re_capture:
                takePhoto();
                break;
        }
    }
}
