/*
 * Takes and uploads a self photo for a skill application, then moves on to the skill profile step.
 * The Next button first asks for camera permission and opens BeautyAuthActivity. The photo that
 * comes back is cropped square with UCrop, shown in the photo container, and its path is kept.
 * Once the container is visible, Next uploads that photo and accepts it only when the result has
 * no QR code, has a URL and has a check status of 1. The URL is then passed with the skill
 * arguments to SkillProfileFragment. imageUrl links the steps: each new crop blanks it, and once
 * it is set Next skips the upload.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.ui.video.activity.BeautyAuthActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

public class SkillAuthFragment extends SimpleFragment {
    @BindView(R.id.iv_sample)
    ImageView mIvSample;
    @BindView(R.id.iv_self)
    ImageView mIvSelf;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.fl_auth_pt_container)
    FrameLayout mFlAuthPtContainer;
    @BindView(R.id.tv_re_capture)
    TextView mTvReCapture;

    /**
     * Copied from getArguments in initData; openProfile reads the skill fields from it, so
     * initData must have run first.
     */
    private Bundle arguments;
    /**
     * URL of the accepted upload of the current photo; an empty value means the current photo
     * still has to be uploaded.
     */
    private String imageUrl;
    private String imageMd5;
    /**
     * Local path of the last cropped photo, which uploadImage sends.
     */
    private String imagePath;
    private Dialog loadingDialog;
    /**
     * elapsedRealtime of the last camera tap, used for the three-second guard in requestCamera.
     */
    private long lastClickTime;
    private String captureTempPath = "";

    /**
     * Packs the skill fields into the arguments that openProfile later forwards to
     * SkillProfileFragment.
     */
    public static SkillAuthFragment newInstance(int skillType, String skillId, String skillUrl, String skillLevel) {
        SkillAuthFragment fragment = new SkillAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("skillType", skillType);
        bundle.putString("skillId", skillId);
        bundle.putString("skillUrl", skillUrl);
        bundle.putString("skillLevel", skillLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_skill_auth;
    }

    @Override
    protected void initData() {
        arguments = getArguments();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        notifyParentActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyParentActivity();
    }

    /**
     * Makes the host refresh its step display whenever this page is resumed or shown or hidden;
     * the host must be an ApplySkillActivity, or the cast throws.
     */
    private void notifyParentActivity() {
        ((ApplySkillActivity) getActivity()).refreshStepState();
    }

    private void requestCamera() {
        long currentTime = SystemClock.elapsedRealtime();
        //3秒内重复点击不处理
        if (currentTime - lastClickTime < 3 * 1000) {
            lastClickTime = currentTime;
            return;
        }
        lastClickTime = currentTime;
        // Asks for the camera permission; if it is granted, opens BeautyAuthActivity with request
        // code 11, otherwise shows a toast.
        addDisposable(new RxPermissions(mActivity).request(android.Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(mContext, BeautyAuthActivity.class);
                    startActivityForResult(intent, 11);
                } else {
                    ToastUtils.show(getString(R.string.tx_open_camera_fail));
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11: //拍照认证返回
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String authSrcPath = data.getStringExtra("authPath");
                    if (!TextUtils.isEmpty(authSrcPath)) {
                        cropImage(authSrcPath);
                    }
                } else if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(captureTempPath)) {
                    File file = new File(AppUtils.getImageCacheDir(mActivity), captureTempPath);
                    cropImage(file.getAbsolutePath());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    showCroppedImage(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                ToastUtils.show(UCrop.getError(data).getMessage());
                break;
        }
    }

    /**
     * Starts a square UCrop session capped at 1280 by 1280 pixels; UCrop reports back to this
     * fragment through onActivityResult with UCrop.REQUEST_CROP.
     */
    private void cropImage(String authSrcPath) {
        Uri sourceUri = Uri.fromFile(new File(authSrcPath));
        // The current time in milliseconds prefixes the file name, so each crop writes a new file
        // in the app cache dir instead of overwriting the previous one.
        Uri destinationUri = Uri.fromFile(new File(mActivity.getCacheDir(), new Date().getTime() + "SampleCropImage.jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.main_red));
        options.setStatusBarColor(getResources().getColor(R.color.main_red));
        options.setHideBottomControls(true);
        options.setActiveWidgetColor(getResources().getColor(R.color.main_red));
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(16, 16)
                .withOptions(options)
                .withMaxResultSize(1280, 1280)
                .start(mContext, this);
    }

    /**
     * Shows the cropped photo and relabels the button and hint for the upload step.
     */
    private void showCroppedImage(Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        imagePath = resultUri.getPath();
        LogUtils2.debug("path=====" + imagePath);
        mFlAuthPtContainer.setVisibility(View.VISIBLE);
        ImageLoader.load(mContext, imagePath, mIvSelf);
        mBtnNext.setText(R.string.next);
        mTvReCapture.setText(Html.fromHtml(getString(R.string.tx_re_capture_pt)));
        // Blanking the URL makes the next Next tap upload this new photo instead of reusing an
        // earlier upload.
        imageUrl = "";
    }

    @OnClick({R.id.btn_next, R.id.fl_auth_pt_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // A visible photo container means a cropped photo exists, so Next uploads it;
                // otherwise Next starts the capture.
                if (mFlAuthPtContainer.getVisibility() == View.VISIBLE) {
                    uploadImage();
                } else {
                    requestCamera();
                }
                break;
            case R.id.fl_auth_pt_container:
                requestCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses imageUrl when this photo was already accepted; otherwise uploads imagePath with a
     * loading dialog shown and checks the first returned record.
     */
    private void uploadImage() {
        if (!TextUtils.isEmpty(imageUrl)) {
            openProfile();
        } else {
            loadingDialog = DialogUtils.showLoading(mContext, "正在上传图片...", false);
            // The upload runs on the io scheduler and its results come back on the main thread,
            // where the dialog and toasts are handled.
            Disposable disposable = new ImageUploader().upload(imagePath, 17, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<IMImageInfoBean>>() {
                        @Override
                        public void accept(List<IMImageInfoBean> beans) throws Exception {
                            handleUploadResult(beans);
                        }

                        public void handleUploadResult(List<IMImageInfoBean> beans) throws Exception {
                            DialogUtils.dismiss(loadingDialog);
                            if (beans != null && beans.size() > 0) {
                                IMImageInfoBean infoBean = beans.get(0);
                                if (!TextUtils.isEmpty(infoBean.qrCode)) {
                                    ToastUtils.show("图片包含二维码，请重新上传！");
                                    return;
                                }
                                if (TextUtils.isEmpty(infoBean.imageUrl)) {
                                    ToastUtils.show("上传失败，请重新上传！");
                                    return;
                                }
                                // Only isCheck 1 accepts the photo: -100 shows the upload-failed
                                // message, and any other value shows the violation message.
                                if (infoBean.isCheck == -100) {
                                    ToastUtils.show("上传失败，请重新上传！");
                                } else if (infoBean.isCheck != 1) {
                                    ToastUtils.show("上传图片违规，请重新上传！");
                                } else {
                                    imageUrl = infoBean.imageUrl;
                                    imageMd5 = infoBean.imageMd5;
                                    openProfile();
                                }
                            } else {
                                ToastUtils.show("上传失败，请重新上传！");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleUploadError(throwable);
                        }

                        public void handleUploadError(Throwable throwable) throws Exception {
                            DialogUtils.dismiss(loadingDialog);
                            ToastUtils.show(throwable.getMessage());
                        }
                    });
            addDisposable(disposable);

        }
    }

    /**
     * Opens SkillProfileFragment with the stored skill arguments and the accepted imageUrl.
     */
    private void openProfile() {
        int type = arguments.getInt("skillType");
        startFragment(SkillProfileFragment.newInstance(arguments.getInt("skillType", type),
                arguments.getString("skillId"),
                arguments.getString("skillUrl"),
                arguments.getString("skillLevel"),
                imageUrl));
    }
}
