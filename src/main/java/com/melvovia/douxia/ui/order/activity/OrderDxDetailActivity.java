/*
 * Shows one skill order, fetched by its id, and moves it through numbered status codes, with
 * buttons that depend on whether the logged-in user is the server side or the buyer. initData
 * reads the intent, subscribes to GameInfoDB events on the RxBus and requests the detail.
 * showOrderDetail then stores the bean, recomputes isServer and targetId, and redraws the steps,
 * tips and buttons. Button presses go to cancelOrder or performNextAction, which call the API and
 * on success call sendStatusMessage. That method saves a GameInfoDB record, posts it on the bus
 * and sends a custom P2P IM message to the other party. Both button handlers read detailBean,
 * which is set only in showOrderDetail.
 */
package com.melvovia.douxia.ui.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.OrderDxDetailBean;
import com.melvovia.douxia.module.bean.SkillEvaluateReq;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.service.DxOrderService;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerSkillActivity;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.MsgSendCallback;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.StepContentView;
import com.melvovia.douxia.widget.dialog.EvaluateDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;

public class OrderDxDetailActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_info)
    TextView mTvOrderInfo;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_server_time)
    TextView mTvServerTime;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.step_1)
    StepContentView mStep1;
    @BindView(R.id.step_2)
    StepContentView mStep2;
    @BindView(R.id.step_3)
    StepContentView mStep3;
    @BindView(R.id.step_4)
    StepContentView mStep4;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_coin)
    TextView mTvOrderCoin;
    @BindView(R.id.tv_pay_info)
    TextView mTvPayInfo;
    @BindView(R.id.iv_game_photo)
    ImageView mIvGamePhoto;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.tv_connect_im)
    TextView mTvConnectIm;
    /**
     * Order id from the intent, used for the detail request and compared against
     * gameInfoDB.orderId in the bus listener.
     */
    private String orderId;
    private OrderDxDetailBean detailBean;
    /**
     * Seeded from the intent extra but overwritten on every detail load from the order itself.
     */
    private boolean isServer;
    /**
     * IM id of the other party; the chat button and every status message are addressed to it, and
     * each detail load replaces the intent value.
     */
    private String targetId;  //对方ID
    /**
     * Status code most recently sent by sendStatusMessage. It starts empty, so the first bus event
     * with a non-empty status reloads. Because it is set before the post, the event this screen
     * posts itself carries the same code and is skipped.
     */
    private String lastOrderStatus = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dx_order_detail;
    }

    /**
     * Finishes at once when orderId is missing or empty. Otherwise it registers the bus listener
     * before the first fetch, so a status change posted while the request is in flight still
     * triggers a reload.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(R.string.tx_order_detail);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        targetId = intent.getStringExtra("targetId");
        isServer = intent.getBooleanExtra("isServer",false);

        //异常状态，直接返回
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        // GameInfoDB records posted on the RxBus are delivered on the main thread; the
        // subscription is tied to addDisposable like the HTTP calls.
        addDisposable(RxUtil.RxBus.getDefault().toObservable(GameInfoDB.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleGameInfo((GameInfoDB) o);
                    }

                    private void handleGameInfo(GameInfoDB gameInfoDB) {
                        // Only events for this order whose status differs from the last one this
                        // screen sent cause a reload. For example, after sending "3" locally a
                        // posted "3" is ignored, while a posted "4" reloads.
                        if (gameInfoDB.orderId.equals(orderId)) {
                            if (!lastOrderStatus.equals(gameInfoDB.orderStatus)) {
                                loadOrderDetail();
                            }
                        }
                    }
                }));

        loadOrderDetail();
    }

    /*
       查询订单详情
     */
    private void loadOrderDetail() {
        // Runs the request on io, turns the HTTP result into an OrderDxDetailBean and renders it
        // on the main thread. Each call adds a new disposable, so every reload is a separate
        // request.
        addDisposable(apiService.getSkillOrderDetail(orderId)
                .compose(RxUtil.RxSchedulers.ioToMain())
                .compose(RxUtil.RxSchedulers.<OrderDxDetailBean> handleHttpResult())
                .subscribeWith(new ApiSubscriber<OrderDxDetailBean>(context) {
                    @Override
                    public void onNext(OrderDxDetailBean orderDetailBean) {
                        handleDetail(orderDetailBean);
                    }

                    private void handleDetail(OrderDxDetailBean orderDetailBean) {
                        showOrderDetail(orderDetailBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // After the base error handling, a dialog shows the error's display
                        // message and closes this screen when OK is pressed.
                        super.onError(ex);
                        DialogUtils.showDialog(context, ex.getDisplayMessage(),getText(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                context.finish();
                            }
                        });
                    }
                }));
    }

    /*
        更新订单详情
     */
    private void showOrderDetail(OrderDxDetailBean orderDetailBean) {
        // Kept for the click handlers, which branch on its orderStatus.
        detailBean = orderDetailBean;
        // The role comes from the loaded order, not the intent: the user is the server when
        // serverCustomerId equals the logged-in customerId. targetId is then set to the opposite
        // party's id.
        isServer = orderDetailBean.serverCustomerId.equals(MsApplication.customerId);

        if(isServer){
            targetId = orderDetailBean.consumerCustomerId;
        }else {
            targetId = orderDetailBean.serverCustomerId;
        }

        // Only the first step's caption depends on the role; the other three are fixed.
        mStep1.setBottomContent(getString(isServer ?R.string.tx_get_order:R.string.tx_has_get_order));
        mStep2.setBottomContent(getString(R.string.tx_order_start));
        mStep3.setBottomContent(getString(R.string.tx_order_running));
        mStep4.setBottomContent(getString(R.string.tx_order_compel));

        // Both buttons are hidden on every redraw, so each status case only shows what it needs,
        // and a status with no case leaves them hidden.
        mBtnCancel.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);

        // The steps checked off grow with the status: "1" none, "2" one, "3" three, "4" and "6"
        // all four, "5" none.
        switch (detailBean.orderStatus) {
            // While the status is "1", only the server sees the accept and cancel buttons.
            case "1":
                mTvTips.setText(R.string.tx_not_get_order);
                if (isServer) {
                    mBtnNext.setText(R.string.tx_get_order);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnNext.setVisibility(View.VISIBLE);
                }
                break;

            case "2":
                mStep1.showCheckedImg(true);
                mTvTips.setText(R.string.tx_has_get_order);
                if (isServer) {
                    mBtnNext.setText(R.string.tx_order_start);//服务端点击开始，发送邀请
                    mBtnNext.setVisibility(View.VISIBLE);
                } else {
                    // For the buyer in "2", the buttons follow the locally saved GameInfoDB for
                    // this order. Agree and cancel appear only when its last status is "3", which
                    // sendStatusMessage saves when an invite goes out; a missing record keeps them
                    // hidden.
                    GameInfoDB gameInfoDB = DaoManager.getInstance().findGameInfo(detailBean.orderNo);
                    if (gameInfoDB == null || !"3".equals(gameInfoDB.orderStatus)) {
                        mBtnNext.setVisibility(View.GONE);
                        mBtnCancel.setVisibility(View.GONE);
                    } else {
                        mBtnNext.setVisibility(View.VISIBLE);
                        mBtnNext.setText(R.string.tx_order_agree_start);
                        mBtnCancel.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case "3":
                mTvTips.setText(R.string.tx_order_running);
                mStep1.showCheckedImg(true);
                mStep2.showCheckedImg(true);
                mStep3.showCheckedImg(true);
                // While the order is running, only the buyer gets a button, to confirm completion.
                if (isServer) {
                    mBtnNext.setVisibility(View.GONE);
                } else {
                    mBtnNext.setVisibility(View.VISIBLE);
                    mBtnNext.setText(R.string.tx_ensure_done);
                }
                break;

            case "4":
                mStep1.showCheckedImg(true);
                mStep2.showCheckedImg(true);
                mStep3.showCheckedImg(true);
                mStep4.showCheckedImg(true);
                mTvTips.setText(R.string.tx_order_comp);
                if (!isServer) {//客户端显示评价按钮
                    mBtnNext.setVisibility(View.VISIBLE);
                    mBtnNext.setText(R.string.tx_evluate);
                }
                break;
            // Shows the same steps as "4", but no tips text is set here, so mTvTips keeps whatever
            // text it already had.
            case "6":
                mStep1.showCheckedImg(true);
                mStep2.showCheckedImg(true);
                mStep3.showCheckedImg(true);
                mStep4.showCheckedImg(true);
                if (!isServer) {//客户端显示再来一单按钮
                    mBtnNext.setVisibility(View.VISIBLE);
                    mBtnNext.setText("再来一单");
                }
                break;
            case "5":
                mTvTips.setText(R.string.tx_order_cancel);
                break;
        }

        // The status test runs first, so a cancelled order never reads startTime; other orders
        // show startTime as yyyy-MM-dd HH:mm unless it begins with "-".
        if(detailBean.orderStatus.equals("5")){//取消状态为空
            mTvServerTime.setText("");
        }else if(orderDetailBean.startTime.startsWith("-")){//无有效开始时间
            mTvServerTime.setText("");
        }else {
            mTvServerTime.setText(StringUtils.formatTime(orderDetailBean.startTime,"yyyy-MM-dd HH:mm"));
        }
        mTvOrderNum.setText(orderDetailBean.orderNo);
        mTvOrderTime.setText(StringUtils.formatTime(orderDetailBean.createTime,"yyyy-MM-dd HH:mm"));
        mTvGameName.setText(orderDetailBean.skillName);

        // tx_round_price is appended when skillChargeFeesType is exactly "1". Any other value,
        // including null, gets tx_min_price.
        String coin = StringUtils.formatFee(orderDetailBean.chargeFees);
        String unit = "1".equals(orderDetailBean.skillChargeFeesType)?coin + context.getString(R.string.tx_round_price)
                :coin + context.getString(R.string.tx_min_price);

        mTvOrderCoin.setText(unit);
        // The total paid is taken from coin, not chargeFees, formatted with the same fee formatter
        // and placed into the tx_pay_all format string.
        mTvPayInfo.setText(String.format(getString(R.string.tx_pay_all),StringUtils.formatFee(orderDetailBean.coin)));

        ImageLoader.load(context,orderDetailBean.photoUrl,mIvGamePhoto);
    }

    /**
     * The chat link uses targetId, which holds the intent value until the first detail load
     * replaces it.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_next, R.id.iv_return,R.id.tv_connect_im})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancelOrder();
                break;
            case R.id.btn_next:
                performNextAction();
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_connect_im: //点击跳转到聊天页面中
                NIMConversationActivity.start(this, targetId);
                break;
        }
    }

    /**
     * What cancel does depends on the status; statuses other than "1" and "2" do nothing. In "1"
     * the API cancel runs first, and only on success is "21" sent and the detail reloaded.
     */
    private void cancelOrder() {
        switch (detailBean.orderStatus) {
            case "1":
                addDisposable(apiService.cancelOrderRequest(detailBean.orderNo).compose(RxUtil.RxSchedulers.ioToMain())
                        .compose(RxUtil.RxSchedulers.handleHttpResult())
                        .subscribeWith(new ApiSubscriber<Object>(context) {
                            @Override
                            public void onNext(Object o) {
                                sendStatusMessage("21");
                                loadOrderDetail();
                            }
                        }));
                break;
            // In "2" there is no API call: the "31" message is sent, the detail reloaded and
            // DxOrderService started with the status and order number as extras.
            case "2":
                sendStatusMessage("31");
                loadOrderDetail();
                Intent intent = new Intent(context, DxOrderService.class);
                intent.putExtra("orderStatus","31");
                intent.putExtra("orderId",detailBean.orderNo);
                startService(intent);
                break;
        }
    }

    /**
     * Server: "1" accept, "2" send invite. Buyer: "2" agree, "3" finish, "4" evaluate, "6"
     * re-order. Any other status/role pair does nothing.
     */
    private void performNextAction() {
        if (isServer) {
            switch (detailBean.orderStatus) {
                case "1"://接单
                    // loadOrderDetail only starts a request, so sendStatusMessage("2") still reads
                    // the current detailBean, whose orderNo is unchanged.
                    addDisposable(apiService.acceptOrder(detailBean.orderNo)
                            .compose(RxUtil.RxSchedulers.ioToMain())
                            .compose(RxUtil.RxSchedulers.handleHttpResult())
                            .subscribeWith(new ApiSubscriber<Object>(context) {
                                @Override
                                public void onNext(Object o) {
                                    loadOrderDetail();
                                    sendStatusMessage("2");
                                }
                            }));
                    break;
                case "2"://开始 发送邀请
                    // Invites are rate-limited. If the saved status for this order is "3" and its
                    // updateTime is under 300000 ms (five minutes) old, a toast refuses the press.
                    // For example, updateTime 1,000,000 with now 1,299,999 gives 299,999 and is
                    // blocked; now 1,300,000 gives 300,000 and goes through.
                    GameInfoDB gameInfoDB = DaoManager.getInstance().findGameInfo(detailBean.orderNo);
                    if(gameInfoDB != null && gameInfoDB.orderStatus.equals("3")){
                        if(new Date().getTime() - gameInfoDB.updateTime < 300000){
                            ToastUtils.showToast("五分钟内只能邀请一次,请稍后再试!");
                            return;
                        }
                    }

                    // On success only the "3" message is sent. The screen is not reloaded, because
                    // the event it posts matches lastOrderStatus and the bus listener skips it
                    // too.
                    addDisposable(apiService.startOrder(detailBean.orderNo)
                            .compose(RxUtil.RxSchedulers.ioToMain())
                            .compose(RxUtil.RxSchedulers.handleHttpResult())
                            .subscribeWith(new ApiSubscriber<Object>(context) {
                                @Override
                                public void onNext(Object o) {
                                    sendStatusMessage("3");
                                }
                            }));
                    break;
            }
        } else {
            switch (detailBean.orderStatus) {
                case "2"://同意开始
                    // The buyer's agreement is confirmed by the API before "4" is sent and the
                    // detail reloaded.
                    addDisposable(apiService.confirmOrder(detailBean.orderNo)
                            .compose(RxUtil.RxSchedulers.ioToMain())
                            .compose(RxUtil.RxSchedulers.handleHttpResult())
                            .subscribeWith(new ApiSubscriber<Object>(context) {
                                @Override
                                public void onNext(Object o) {
                                    sendStatusMessage("4");
                                    loadOrderDetail();
                                }
                            }));
                    break;
                case "3"://完成
                    // Finishing reloads and sends "5"; the reload is asynchronous, so the message
                    // still uses the current detailBean.
                    addDisposable(apiService.finishOrder(detailBean.orderNo)
                            .compose(RxUtil.RxSchedulers.ioToMain())
                            .compose(RxUtil.RxSchedulers.handleHttpResult())
                            .subscribeWith(new ApiSubscriber<Object>(context) {
                                @Override
                                public void onNext(Object o) {
                                    loadOrderDetail();
                                    sendStatusMessage("5");
                                }
                            }));
                    break;
                case "4"://评价
                     // The dialog hands back a star count and a text. The request sends stars as
                     // its decimal string and the text with a trailing space, then reloads on
                     // success.
                     new EvaluateDialog.Builder(context).setPostListener(new EvaluateDialog.IPostEvaluate() {
                         @Override
                         public void postEvaluate(int stars,String tips) {
                             addDisposable(apiService.evaluateSkill(new SkillEvaluateReq(

                                     detailBean.orderNo,stars + "",tips + " ")
                             ).compose(RxUtil.RxSchedulers.ioToMain())
                                     .compose(RxUtil.RxSchedulers.handleHttpResult())
                                     .subscribeWith(new ApiSubscriber<Object>(context) {
                                         @Override
                                         public void onNext(Object o) {
                                             loadOrderDetail();
                                         }
                                     }));
                         }
                     }).show();
                    break;
                 case "6"://再来一单
                     // Re-ordering opens CustomerSkillActivity for the same server and skill.
                     Intent intent = new Intent(context, CustomerSkillActivity.class);
                     intent.putExtra("customerId",detailBean.serverCustomerId);
                     intent.putExtra("skillId",detailBean.skillId);
                     startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Each code maps to its own set of four send/receive title and tips resources. Any code
     * outside 2, 21, 3, 31, 4 and 5 leaves gameAttachment null.
     */
    private void sendStatusMessage(String orderStatus) {
        GameAttachment gameAttachment = null;

        switch (orderStatus) {
            case "2":   //接单
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_2_send_title),
                        context.getString(R.string.tx_order_2_rec_title),
                        context.getString(R.string.tx_order_2_send_tips),
                        context.getString(R.string.tx_order_2_rec_tips));
                break;
            case "21": //拒绝接单
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_2_1_send_title),
                        context.getString(R.string.tx_order_2_1_rec_title),
                        context.getString(R.string.tx_order_2_1_send_tips),
                        context.getString(R.string.tx_order_2_1_rec_tips));
                break;
            case "3"://发起邀请
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_3_send_title),
                        context.getString(R.string.tx_order_3_rec_title),
                        context.getString(R.string.tx_order_3_send_tips),
                        context.getString(R.string.tx_order_3_rec_tips));
                break;
            case "31"://取消邀请
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_3_1_send_title),
                        context.getString(R.string.tx_order_3_1_rec_title),
                        context.getString(R.string.tx_order_3_1_send_tips),
                        context.getString(R.string.tx_order_3_1_rec_tips));
                break;
            case "4"://同意开始
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_4_send_title),
                        context.getString(R.string.tx_order_4_rec_title),
                        context.getString(R.string.tx_order_4_send_tips),
                        context.getString(R.string.tx_order_4_rec_tips));
                break;
            case "5"://完成
                gameAttachment = new GameAttachment(detailBean.orderNo, orderStatus, detailBean.skillName,
                        context.getString(R.string.tx_order_5_send_title),
                        context.getString(R.string.tx_order_5_rec_title),
                        context.getString(R.string.tx_order_5_send_tips),
                        context.getString(R.string.tx_order_5_rec_tips));
                break;
        }

        // An unknown code returns before lastOrderStatus, the database, the bus or IM are touched.
        if (gameAttachment == null) return;

        // Set before the bus post below, so this screen's own listener sees a matching status and
        // does not reload.
        lastOrderStatus = orderStatus;

        //发送并保存消息
        GameInfoDB gameInfoDB = new GameInfoDB(detailBean.orderNo, orderStatus, detailBean.skillName);
        DaoManager.getInstance().saveGameInfo(gameInfoDB);

        // The text shown for the custom message is the skill name in brackets; the attachment
        // carries the order number, status and captions.
        IMMessage gameMessage = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, "[ " + detailBean.skillName + " ]", gameAttachment);
        DaoManager.getInstance().saveGameInfo(gameInfoDB);
        // Every RxBus subscriber for GameInfoDB receives this, including this screen's listener,
        // which is filtered by lastOrderStatus.
        RxUtil.RxBus.getDefault().post(gameInfoDB);

        // The message is sent with the resend flag false, and MsgSendCallback receives the result.
        NIMClient.getService(MsgService.class).sendMessage(gameMessage, false)
                .setCallback(new MsgSendCallback());


    }
}
