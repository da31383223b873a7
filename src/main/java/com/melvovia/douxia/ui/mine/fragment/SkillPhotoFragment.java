/*
 * Collects a proof photo and an optional game level for a skill application, then passes them on.
 * The user first picks an image, which onActivityResult stores in photoPath, and can pick a level
 * from the options passed in. Next stamps the photo with the user ID and uploads it. It then
 * checks the upload result and caches the returned URL in imageUrl. With that URL, submitApply
 * either sends the application directly or hands everything to SkillAuthFragment, depending on
 * skillType. imageUrl stays cached until a new photo is chosen, so repeated Next taps after a
 * successful upload skip the upload.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LevelsOpsBean;
import com.melvovia.douxia.module.bean.SkillApplyBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.ui.mine.activity.ImageSelectActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LinkagePickerHelper;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.widget.framework.picker.OptionPicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkillPhotoFragment extends SimpleFragment {
    @BindView(R.id.tv_photo_tips)
    TextView mTvPhotoTips;
    @BindView(R.id.tv_photo_bt_tips)
    TextView mTvPhotoBtTips;
    @BindView(R.id.tv_view_sample)
    TextView mTvViewSample;
    @BindView(R.id.tv_level_text)
    TextView mTvLevelText;
    @BindView(R.id.iv_level_photo)
    ImageView mIvLevelPhoto;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ll_level_sample_container)
    LinearLayout mLlLevelSampleContainer;
    @BindView(R.id.iv_level_sample_photo)
    ImageView mIvLevelSamplePhoto;
    @BindView(R.id.rl_level)
    RelativeLayout mRlLevel;
    /**
     * Read from the arguments with a default of 2; only the value 2 submits from this screen, any
     * other value continues to the auth step.
     */
    private int skillType;
    private String skillId;
    /**
     * Local path of the chosen image; while it is empty the Next button does nothing.
     */
    private String photoPath;
    /**
     * URL returned by a successful, accepted upload; null means the current photo still has to be
     * uploaded.
     */
    private String imageUrl;
    private Dialog loadingDialog;
    private ArrayList<LevelsOpsBean> levelOptions;
    /**
     * Server value of the chosen level option; empty means no level has been picked yet.
     */
    private String levelValue = "";

    /**
     * Stores each value under the key that initData reads back.
     */
    public static SkillPhotoFragment newInstance(int skillType, String skillId, String skillTips, String skillUrl, ArrayList<LevelsOpsBean> options) {
        SkillPhotoFragment fragment = new SkillPhotoFragment();
        Bundle args = new Bundle();
        args.putString("skillId", skillId);
        args.putInt("skillType", skillType);
        args.putString("skillTips",skillTips);
        args.putString("skillUrl",skillUrl);
        args.putParcelableArrayList("skillOps",options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_skill_photo;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshActivity();
    }

    /**
     * The cast requires the host to be ApplySkillActivity; any other host makes this throw
     * ClassCastException.
     */
    private void refreshActivity() {
        ((ApplySkillActivity)getActivity()).refreshStepState();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        skillType = arguments.getInt("skillType",2);
        skillId = arguments.getString("skillId");
        String skillTips = arguments.getString("skillTips");
        String skillUrl = arguments.getString("skillUrl");
        levelOptions = arguments.getParcelableArrayList("skillOps");

        if (TextUtils.isEmpty(skillTips)) {
            skillTips = "";
        }
        if (TextUtils.isEmpty(skillUrl)) {
            skillUrl = "";
        }
        // Hiding the row makes the level optional, because submitPhoto checks this visibility. It
        // also keeps showLevelPicker, which indexes levelOptions, from being reached.
        if (levelOptions == null || levelOptions.size() == 0) {
            mRlLevel.setVisibility(View.GONE);
        }
        mTvPhotoBtTips.setText(skillTips);
        mTvPhotoTips.setText(skillTips);
        ImageLoader.load(mContext,skillUrl,mIvLevelSamplePhoto);
    }

    @OnClick({R.id.iv_level_photo, R.id.btn_next, R.id.rl_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_level_photo:
                // Asks for storage access, then opens the selector for one image with request code
                // 0x58, which onActivityResult matches.
                addSubscribe(new RxPermissions(mActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                ImageSelectActivity.ImageSelectOptions options = new ImageSelectActivity.ImageSelectOptions(false, 1);
                                ImageSelectActivity.start(getActivity(), options, 0x58);
                            }
                        })
                );
                break;
            case R.id.btn_next:
                // No photo picked yet means there is nothing to submit, so the tap is ignored.
                if (!TextUtils.isEmpty(photoPath)) {
                    submitPhoto();
                }
                break;
            case R.id.rl_level:
                showLevelPicker();
                break;
        }
    }

    private void showLevelPicker() {
        // Titles keep the order of levelOptions, so the picked position maps straight back to its
        // option.
        String[] strs = new String[levelOptions.size()];
        for (int i = 0; i < levelOptions.size(); i++) {
            strs[i] = levelOptions.get(i).title;
        }
        OptionPicker optionPicker = LinkagePickerHelper.createOptionPicker(mActivity, strs);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                LevelsOpsBean levelsOpsBean = levelOptions.get(position);
                levelValue = levelsOpsBean.value;
                mTvLevelText.setText(option);
            }
        });
        optionPicker.show();
    }

    private void submitPhoto() {
        // A level is required only when the level row is shown; the picker is reopened so the user
        // can choose one right away.
        if (TextUtils.isEmpty(levelValue) && mRlLevel.getVisibility() != View.GONE) {
            showLevelPicker();
            ToastUtils.show("请选择游戏段位");
            return;
        }
        // The current photo was already uploaded and accepted, so only the application is sent
        // again.
        if (imageUrl != null) {
            submitApply();
            return;
        }
        loadingDialog = DialogUtils.showLoadingDialog(mContext,"正在上传图片...",false);

        String wm_path = buildWatermarkedImage();
        // Null means the photo could not be decoded, so the dialog is closed before anything is
        // uploaded.
        if (wm_path == null) {
            DialogUtils.dismissDialog(loadingDialog);
            ToastUtils.show("上传失败，请重新上传！");
            return;
        }
        // The upload runs on the IO scheduler, and results come back on the main thread so the
        // dialog and toasts can be touched.
        addSubscribe(new ImageUploader().upload(wm_path,17,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> imImageInfoBeans) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        // Only the first result is checked, in order. A QR code rejects it, then
                        // an empty URL, then isCheck of -100, then any isCheck other than 1. Only
                        // a URL with isCheck 1 and no QR code is cached and submitted.
                        if (imImageInfoBeans != null && imImageInfoBeans.size() > 0) {
                            IMImageInfoBean imageInfoBean = imImageInfoBeans.get(0);
                            if (!TextUtils.isEmpty(imageInfoBean.qrCode)) {
                                ToastUtils.show("图片包含二维码，请重新上传！");
                                return;
                            }
                            if (TextUtils.isEmpty(imageInfoBean.imageUrl)) {
                                ToastUtils.show("上传失败，请重新上传！");
                                return;
                            }
                            if (imageInfoBean.isCheck == -100) {
                                ToastUtils.show("上传失败，请重新上传！");
                                return;
                            }
                            if (imageInfoBean.isCheck != 1) {
                                ToastUtils.show("上传图片违规，请重新上传！");
                                return;
                            }
                            imageUrl = imageInfoBean.imageUrl;
                            submitApply();
                        }else {
                            ToastUtils.show("上传失败，请重新上传！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        // The throwable's own message is shown as the toast text.
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    /**
     * Draws "斗虾ID: <userId>" in white near the bottom-right corner and saves it as a new file. It
     * returns that file's path. decodeFile gives null for an undecodable file, and null is then
     * returned.
     */
    private String buildWatermarkedImage() {
        Bitmap b = BitmapFactory.decodeFile(photoPath);
        if (b == null) {
            return null;
        }

        String markContent = "斗虾ID: " + MsApplication.userId;

        Bitmap.Config bitmapConfig = b.getConfig();
        int width = b.getWidth();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text scales with image width but never drops below 20. A width of 1080 gives 36, and a
        // width of 450 gives 15, which is raised to 20.
        int textSize = width / 30;
        if (textSize < 20) {
            textSize = 20;
        }
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        // The measured width right-aligns the text. For a 1080-wide image with 300-pixel-wide
        // text, drawing starts at x = 1080 - 300 - 50 = 730, with the baseline 50 pixels above the
        // bottom.
        paint.getTextBounds(markContent, 0, markContent.length(), bounds);
        // 防止锯齿
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // Decoded bitmaps are immutable and a Canvas needs a mutable one, hence the copy. A null
        // config falls back to ARGB_8888.
        Bitmap bitmap = b.copy(bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        int marginLen = 50;
        canvas.drawText(markContent, width - bounds.width() - marginLen, bitmap.getHeight() - marginLen, paint);

        // The current time in milliseconds makes each save a new file name.
        String wm_path = AppUtils.saveBitmap(bitmap, FileUtils.getImageDir(), "skill_file_" + new Date().getTime());
        return wm_path;
    }

    private void submitApply() {
        // Type 2 sends image URL, skill ID, level and user ID to the server and shows the status
        // screen on success. Other types carry the same data to SkillAuthFragment without
        // contacting the server here.
        if (skillType == 2) {
            addSubscribe(mDataManager.applySkill(new SkillApplyBean(imageUrl, skillId, levelValue, MsApplication.userId) )
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> httpResponse) {
                            SkillStatusFragment statusFragment = new SkillStatusFragment();
                            startFragment(statusFragment);
                        }
                    }));
        }else {
            startFragment(SkillAuthFragment.newInstance(skillType,skillId,imageUrl,levelValue));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the previous photo in place.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 0x58:
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    LogUtils2.log("  ========  +" + path);
                    photoPath = path;
                    ImageLoader.load(mContext, path, mIvLevelPhoto);
                    mTvPhotoTips.setVisibility(View.GONE);
                    // A new photo invalidates the cached upload, so the next submit uploads again.
                    imageUrl = null;
                }
                break;
        }
    }
}
