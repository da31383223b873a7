/*
 * Lets the user attach a proof photo and, when levels are offered, a level to a skill, then
 * returns both to the caller as an activity result. initData fills the screen from intent extras.
 * Tapping the photo asks for storage permission and opens an image selector, and onActivityResult
 * stores the picked path. On next, a new photo is stamped with a user-ID watermark, saved to a
 * file and uploaded, and only an upload the server marks as checked is kept. returnResult insists
 * on a level while the level row is visible, and the accepted URL is kept so a retry does not
 * upload again.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LinkagePickerHelper;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.framework.picker.OptionPicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * 编辑实力信息界面，上传前给图片添加水印
 *
 */
public class SkillPhotoActivity extends SimpleActivity {

    @BindView(R.id.rl_level)
    RelativeLayout mRlLevel;
    @BindView(R.id.tv_photo_tips)
    TextView mTvPhotoTips;
    @BindView(R.id.ll_level_sample_container)
    LinearLayout mLlLevelSampleContainer;
    @BindView(R.id.iv_level_sample_photo)
    ImageView mIvLevelSamplePhoto;
    @BindView(R.id.tv_view_sample)
    TextView mTvViewSample;
    @BindView(R.id.iv_level_photo)
    ImageView mIvLevelPhoto;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_level_text)
    TextView mTvLevelText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_photo_bt_tips)
    TextView mTvPhotoBtTips;

    /**
     * Level choices parsed from the levelList extra. The list may be null or empty, and then the
     * level row is hidden so the picker can't be opened. Picker positions index straight into this
     * list.
     */
    private List<ContentsBean> levelList;
    /**
     * Value of the picked level, empty until the user picks one. The level text shown from the
     * intent does not set it, so with the level row visible the user still has to pick a level
     * before a result is returned.
     */
    private String selectedLevelValue="";


    /**
     * Local path of the newly selected photo. A non-empty value means next must watermark and
     * upload it; an empty value means next just closes the screen.
     */
    private String photoPath;
    /**
     * URL of the accepted upload for the current photo. It is null until the server accepts an
     * upload and is reset to null whenever a new photo is picked, so uploadAndSubmit uploads each
     * photo once.
     */
    private String uploadedImageUrl;
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_photo;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String skillId = intent.getStringExtra("skillId");
        String skillUrl = intent.getStringExtra("skillUrl");
        String skillSimpleUrl = intent.getStringExtra("skillSimpleUrl");
        String levelListJson = intent.getStringExtra("levelList");
        String levelText = intent.getStringExtra("level");
        String skillTips = intent.getStringExtra("skillTips");
        // A missing levelList extra leaves levelList null, which the check below handles together
        // with an empty list.
        levelList = JSONArray.parseArray(levelListJson, ContentsBean.class);
        mTvTitle.setText("编辑实力信息");
        if (TextUtils.isEmpty(skillTips)){
            skillTips="";
        }
        if (!TextUtils.isEmpty(levelText)){
            mTvLevelText.setText(levelText);
        }
        if (TextUtils.isEmpty(skillUrl))
            skillUrl = "";
        // Hiding the row also removes the only click path to showLevelPicker, which reads
        // levelList, and it exempts returnResult from requiring a level.
        if (null == levelList || levelList.size() == 0){
            mRlLevel.setVisibility(View.GONE);
        }
        mTvPhotoBtTips.setText(skillTips);
        mTvPhotoTips.setText(skillTips);
        ImageLoader.display(mContext, skillSimpleUrl, mIvLevelSamplePhoto);
        ImageLoader.display(mContext, skillUrl, mIvLevelPhoto);
        // The tips text is set on this view but it stays hidden, and onActivityResult hides it
        // again after a pick.
        mTvPhotoTips.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_level, R.id.iv_level_photo, R.id.btn_next,R.id.iv_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rl_level://选择段位
                showLevelPicker();
                break;
            case R.id.iv_level_photo:
                // Asks for read and write storage access before launching the single-image
                // selector. Request code 88 is the code onActivityResult matches.
                addDisposable(new RxPermissions(mContext)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                ImageSelectActivity.ImageSelectOptions options = new ImageSelectActivity.ImageSelectOptions(false, 1);
                                ImageSelectActivity.start(mContext, options, 88);
                            }
                        }));
                break;
            case R.id.btn_next://下一步
                // Without a newly picked photo the screen closes without setting a result, so the
                // caller receives RESULT_CANCELED.
                if (!TextUtils.isEmpty(photoPath)) {
                    uploadAndSubmit();
                } else {
                    finish();
                }
                break;
        }
    }
    private void showLevelPicker() {
        // Titles are copied in list order, so the index the picker reports maps straight back to
        // the matching levelList entry.
        String[] strings = new String[levelList.size()];
        for (int i = 0; i < levelList.size(); i++) {
            strings[i] = levelList.get(i).title;
        }
        OptionPicker picker = LinkagePickerHelper.createPicker(mContext, strings);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                ContentsBean contentsBean = levelList.get(index);
                selectedLevelValue = contentsBean.value;
                mTvLevelText.setText(item);
            }
        });
        picker.show();
    }

    private void uploadAndSubmit() {
        // A photo that was already accepted skips a second upload and goes straight to
        // returnResult, for example after the last attempt stopped only because no level was
        // chosen.
        if (uploadedImageUrl != null) {
            returnResult();
            return;
        }
        // A null path means the photo could not be decoded, so the user sees the generic failure
        // toast and nothing is uploaded.
        String filePath = buildWatermarkedPhoto();
        if (filePath == null) {
            ToastUtils.show("上传失败，请重新上传！");
            return;
        }
        // The dialog is non-cancelable and is dismissed in both the success consumer and the error
        // consumer.
        loadingDialog = DialogUtils.showLoading(mContext, "正在上传图片...", false);
        // The upload runs on the IO scheduler and results are observed on the main thread, so the
        // toasts and returnResult run on the UI thread.
        addDisposable(new ImageUploader()
                .upload(filePath, 17,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> data) throws Exception {
                        DialogUtils.dismiss(loadingDialog);
                        // Only the first entry is checked. In order, a detected QR code, an empty
                        // URL, isCheck -100 and any isCheck other than 1 each reject the upload
                        // with a toast. Only isCheck 1 together with a URL is stored and returned.
                        if (data != null && data.size() > 0) {
                            IMImageInfoBean imImageInfoBean = data.get(0);
                            if (!TextUtils.isEmpty(imImageInfoBean.qrCode)) {
                                ToastUtils.show("图片包含二维码，请重新上传！");
                            } else if (TextUtils.isEmpty(imImageInfoBean.imageUrl)) {
                                ToastUtils.show("上传失败，请重新上传！");
                            } else if (imImageInfoBean.isCheck == -100) {
                                ToastUtils.show("上传失败，请重新上传！");
                            } else if (imImageInfoBean.isCheck != 1) {
                                ToastUtils.show("上传图片违规，请重新上传！");
                            } else {
                                uploadedImageUrl = imImageInfoBean.imageUrl;
                                returnResult();
                            }
                        } else {
                            ToastUtils.show("上传失败，请重新上传！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtils.dismiss(loadingDialog);
                        // The error's own message is shown as the toast text.
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }


    private String buildWatermarkedPhoto() {
        // Decodes the picked file at full size, and the method returns null if the file can't be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        if (bitmap == null)
            return null;
        String watermarkText = "斗虾ID: " + MsApplication.userId;
        Bitmap.Config config = bitmap.getConfig();

        int bitmapWidth = bitmap.getWidth();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Text size scales with the width and has a floor of 20 px. A 1080 px wide photo gives 36,
        // while a 450 px photo gives 15, which is raised to 20.
        int fontSize = bitmapWidth / 30;
        if (fontSize < 20)
            fontSize = 20;

        paint.setTextSize(fontSize);

        Rect textRect = new Rect();
        // The measured text width is used below to place the watermark so that its right end sits
        // 50 px in from the right edge.
        paint.getTextBounds(watermarkText, 0, watermarkText.length(), textRect);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // getConfig can return null for some decoded formats, and ARGB_8888 is used then so the
        // copy has a valid config.
        if (config == null)
            config = Bitmap.Config.ARGB_8888;

        // A mutable copy is needed because Canvas can't draw on the immutable bitmap that
        // decodeFile returns.
        bitmap = bitmap.copy(config, true);
        Canvas canvas = new Canvas(bitmap);
        // The text starts at x = width − text width − 50 with its baseline at y = height − 50. For
        // example, a 1080×1920 photo with 300 px of text draws from x 730 at baseline 1870.
        canvas.drawText(watermarkText, bitmapWidth - textRect.width() - 50, bitmap.getHeight() - 50, paint);

        // The watermarked copy is saved under a timestamped name, and the returned path is what
        // gets uploaded. The file at photoPath itself is not written.
        String path = AppUtils.saveBitmap(bitmap, FileUtils.getSaveDir(), "skill_file_" + new Date().getTime());
        return path;
    }

    private void returnResult() {
        // A level is required only while the level row is shown. The picker is reopened for the
        // user and the uploaded URL stays cached, so pressing next again returns without uploading
        // again.
        if (TextUtils.isEmpty(selectedLevelValue)&&mRlLevel.getVisibility()!=View.GONE) {
            showLevelPicker();
            ToastUtils.show("请选择游戏段位");
            return;
        }
        // imgUrl carries the accepted upload URL, and skillLevel carries the picked value, which
        // is empty when no level row is shown.
        Intent intent = new Intent();
        intent.putExtra("imgUrl", uploadedImageUrl);
        intent.putExtra("skillLevel", selectedLevelValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 88 matches the request code used to launch the selector. A picked path replaces the
        // photo and clears the cached URL, so the new image is uploaded on next.
        if (resultCode == RESULT_OK && requestCode == 88) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    LogUtils2.print("  ========  +"+path);
                    photoPath = path;
                    ImageLoader.display(mContext, photoPath, mIvLevelPhoto);
                    mTvPhotoTips.setVisibility(View.GONE);
                    uploadedImageUrl = null;
                }
            }
        }
    }
}
