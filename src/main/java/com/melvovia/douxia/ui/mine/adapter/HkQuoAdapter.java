/*
 * Binds each quote row: the item's text and two images, plus a nickname, avatar and QR payload
 * shared by every row. When a user is logged in, the user's photo is fetched as a bitmap and drawn
 * as the logo of a QR code; this sets the item's isLoaded flag, which the row's tap-to-preview
 * depends on. The copy button puts the quote text on the clipboard. The share button renders the
 * row container to a file on a worker thread, then opens a ShareHelper dialog with this adapter as
 * its callback. A successful share is reported to the server through the activity's dataManager.
 */
package com.melvovia.douxia.ui.mine.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HkQuoShareBean;
import com.melvovia.douxia.module.bean.HkQuotes;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;
import com.melvovia.douxia.util.BitmapUtils;
import com.melvovia.douxia.util.ClipboardUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.PreferenceHelper;
import com.melvovia.douxia.util.QrCodeUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.ShareHelper;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HkQuoAdapter extends BaseQuickAdapter<HkQuotes.QuotesItemListBean, BaseViewHolder> implements ShareHelper.ShareCallback {
    private SkinActivity activity;
    /**
     * Shared by all rows and read only while a row is bound; assigned together by setShareInfo.
     */
    String photoUrl;
    String nickname;
    String qrContent;//二维码

    public HkQuoAdapter(SkinActivity activity, @Nullable List<HkQuotes.QuotesItemListBean> data) {
        super(R.layout.item_hkquo, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HkQuotes.QuotesItemListBean item) {
        bindItem(helper,item);
    }
    /**
     * Does not refresh the list, so rows already on screen keep the old values until they are
     * bound again.
     */
    public void setShareInfo(String nickname, String photoUrl, String qrContent){
        this.nickname=nickname;
        this.photoUrl=photoUrl;
        this.qrContent=qrContent;
    }
    /**
     * Looks up all views first so the anonymous listeners below can capture them and the bean as
     * final values.
     */
    protected void bindItem(BaseViewHolder helper, HkQuotes.QuotesItemListBean bean) {
        final ImageView showImg1 = helper.getView(R.id.iv_img_1);
        final ImageView showImg2 = helper.getView(R.id.iv_img_2);
        final TextView share = helper.getView(R.id.item_quo_tv_share);
        final TextView tvCopy=helper.getView(R.id.tv_copy);
        final ImageView ivQrCode=helper.getView(R.id.iv_qr_code);
        final ImageView ivPhoto=helper.getView(R.id.item_quo_iv_photo);
        final View container=helper.getView(R.id.rl_container);
        helper.setText(R.id.item_quo_tv_nickname, nickname)
                .setText(R.id.item_quo_tv_content, bean.quotesContent)
                .setText(R.id.item_quo_tv_time, bean.releaseTime);
        ImageLoader.load(activity, bean.quotesImageUrlOne, showImg1);
        ImageLoader.load(activity, bean.quotesImageUrlTwo, showImg2);
        ImageLoader.load(activity, photoUrl, ivPhoto);
        // Side length in pixels of the generated QR bitmap, from 70dp.
        final int size= (int) DensityUtils.dp2px(70f);

        // Without user info no QR code is drawn and isLoaded is not set here, so the container tap
        // below does nothing for a bean that was never loaded.
        if(MsApplication.userInfo!=null){
            Glide.with(activity).asBitmap()
                    .load(MsApplication.userInfo.photo)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            setBitmap(resource,transition);
                        }
                        // Draws the QR for qrContent with the fetched avatar as its logo, then
                        // marks the bean loaded so preview becomes possible.
                        public void setBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition){
                            Bitmap bitmap1= QrCodeUtils.createQrCodeWithLogo(qrContent,
                                    size,bitmap);
                            ivQrCode.setImageBitmap(bitmap1);
                            bean.isLoaded=true;
                        }
                    });
        }

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the quote body with an empty clip label and confirms with a toast.
                ClipboardUtils.getInstance().copyText("",bean.quotesContent);
                ToastUtils.showTip("复制成功");
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rendering the view to a file runs off the main thread; the outcome goes back
                // through runOnUiThread because the share dialog must be shown on the UI thread.
                Thread getImg=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File f = null;
                        try {
                            final String path = BitmapUtils.saveViewToFile(container);
                             f = new File(path);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }finally {
                            // The anonymous Runnable can only capture a final local, so the result
                            // is copied out of the reassigned f.
                            final File finalF = f;
                            // The runnable posted from either branch checks the same captured
                            // file: it logs a failure when no file was produced, otherwise it logs
                            // the path and opens the share dialog.
                            if(f==null){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalF == null) {
                                            LogUtils2.log(TAG, "下载失败");
                                        } else {
                                            LogUtils2.log(TAG, "下载成功 file = " + finalF.getAbsolutePath());
                                            // bean.id is passed to the dialog and comes back as
                                            // skillId in this adapter's ShareCallback methods.
                                            new ShareHelper(activity, finalF, "标题", "描述", false).setCancelable(true).showShareDialog(bean.id, HkQuoAdapter.this);

                                        }
                                    }
                                });
                            }else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalF == null) {
                                            LogUtils2.log(TAG, "下载失败");
                                        } else {
                                            LogUtils2.log(TAG, "下载成功 file = " + finalF.getAbsolutePath());
                                            new ShareHelper(activity, finalF, "标题", "描述", false).setCancelable(true).showShareDialog(bean.id, HkQuoAdapter.this);

                                        }
                                    }
                                });
                            }
                        }
                    }

                });
                getImg.start();

            }
        });
        //预览行情图片
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二维码加载完成后才可预览
                if(bean.isLoaded){
                    // The cache key joins the user id and both image URLs. For example, user 42
                    // with a.jpg and b.jpg gives "quo_42a.jpgb.jpg", so each user and image pair
                    // is rendered to a file only once.
                    PreferenceHelper spfUtil = PreferenceHelper.getInstance(activity);
                    String path=spfUtil.getString("quo_"+MsApplication.userId
                            +bean.quotesImageUrlOne+bean.quotesImageUrlTwo,"");
                    if(TextUtils.isEmpty(path)){
                        // v is the container itself, since this listener is registered on it; the
                        // render runs on the main thread here.
                        path=BitmapUtils.saveViewToFile(v);
                        spfUtil.putString("quo_"+MsApplication.userId
                                +bean.quotesImageUrlOne+bean.quotesImageUrlTwo,path);
                    }
                    final String finalPath = path;
                    // Opens the single rendered image at position 0 as a local, non-deletable
                    // photo that can be saved.
                    ArrayList<String> list=new ArrayList();
                    list.add(finalPath);
                    PhotoActivity.PhotoOptions options=new PhotoActivity.PhotoOptions();
                    options.setPhotoList(list).setLocalImage(true).setPosition(0).setDeletable(false);
                    options.saveEnabled=true;
                    PhotoActivity.start(activity,options);

                }
            }
        });


    }

    /**
     * No work at share start; only success triggers a server call.
     */
    @Override
    public void onShareStart(int skillId) {

    }

    @Override
    public void onShareSuccess(int skillId) {

        // Reports the share for this id, switching threads with applySchedulers and unwrapping the
        // reply with handleResult. The reply is handed to handleShare, whose body is empty, so
        // nothing is done with it.
        Disposable shareSuccess = activity.dataManager.quotesShare(skillId).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<HkQuoShareBean>() {
                    @Override
                    public void onNext(HkQuoShareBean shareBean) {
                        handleShare(shareBean);
                    }

                    public void handleShare(HkQuoShareBean shareBean) {
                    }
                });
        // Registers the subscription with the activity so it belongs to that activity's
        // subscription set.
        activity.addSubscribe(shareSuccess);
    }

    @Override
    public void onShareError(int skillId) {

    }

    @Override
    public void onCancel(int skillId) {

    }
}
