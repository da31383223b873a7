/*
 * A GIF image that, once initData gives it a customer id, opens a purchase dialog for one gift
 * when tapped. The gift with id 122 is looked up in the locally cached gift list. Confirming calls
 * the send-gift API; when the reply carries a trade, a custom NIM P2P message is sent to that
 * customer with trade details in its remote extension. The sender then gets a toast, a
 * GuardianRefreshEvent is posted on RxBus, and the dialog is dismissed.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GiftMessage;
import com.melvovia.douxia.module.bean.GiftTradeBean;
import com.melvovia.douxia.module.bean.RefreshMsgEvent;
import com.melvovia.douxia.module.bean.SendGiftReq;
import com.melvovia.douxia.module.event.GuardianRefreshEvent;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 礼物
 */
public class GuardianView extends GifImageView {

    public static final String TAG = "GuardianView";

    private String mCustomerId;
    /**
     * The view's context must be a SkinActivity. The cast in init throws otherwise, because its
     * apiService and addDisposable are used for the request.
     */
    private SkinActivity mContext;
    private String mSex;

    public GuardianView(Context context) {
        super(context);
        init();
    }

    public GuardianView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuardianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = (SkinActivity) getContext();
    }

    /**
     * A tap does nothing until this has been called. The customer id is captured in the click
     * listener, while the sex is read from the field when the tap happens.
     */
    public void initData(final String customerId, String sex) {
        this.mCustomerId = customerId;
        this.mSex = sex;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.i(TAG, "onClick");
                showGuardian(mContext, customerId, mSex);
            }
        });
    }

    /**
     * Public and static, so the same dialog can be opened without this view. The loop copies the
     * first cached gift with id 122 and marks its status "1". If no gift matches, the message
     * keeps its default field values.
     */
    public static void showGuardian(final SkinActivity mContext, final String customerId, final String sex) {
        List<GiftBean> list = DaoManager.getInstance().getGiftList();
        final GiftMessage mGiftMessage = new GiftMessage();
        for (GiftBean giftBean : list) {
            if (giftBean.giftId.equals("122")) {// 这个模块礼物ID写死
                mGiftMessage.giftId = giftBean.giftId;
                mGiftMessage.giftName = giftBean.giftName;
                mGiftMessage.giftPrice = giftBean.giftPrice;
                mGiftMessage.giftUrl = giftBean.giftUrl;
                mGiftMessage.giftStatus = "1";
                break;
            }
        }

        DialogUtils.showGuardianDialog(mContext, mGiftMessage.giftUrl, mGiftMessage.getGiftPrice(), sex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming starts the purchase. The dialog stays open until the request
                        // finishes, and cancelling just closes it.
                        buyGift(mContext, dialogInterface, mGiftMessage, customerId, sex);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * The request carries the recipient, the gift id and the current user's id. The subscription
     * is handed to the activity through addDisposable, and results are delivered on the main
     * thread.
     */
    private static void buyGift(final SkinActivity mContext, final DialogInterface dialogInterface, final GiftMessage mGiftMessage,
                                final String customerId, final String sex) {

        mContext.addDisposable(mContext.apiService.sendGift(AppUtils.toRequestBody(new SendGiftReq(customerId, mGiftMessage.giftId, MsApplication.userId)))
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<GiftChatBean>() {


                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        AppUtils.showApiError(mContext, ex.getCode(), ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(GiftChatBean model) {

                        // The chat message is sent only when the reply holds a trade, but the
                        // toast, the refresh event and the dismissal below happen for any reply.
                        if (model != null && model.giftTrade != null) {
                            final GiftTradeBean giftTrade = model.giftTrade;
                            // 创建消息体
                            GiftAttachment giftAttachment = new GiftAttachment(
                                    mGiftMessage.giftName, mGiftMessage.giftId,
                                    mGiftMessage.giftPrice, mGiftMessage.giftStatus,
                                    mGiftMessage.giftUrl, "");
                            final IMMessage message = MessageBuilder.createCustomMessage(
                                    customerId, SessionTypeEnum.P2P,
                                    "[守护符]",
                                    giftAttachment);
                            final Map<String, Object> map = new HashMap<>();
                            // 送礼
                            map.put("tradeType", "1");
                            // Only a literal ".00" is removed from the amounts, so "20.00" becomes
                            // "20" while "20.50" is sent unchanged.
                            map.put("recCnt", giftTrade.amt.replace(".00", ""));// 收取方amt
                            map.put("sendCnt", giftTrade.giftPrice.replace(".00", ""));
                            map.put("tradeId", giftTrade.tradeId);

                            if (model.signalExtDto != null) {
                                map.put("signalExtDto", model.signalExtDto.toJsonExt());
                            }
                            message.setRemoteExtension(map);
                            // False means this is a first send, not a resend. Only success has an
                            // effect, posting a RefreshMsgEvent for this customer; failures are
                            // ignored.
                            NIMClient.getService(MsgService.class).sendMessage(message, false)
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            RxBus.getDefault().post(new RefreshMsgEvent(customerId));
                                        }

                                        @Override
                                        public void onFailed(int code) {

                                        }

                                        @Override
                                        public void onException(Throwable exception) {

                                        }
                                    });
                        }

                        int resId;
                        // The wording depends on the current user's sex: "0" picks the "she"
                        // string, and any other value picks the "he" string.
                        if ("0".equals(MsApplication.userInfo.sex)) {
                            resId = R.string.txt_she_send_guardian_succ;
                        } else {
                            resId = R.string.txt_he_send_guardian_succ;
                        }
                        ToastUtils.show(mContext.getString(resId));
                        RxBus.getDefault().post(new GuardianRefreshEvent());
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dialogInterface.dismiss();
                    }
                }));
    }
}
