/*
 * Lists the gifts on sale in a four-column grid and, after a confirmation dialog, sends the tapped
 * gift to a dynamic or to a user. The receiver is fixed in initView from the intent extras, and a
 * non-zero dynamicId wins over targetId both in the dialog text and in the send. initData shows
 * the locally stored gift list at once, then replaces it with the server's list and stores that. A
 * gift for a user goes through the sendGift request first; only when that returns trade data is it
 * wrapped in an IM custom message to the user, and a refresh event follows once IM accepts the
 * message.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GiftTradeBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.RefreshMsgEvent;
import com.melvovia.douxia.module.bean.SendGiftReq;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The gift shop: the app's gifts in a grid; tapping one asks for confirmation and sends it, either
 * to a user ("targetId", from a profile) or to a dynamic ("dynamicId", from the dynamics list).
 * A gift sent to a user is also announced to them in an IM gift message.
 */
public class GiftShopActivity extends SimpleActivity {

    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvTitleRight;
    RecyclerView mRcvGiftList;

    @Inject
    RealmHelper realmHelper;
    @Inject
    ApiService2 httpService;

    /** The user the gift goes to; empty when it goes to a dynamic. */
    private String targetId;
    /** The receiver's sex, "1" for male, for the texts. */
    private String sex;
    /** The dynamic the gift goes to; 0 when it goes to a user. */
    private int dynamicId;
    /**
     * Starts empty and is given to the adapter; each load hands the adapter a copy of the fetched
     * list.
     */
    private final List<GiftBean> gifts = new ArrayList<>();
    private GiftShopAdapter adapter;

    /** Opens the shop to send a gift to a dynamic. */
    public static void start(Context context, int dynamicId) {
        // Only the dynamicId extra is set here, so targetId and sex stay null and the dynamic
        // branch is taken.
        Intent intent = new Intent(context, GiftShopActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        sex = intent.getStringExtra("sex");
        // 0 when the extra is missing, which sends the flow down the user branch.
        dynamicId = intent.getIntExtra("dynamicId", 0);
        mTvTitle.setText(R.string.gift_shop_title);
        mRcvGiftList.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new GiftShopAdapter(gifts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // getItem returns null for a position outside the data, and such a tap is skipped.
                GiftBean gift = adapter.getItem(position);
                if (gift != null) {
                    confirmSend(gift);
                }
            }
        });
        mRcvGiftList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The gifts stored by the last load show at once; the server's list replaces them.
        List<GiftBean> stored = DaoManager.getInstance().getGiftList();
        // A copy is handed over so the adapter does not work on the list the DAO returned.
        if (stored != null && !stored.isEmpty()) {
            adapter.setNewData(new ArrayList<>(stored));
        }
        addSubscribe(httpService.getLiftList()
                .compose(RxSchedulers.<HttpResponse<List<GiftBean>>>rxSchedulerHelper())
                .compose(RxSchedulers.<List<GiftBean>>handleResult())
                .subscribeWith(new ApiSubscriber<List<GiftBean>>(mContext) {
                    @Override
                    public void onNext(List<GiftBean> list) {
                        // A null list keeps whatever is already showing, stored or empty.
                        if (list == null) {
                            return;
                        }
                        // Stored before it is displayed, so the next visit shows this list right
                        // away.
                        DaoManager.getInstance().saveGiftList(list);
                        adapter.setNewData(new ArrayList<>(list));
                    }
                }));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    private void confirmSend(final GiftBean gift) {
        // Receiver wording: a non-zero dynamicId uses the dynamic text; otherwise sex "1" gives 他
        // and any other value, null included, gives 她.
        String receiver = dynamicId != 0 ? getString(R.string.gift_shop_receiver_dynamic)
                : ("1".equals(sex) ? "他" : "她");
        // The confirm text is formatted with the receiver, the gift name and the price, in that
        // order.
        String message = getString(R.string.gift_shop_confirm, receiver, gift.giftName, gift.giftPrice);
        DialogUtils.showTwoButtonDialog(mContext, message, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Same precedence as the dialog text; with neither a dynamic nor a target, the
                // confirm button only closes the dialog.
                if (dynamicId != 0) {
                    sendToDynamic(gift);
                } else if (!TextUtils.isEmpty(targetId)) {
                    sendToCustomer(gift);
                }
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void sendToCustomer(final GiftBean gift) {
        // The body carries the target, the gift and the sender from MsApplication.userId, turned
        // into a request body.
        addSubscribe(httpService.sendGift(AppUtils.toRequestBody(new SendGiftReq(targetId, gift.giftId, MsApplication.userId)))
                .compose(RxSchedulers.<HttpResponse<GiftChatBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<GiftChatBean>handleResult())
                .subscribeWith(new ApiSubscriber<GiftChatBean>() {
                    @Override
                    public void onNext(GiftChatBean result) {
                        // The IM notice needs the trade; without one the gift still counts as sent
                        // and only the toast follows.
                        if (result != null && result.giftTrade != null) {
                            sendGiftMessage(gift, result);
                        }
                        ToastUtils.show(getString(R.string.gift_shop_send_success));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On top of the base handling, the error code and display message go to
                        // AppUtils.showApiError.
                        AppUtils.showApiError(mContext, e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    private void sendToDynamic(GiftBean gift) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", String.valueOf(dynamicId));
        params.put("giftId", gift.giftId);
        // A dynamic always receives a single gift per send.
        params.put("giftNumber", "1");
        addSubscribe(httpService.saveDynamicGift(params)
                .compose(RxSchedulers.<HttpResponse<Object>>rxSchedulerHelper())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(getString(R.string.gift_shop_send_success));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        AppUtils.showApiError(mContext, e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    /**
     * Tells the receiver over IM: a gift attachment carrying the trade, as the chat shows gifts.
     */
    private void sendGiftMessage(GiftBean gift, GiftChatBean result) {
        // giftTrade is non-null here, because sendToCustomer checks it before calling.
        GiftTradeBean trade = result.giftTrade;
        GiftAttachment attachment = new GiftAttachment(gift.giftName, gift.giftId, gift.giftPrice, "1", gift.giftUrl, "");
        IMMessage message = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P,
                "[" + gift.giftName + "]", attachment);
        Map<String, Object> ext = new HashMap<>();
        ext.put("tradeType", "1");
        if (trade.amt != null) {
            // Whole amounts lose their ".00", e.g. "520.00" becomes "520", while "9.50" is left
            // unchanged; the same applies to sendCnt below.
            ext.put("recCnt", trade.amt.replace(".00", ""));
        }
        if (trade.giftPrice != null) {
            ext.put("sendCnt", trade.giftPrice.replace(".00", ""));
        }
        // tradeId is always put, even when null, while the two amount keys are left out when their
        // value is absent.
        ext.put("tradeId", trade.tradeId);
        if (result.signalExtDto != null) {
            ext.put("signalExtDto", result.signalExtDto.toJsonExt());
        }
        message.setRemoteExtension(ext);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Posted only when IM accepts the message, so listeners refresh the conversation
                // with targetId at that point; the failure and exception callbacks do nothing.
                RxBus.getDefault().post(new RefreshMsgEvent(targetId));
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * One gift cell: picture, name and price.
     */
    static class GiftShopAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

        GiftShopAdapter(List<GiftBean> data) {
            super(R.layout.item_gift_shop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftBean item) {
            ImageView icon = helper.getView(R.id.iv_gift);
            // The placeholder drawable shows until the gift picture has loaded.
            ImageLoader.loadWithPlaceholder(mContext, item.giftUrl, R.drawable.ic_gift_preload, icon);
            helper.setText(R.id.tv_gift_name, item.giftName);
            // The price is shown with 虾米 appended, e.g. giftPrice 10 gives "10虾米".
            helper.setText(R.id.tv_gift_price, item.giftPrice + "虾米");
        }
    }
}
