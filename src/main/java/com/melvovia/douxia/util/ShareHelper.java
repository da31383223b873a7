/*
 * Builds a panel of share targets and, when one is clicked, shares a web link or an image file
 * through the Umeng ShareAction API, copies the link, or shows a QR code. A constructor sets the
 * content and builds the item list once. fetchShareUrl or a showShareDialog overload then opens
 * the dialog over the shared adapter. A click flows through handleItemClick to shareUrl or
 * shareImage, which dispatch on the item's drawable id. SDK outcomes reach shareListener, which
 * passes the stored sharePosition to the optional ShareCallback and closes the dialog.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.share.adapter.ShareAdapter;
import com.melvovia.douxia.ui.share.module.ShareListBean;
import com.melvovia.douxia.ui.share.module.ShareUrlData;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.dialog.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ShareHelper {

    public static final String TAG = "ShareUtils";

    /**
     * Link given to a constructor. When it is empty, handleItemClick borrows fetchedUrl for a
     * single click and then sets this back to null.
     */
    private String shareUrl;

    private UMWeb umWeb;

    private String shareTitle;

    private String shareDescription;

    /**
     * Set by fetchShareUrl's result or by the url overloads of showShareDialog. It is used only
     * when shareUrl is empty and there is no imageFile.
     */
    private String fetchedUrl;

    private ShareCallback shareCallback;

    /**
     * Caller-supplied position that is handed back through ShareCallback, not the index of the
     * clicked panel item. It stays 0 and shareCallback stays null unless a showShareDialog
     * overload that takes them is called.
     */
    private int sharePosition;

    private File imageFile;

    private SkinActivity activity;

    /**
     * Passed to the dialog only by handleShareUrl and showShareDialog(int, ShareCallback). The url
     * overloads call a DialogUtils overload without it.
     */
    private boolean cancelable = false;

    /**
     * Decides whether initShareItems adds the QR code item. It must be set before initShareItems
     * runs in the constructor.
     */
    private boolean showQrCode = true;

    private ShareDialog shareDialog;

    private String thumbUrl;

    private ArrayList<ShareListBean> shareItems;         //  分享item数据集


    private ShareAdapter shareAdapter;

    private UMImage umImage;

    private boolean useAppLink = false;


    /**
     * onStart only forwards to the callback. onResult, onError and onCancel also show a toast and
     * close the dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils2.log(TAG, "分享开始");
            if (shareCallback != null) {
                shareCallback.onShareStart(sharePosition);
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils2.log(TAG, "分享成功");
            ToastUtils.show("分享成功");
            if (shareCallback != null) {
                shareCallback.onShareSuccess(sharePosition);
            }

            DialogUtils.dismiss(shareDialog);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils2.log(TAG, "分享失败");
            ToastUtils.show("分享失败");
            if (shareCallback != null) {
                shareCallback.onShareError(sharePosition);
            }

            DialogUtils.dismiss(shareDialog);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils2.log(TAG, "取消分享");
            if (shareCallback != null) {
                shareCallback.onCancel(sharePosition);
            }

            DialogUtils.dismiss(shareDialog);
            ToastUtils.show("取消分享");
        }


    };

    /**
     * 构造函数
     *
     * @param activity       上下文
     * @param imageFile      分享图片文件
     * @param shareTitle     分享友盟标题
     * @param shareQrCodeTip 分享描述
     * @param needQrCode     是否显示二维码
     */
    public ShareHelper(Activity activity, File imageFile, String shareTitle, String shareQrCodeTip, boolean needQrCode) {

        // The activity must be a SkinActivity, or this cast throws. fetchShareUrl needs its
        // addDisposable and dataManager.
        this.activity = (SkinActivity) activity;
        this.imageFile = imageFile;
        this.shareTitle = shareTitle;
        // Assigned before initShareItems so the QR code item is added or left out to match.
        this.showQrCode = needQrCode;
        this.shareDescription = shareQrCodeTip;

        // shareUrl stays null here, so handleItemClick takes its image branch as long as imageFile
        // is non-null.
        initShareItems();
    }

    /**
     * 构造函数
     *
     * @param activity         activity
     * @param shareUrl         分享的链接
     * @param thumbUrl         分享时邀请卡的头像
     * @param shareTitle       分享的标题
     * @param shareDescription 分享语
     */
    public ShareHelper(Activity activity, String shareUrl, String thumbUrl, String shareTitle, String shareDescription, boolean useAppLink) {

        this.activity = (SkinActivity) activity;
        this.shareUrl = shareUrl;
        this.thumbUrl = thumbUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.useAppLink = useAppLink;

        initShareItems();
    }

    /**
     * 构造函数
     *
     * @param activity         activity
     * @param shareUrl         分享的链接
     * @param thumbUrl         分享时邀请卡的头像
     * @param shareTitle       分享的标题
     * @param shareDescription 分享语
     */
    public ShareHelper(Activity activity, String shareUrl, String thumbUrl, String shareTitle, String shareDescription, boolean useAppLink, boolean showQrCode) {

        this.activity = (SkinActivity) activity;
        this.shareUrl = shareUrl;
        this.thumbUrl = thumbUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.useAppLink = useAppLink;
        this.showQrCode = showQrCode;

        initShareItems();
    }

    /**
     * 构造函数
     *
     * @param activity         activity
     * @param shareUrl         分享的链接
     * @param shareTitle       分享的标题
     * @param shareDescription 分享语
     */
    public ShareHelper(Activity activity, String shareUrl, String shareTitle, String shareDescription, boolean useAppLink) {

        this.activity = (SkinActivity) activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.useAppLink = useAppLink;

        // thumbUrl stays null, so handleItemClick uses the bundled ic_share_logo as the thumbnail.
        initShareItems();
    }

    /**
     * 构造函数
     *
     * @param activity activity
     * @param shareUrl 分享的链接
     */
    public ShareHelper(Activity activity, String shareUrl, boolean useAppLink) {

        this.activity = (SkinActivity) activity;
        this.shareUrl = shareUrl;
        this.useAppLink = useAppLink;
        // Title and description stay null and are passed to UMWeb as they are.
        initShareItems();
    }

    /**
     * Returns this for chaining. It affects only dialogs shown afterwards, and only through the
     * overloads that pass cancelable.
     */
    public ShareHelper setCancelable(boolean cancelable) {

        this.cancelable = cancelable;
        return this;
    }

    /**
     * @descrption 初始化分享item
     */
    private void initShareItems() {

        // Positions 0 to 4 are fixed. Position 5 is the QR code item, present only when showQrCode
        // is true. The adapter's click position indexes this list.
        shareItems = new ArrayList<>();

        shareItems.add(new ShareListBean(R.drawable.ic_share_wechat, getStringRes(R.string.wechat)));            //  微信
        shareItems.add(new ShareListBean(R.drawable.ic_share_qq, getStringRes(R.string.QQ)));                    //  QQ
        shareItems.add(new ShareListBean(R.drawable.ic_share_wechat_circle, getStringRes(R.string.wechat_circle)));//  朋友圈
        shareItems.add(new ShareListBean(R.drawable.ic_share_qqzone, getStringRes(R.string.QQ_zone)));            //  QQ空间
        shareItems.add(new ShareListBean(R.drawable.ic_share_link, getStringRes(R.string.copy_link)));            //  复制链接
        if (showQrCode) {
            shareItems.add(new ShareListBean(R.drawable.ic_share_qr_code, getStringRes(R.string.scan_code)));        //  扫一扫二维码

        }

        // The adapter is built once and reused by every dialog this helper shows.
        shareAdapter = new ShareAdapter(activity, R.layout.item_share, shareItems);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                handleItemClick(position);

            }
        });

    }

    /**
     * @param position 点击位置
     * @descrption 处理点击事件
     */
    private void handleItemClick(int position) {

        // There are three cases: a constructor link, a fetched link, or an image file. For
        // example, after new ShareHelper(activity, "", false) and a successful fetchShareUrl,
        // shareUrl is empty and imageFile is null, so the second branch shares fetchedUrl.
        if (!TextUtils.isEmpty(shareUrl)) {
            umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(shareTitle);//标题
            // With no thumbnail URL, the bundled ic_share_logo is used.
            if (TextUtils.isEmpty(thumbUrl)) {
                umWeb.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            } else {
                umWeb.setThumb(new UMImage(activity, thumbUrl));
            }
            umWeb.setDescription(shareDescription);//描述

            shareUrl(position);
        } else if (TextUtils.isEmpty(shareUrl) && imageFile == null) {
            // fetchedUrl is copied into shareUrl so that shareUrl(position) can log it, copy it or
            // encode it. Resetting it at the end makes the next click take this branch again and
            // pick up a newer fetchedUrl. The fixed title and description replace the fields in
            // this branch.
            shareUrl = fetchedUrl;
            umWeb = new UMWeb(shareUrl);
            umWeb.setTitle("认识附近的她/他");//标题

            umWeb.setThumb(new UMImage(activity, R.drawable.ic_share_logo));
            umWeb.setDescription("我就在你附近，我们视频认识一下呗！");//描述

            shareUrl(position);
            shareUrl = null;

        } else if (imageFile != null) {

            // Title, description and thumbnail are set on the image itself. The thumbnail is
            // R.drawable.logo rather than ic_share_logo.
            umImage = new UMImage(activity, imageFile);
            umImage.setTitle(shareTitle);
            umImage.setDescription(shareDescription);

            UMImage thumb = new UMImage(activity, R.drawable.logo);
            umImage.setThumb(thumb);

            umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

            shareImage(position);
        }
    }

    /**
     * @param position 点击位置
     * @descrption 处理点击事件
     */
    private void shareUrl(int position) {

        Bitmap qrCodeBitmap;

        LogUtils2.log(TAG, "url = " + shareUrl);

        ShareAction action = new ShareAction(activity)
                .setCallback(shareListener);

        // The switch dispatches on the item's drawable id rather than its position, so the same
        // cases work whether or not the QR code item is present.
        switch (shareItems.get(position).drawable) {

            case R.drawable.ic_share_wechat:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                action.withMedia(umWeb).share();

                break;

            case R.drawable.ic_share_qq:
                action.setPlatform(SHARE_MEDIA.QQ);
                action.withMedia(umWeb).share();

                break;

            case R.drawable.ic_share_wechat_circle:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                action.withMedia(umWeb).share();
                break;

            case R.drawable.ic_share_qqzone:
                action.setPlatform(SHARE_MEDIA.QZONE);
                action.withMedia(umWeb).share();

                break;

            // No ShareAction is started here, so shareListener and shareCallback get nothing. The
            // dialog still closes below.
            case R.drawable.ic_share_link:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareUrl);
                ToastUtils.show("链接已复制到剪切板!");
                break;
            case R.drawable.ic_share_qr_code:
                // The QR code encodes shareUrl and places the app logo in the middle.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.logo);
                Bitmap logoBitmap = BitmapUtils.drawableToBitmap(drawable);
                qrCodeBitmap = QrCodeUtils.createQrCodeWithLogo(shareUrl, 500, logoBitmap);
                BitmapUtils.showBitmap(activity, qrCodeBitmap);
                break;
            case R.drawable.ic_share_sina:
                action.setPlatform(SHARE_MEDIA.SINA);
                action.withMedia(umWeb).share();

                break;

            default:
                break;
        }
        // This runs for every item, so the dialog closes as soon as the click is handled, before
        // the SDK reports any outcome.
        DialogUtils.dismiss(shareDialog);
    }

    /**
     * @param position 点击位置
     * @descrption 处理点击事件
     */
    private void shareImage(int position) {

        // In image mode shareUrl is normally null, so this logs null.
        LogUtils2.log(TAG, "url = " + shareUrl);

        ShareAction action = new ShareAction(activity)
                .setCallback(shareListener);

        // Copy link and QR code have no case here, so in image mode those items only close the
        // dialog.
        switch (shareItems.get(position).drawable) {

            case R.drawable.ic_share_wechat:

                action.setPlatform(SHARE_MEDIA.WEIXIN);
                action.withMedia(umImage).share();
                break;

            case R.drawable.ic_share_qq:
                action.setPlatform(SHARE_MEDIA.QQ);
                action.withMedia(umImage).share();
                break;

            case R.drawable.ic_share_wechat_circle:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                action.withMedia(umImage).share();
                break;

            case R.drawable.ic_share_qqzone:

                action.setPlatform(SHARE_MEDIA.QZONE);
                action.withMedia(umImage).share();
                break;

            case R.drawable.ic_share_sina:

                action.setPlatform(SHARE_MEDIA.SINA);
                action.withMedia(umImage).share();

                break;

            default:
                break;
        }
        DialogUtils.dismiss(shareDialog);
    }

    /**
     * @param stringId 资源string Id
     * @return string
     * @descrption 获取资源string
     */
    private String getStringRes(int stringId) {

        return activity.getString(stringId);
    }

    /**
     * @descrption 获取分享连接
     */
    public void fetchShareUrl() {

        // Requests the link from dataManager, applies the shared schedulers, and unwraps the
        // result with handleResult. The subscription is registered with the activity through
        // addDisposable. This path sets no ShareCallback, so share outcomes are only toasted.
        activity.addDisposable((Disposable) activity.dataManager.getShareUrl()
                .compose(RxUtil.RxSchedulers.applySchedulers())
                .compose(RxUtil.RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber(activity) {

                    @Override
                    public void onNext(Object o) {

                        handleShareUrl((ShareUrlData) o);
                    }
                }));
    }

    /**
     * @descrption 处理获取的url
     */
    private void handleShareUrl(ShareUrlData shareUrlData) {

        // Only fetchedUrl is set, so the fetched link is used only when the helper was built
        // without a link or an image.
        fetchedUrl = shareUrlData.url;

        shareDialog = DialogUtils.showShareDialog(activity, shareAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.dismiss(shareDialog);
            }
        }, cancelable);
    }

    /**
     * @descrption 显示分享Dialog
     */
    public void showShareDialog(int sharePosition, ShareCallback shareCallback) {

        // The callback and position are stored after the dialog is shown. They are read only when
        // the SDK reports a share event.
        shareDialog = DialogUtils.showShareDialog(activity, shareAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.dismiss(shareDialog);
            }
        }, cancelable);
        this.shareCallback = shareCallback;
        this.sharePosition = sharePosition;
    }

    /**
     * @descrption 显示分享Dialog
     */
    public void showShareDialog(String url, int sharePosition, ShareCallback shareCallback) {

        // Stored as fetchedUrl, so it takes effect only when shareUrl is empty and there is no
        // image file.
        fetchedUrl = url;

        // This DialogUtils overload takes no cancelable argument, so setCancelable does not apply
        // to this dialog.
        shareDialog = DialogUtils.showShareDialog(activity, shareAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.dismiss(shareDialog);
            }
        });

        this.sharePosition = sharePosition;
        this.shareCallback = shareCallback;
    }

    /**
     * @descrption 显示分享Dialog
     */
    public void showShareDialog(String url) {

        // No callback or position is set, so any values from an earlier showShareDialog call
        // remain in effect.
        fetchedUrl = url;
        shareDialog = DialogUtils.showShareDialog(activity, shareAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtils.dismiss(shareDialog);
            }
        });
    }

    /**
     * 分享回调
     */
    public interface ShareCallback {

        /**
         * @param position 分享点击位置
         * @descrption 分享成功后回调
         */
        void onShareSuccess(int position);

        /**
         * @param position 分享点击位置
         * @descrption 分享失败后回调
         */
        void onShareError(int position);

        /**
         * @param position 分享点击位置
         * @descrption 分享开始后回调
         */
        void onShareStart(int position);

        /**
         * @param position 分享点击位置
         * @descrption 取消分享后回调
         */
        void onCancel(int position);
    }
}
