/*
 * Shows a floating order card, tagged ORDER_TAG, for one order at a time and lets the user act on
 * it. Start intents carry orderId and orderStatus. fetchOrder loads the details, and handleDetail
 * either shows the card for the user's role or stores the status locally and has loadPendingOrders
 * fetch the next stored order marked "1" or "3". Card buttons and the countdown call the order
 * API, send a custom NIM message via sendOrderMessage, then call dismissAndRefresh, which destroys
 * the card and loads the next pending order. All these paths share currentOrder and orderStatus,
 * and every request is tracked in disposables.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.greendao.GameInfoDBDao;
import com.melvovia.douxia.module.bean.OrderDxDetailBean;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.order.activity.OrderDxDetailActivity;
import com.melvovia.douxia.ui.order.activity.OrderListActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.MsgSendCallback;
import com.melvovia.douxia.widget.CountDownTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yhao.floatwindow.annotation.MoveType;
import com.yhao.floatwindow.annotation.Screen;
import com.yhao.floatwindow.FloatWindow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DxOrderService extends Service {

    /**
     * Configured once in initFloatWindow; showOrderFloat calls build() only when no window with
     * the tag exists.
     */
    private FloatWindow.B floatBuilder;
    /**
     * Holds the last window looked up by tag. It is re-read with FloatWindow.get before each use,
     * because dismissAndRefresh destroys the window by tag without clearing this field.
     */
    private com.yhao.floatwindow.IFloatWindow floatWindow;
    /**
     * Holds every API subscription so that onDestroy can cancel them and no callback runs after
     * the service stops.
     */
    private CompositeDisposable disposables;
    /**
     * The order shown on the card, replaced by each fetched detail. Click callbacks compare
     * against it by reference to learn whether a newer order has taken its place.
     */
    private OrderDxDetailBean currentOrder;
    /**
     * Status from the latest start intent. updateFloatView reads it together with the order's own
     * status.
     * loadPendingOrders sets it to the status of the stored record it resumes, and a fetched order
     * gets back the status it was requested with.
     */
    private String orderStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        initFloatWindow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            orderStatus = intent.getStringExtra("orderStatus");
            String orderId = intent.getStringExtra("orderId");
            // An intent without an orderId only resumes stored orders. With the orderId of the
            // card's order, only status "31" dismisses the card. For any other order, only
            // statuses "1" and "3" fetch details. Every other combination is ignored; for example,
            // a new order with status "2" does nothing.
            if (TextUtils.isEmpty(orderId)) {
                loadPendingOrders();
            } else {
                if (currentOrder != null && orderId.equals(currentOrder.orderNo)) {
                    if ("31".equals(orderStatus)) {
                        dismissAndRefresh();
                    }
                } else {
                    if ("1".equals(orderStatus)) {
                        fetchOrder(orderId);
                    } else if ("3".equals(orderStatus)) {
                        fetchOrder(orderId);
                    }
                }
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fills the card from currentOrder and wires its buttons; without a window found by tag it
     * does nothing. Text is set only for order status "1", or for order status "2" when the
     * request status was "3". Any other combination leaves the view's previous text in place.
     */
    private void updateFloatView() {
        floatWindow = FloatWindow.get("ORDER_TAG");
        if (floatWindow != null) {
            View floatView = floatWindow.getView();
            TextView orderName = floatView.findViewById(R.id.tv_game_name);
            TextView orderNameNext = floatView.findViewById(R.id.tv_name_next);
            TextView orderPrice = floatView.findViewById(R.id.tv_game_price);
            TextView orderInfo = floatView.findViewById(R.id.tv_game_order_info);
            TextView orderDetail = floatView.findViewById(R.id.tv_order_detail);
            TextView orderBtnCancel = floatView.findViewById(R.id.btn_cancel);
            CountDownTextView orderBtnNext = floatView.findViewById(R.id.btn_next);
            if (currentOrder != null) {
                orderName.setText(currentOrder.skillName);
                String createTime = currentOrder.createTime;
                if ("1".equals(currentOrder.orderStatus)) {
                    orderNameNext.setVisibility(View.VISIBLE);
                    orderPrice.setVisibility(View.VISIBLE);
                    orderPrice.setText(currentOrder.incomeCoin + getString(R.string.hb_unit));
                    orderInfo.setText(currentOrder.otherNickName + "给你下订单");
                    String type = "1".equals(currentOrder.skillChargeFeesType) ? "局" : "小时";
                    orderDetail.setText("时间: " + "今天" + StringUtils.formatTime(createTime, "HH:mm") + " 数量: " + currentOrder.num + " * " + type);
                    // createTime is parsed as epoch milliseconds and the deadline is 15 minutes
                    // after it. For example, an order made 5 minutes ago gives 900000 - 300000 =
                    // 600000 ms, so the button counts down 600 seconds.
                    long countDown = Long.parseLong(createTime) + 15 * 60 *
                            1000 - new Date().getTime();
                    // Once the deadline has passed, the countdown restarts at the full 900 seconds
                    // instead of finishing at once.
                    if (countDown > 0) {
                        orderBtnNext.startCountDown((int) (countDown / 1000));
                    } else {
                        orderBtnNext.startCountDown(15 * 60);//开启倒计时
                    }
                    orderBtnNext.setNormalText(getString(R.string.tx_get_order)).setCountDownText(getString(R.string.tx_get_order) + "(", ")");
                } else if ("2".equals(currentOrder.orderStatus) && "3".equals(orderStatus)) {
                    orderNameNext.setVisibility(View.GONE);
                    orderPrice.setVisibility(View.GONE);
                    orderBtnNext.setNormalText(getString(R.string.tx_order_agree_start)).setCountDownText(getString(R.string.tx_order_agree_start), "");
                    String type = "1".equals(currentOrder.skillChargeFeesType) ? "局" : "小时";
                    orderDetail.setText("时间: " + "今天" + StringUtils.formatTime(createTime, "HH:mm") + " 数量: " + currentOrder.num + " * " + type);
                    orderInfo.setText(currentOrder.otherNickName + "邀请你现在开始订单");
                    orderBtnNext.startCountDown(15 * 60);
                }
            }
            // The countdown and click listeners read currentOrder when they fire, not when they
            // are attached, so they act on whatever order is current at that moment.
            orderBtnNext.setCloseKeepCountDown(false).setCountDownClickable(true).setShowFormatTime(true).setOnCountDownFinishListener(new
                                                                                                                                                 CountDownTextView
                                                                                                                                                         .OnCountDownFinishListener() {
                @Override
                public void onFinish() {
                    // When time runs out, the code only records a local status: "21" for an order
                    // still at "1" and "31" for any other. It makes no API call and sends no
                    // message, then moves on to the next pending order.
                    if ("1".equals(currentOrder.orderStatus)) {
                        GameInfoDB gameInfoDB = new GameInfoDB(currentOrder.orderNo, "21", currentOrder.skillName);
                        DaoManager.getInstance().saveGameInfo(gameInfoDB);
                    } else {
                        GameInfoDB gameInfoDB = new GameInfoDB(currentOrder.orderNo, "31", currentOrder.skillName);
                        DaoManager.getInstance().saveGameInfo(gameInfoDB);
                    }
                    dismissAndRefresh();
                }
            }).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order is captured so the async callbacks message the right users even if
                    // currentOrder changes before the response arrives.
                    final OrderDxDetailBean order = currentOrder;
                    // Status "1" accepts the order and notifies the consumer with state "2". Any
                    // other status starts the order and notifies serverCustomerId with state "4".
                    // The card closes on success and on error alike.
                    if ("1".equals(currentOrder.orderStatus)) {
                        disposables.add(MsApplication.getInstance().getDataManager().acceptDxOrder(currentOrder.orderNo).compose(RxSchedulers.applySchedulers())
                                .compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object value) {
                                        sendOrderMessage(order.consumerCustomerId, order.orderNo, order.skillName, "2");
                                        dismissIfCurrent(order);
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        dismissIfCurrent(order);
                                    }
                                }));
                    } else {
                        disposables.add(MsApplication.getInstance().getDataManager().startDxOrder(currentOrder.orderNo).compose(RxSchedulers.applySchedulers())
                                .compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object value) {
                                        sendOrderMessage(order.serverCustomerId, order.orderNo, order.skillName, "4");
                                        dismissIfCurrent(order);
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        dismissIfCurrent(order);
                                    }
                                }));

                    }

                }
            });
            // At status "1" the refusal goes through the API and the consumer is sent state "21".
            // Otherwise no request is made: state "31" goes to serverCustomerId and the card
            // closes at once.
            orderBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final OrderDxDetailBean order = currentOrder;
                    if ("1".equals(currentOrder.orderStatus)) {
                        disposables.add(MsApplication.getInstance().getDataManager().refuseDxOrder(currentOrder.orderNo).compose(RxSchedulers.applySchedulers())
                                .compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object value) {
                                        sendOrderMessage(order.consumerCustomerId, order.orderNo, order.skillName, "21");
                                        dismissIfCurrent(order);
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        dismissIfCurrent(order);
                                    }
                                }));
                    } else {
                        sendOrderMessage(currentOrder.serverCustomerId, currentOrder.orderNo, currentOrder.skillName, "31");
                        dismissAndRefresh();
                    }
                }
            });
        }
    }


    /**
     * Destroying the window by tag means the next showOrderFloat builds a new one from
     * floatBuilder; loadPendingOrders then fetches the next stored order, if any.
     */
    private void dismissAndRefresh() {
        FloatWindow.destroy("ORDER_TAG");
        loadPendingOrders();
    }

    /**
     * Compares by reference, so a late response for an older order leaves the card of a newer
     * order in place.
     */
    private void dismissIfCurrent(OrderDxDetailBean order) {
        if (order == currentOrder) {
            dismissAndRefresh();
        }
    }

    /**
     * Reads the logged-in customer's local records with status "1" first, and only when there are
     * none, those with "3"; it takes the first record of the list. orderStatus is set before
     * fetchOrder because fetchOrder captures it as the request status. With no matching record,
     * nothing is fetched and no card appears.
     */
    private void loadPendingOrders() {
        QueryBuilder<GameInfoDB> queryBuilder = DaoManager.getInstance().getGameInfoDBDao().queryBuilder();
        List<GameInfoDB> gameInfoDBS = queryBuilder.where(GameInfoDBDao.Properties.orderStatus.eq("1")
                , GameInfoDBDao.Properties.customerId.eq(MsApplication.customerId)).build().list();
        QueryBuilder<GameInfoDB> queryBuilder2 = DaoManager.getInstance().getGameInfoDBDao().queryBuilder();
        List<GameInfoDB> gameInfoDBS2 = queryBuilder2.where(GameInfoDBDao.Properties.orderStatus.eq("3")
                , GameInfoDBDao.Properties.customerId.eq(MsApplication.customerId)).build().list();
        if (gameInfoDBS != null && gameInfoDBS.size() > 0) {
            orderStatus = gameInfoDBS.get(0).orderStatus;
            fetchOrder(gameInfoDBS.get(0).orderId);
        } else if (gameInfoDBS2 != null && gameInfoDBS2.size() > 0) {
            orderStatus = gameInfoDBS2.get(0).orderStatus;
            fetchOrder(gameInfoDBS2.get(0).orderId);
        }
        LogUtils2.log("gameInfoDBS" + gameInfoDBS + "gameInfoDBS2" + gameInfoDBS2);


    }

    /**
     * Only configures the builder, with a view inflated here; nothing appears until showOrderFloat
     * builds and shows it. The card spans the screen width and sits at y = 30 dp.
     */
    private void initFloatWindow() {
        View floatView = View.inflate(getApplicationContext(), R.layout.float_order_view, null);
        floatBuilder = FloatWindow.with(getApplicationContext()).setView(floatView).setWidth(AppUtils.getScreenWidth()).setX(Screen.WIDTH, 0f).setY(AppUtils
                .dp2px(getApplicationContext(), 30f)).setFilter(false, OrderListActivity.class, OrderDxDetailActivity.class).setMoveType(MoveType.INACTIVE).setMoveStyle(500L, new BounceInterpolator()).setDesktopShow
                (false).setTag("ORDER_TAG");
    }

    /**
     * 显示窗口
     */
    private void showOrderFloat() {
        // Reuses a window that still exists; otherwise it builds one, recreating the builder if it
        // is missing. updateFloatView then fills in currentOrder.
        floatWindow = FloatWindow.get("ORDER_TAG");
        if (floatWindow != null) {
            FloatWindow.get("ORDER_TAG").show();
        } else {
            if (floatBuilder == null) {
                initFloatWindow();
            }
            floatBuilder.build();
            FloatWindow.get("ORDER_TAG").show();
        }
        updateFloatView();
    }

    /**
     * The status is captured at call time because later start intents may overwrite orderStatus
     * before the response arrives. handleDetail restores it, so updateFloatView sees the status
     * this request was made with.
     */
    private void fetchOrder(String orderId) {
        final String requestStatus = orderStatus;
        disposables.add(MsApplication.getInstance().getDataManager().getDxOrderDetail(orderId).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        handleDetail((OrderDxDetailBean) value);
                    }

                    /**
                     * 处理详情
                     */
                    public void handleDetail(OrderDxDetailBean value) {
                        // currentOrder is replaced even when the card will not be shown, so
                        // pending click callbacks for the previous order no longer match it in
                        // dismissIfCurrent.
                        currentOrder = value;
                        orderStatus = requestStatus;
                        // Matching consumerCustomerId means the user is the consumer and the
                        // window shows for "2". For the server it shows for "1". Any other status
                        // is saved locally, as storedStatus gives it, and the next stored order is
                        // loaded.
                        if (currentOrder.consumerCustomerId.equals(MsApplication.customerId)) {
                            //用户的订单
                            if ("2".equals(currentOrder.orderStatus)) {
                                showOrderFloat();
                            } else {
                                //其他状态
                                GameInfoDB gameInfoDB = new GameInfoDB(currentOrder.orderNo, storedStatus(currentOrder.orderStatus), currentOrder.skillName);
                                DaoManager.getInstance().saveGameInfo(gameInfoDB);
                                loadPendingOrders();
                            }
                        } else {
                            //服务者订单
                            if ("1".equals(currentOrder.orderStatus)) {
                                showOrderFloat();
                            } else {
                                //其他状态
                                GameInfoDB gameInfoDB = new GameInfoDB(currentOrder.orderNo, storedStatus(currentOrder.orderStatus), currentOrder.skillName);
                                DaoManager.getInstance().saveGameInfo(gameInfoDB);
                                loadPendingOrders();
                            }
                        }
                    }
                }));
    }

    /**
     * The local status of a fetched order that isn't shown. A running order ("3") is kept as agreed
     * to start ("4"), since a "3" record is one that loadPendingOrders would fetch again.
     */
    private static String storedStatus(String orderStatus) {
        return "3".equals(orderStatus) ? GameInfoDB.TYPE_YQ_AGREE : orderStatus;
    }

    /**
     * Only states "5", "2", "21", "3", "31" and "4" have an attachment. Any other state returns
     * without saving or sending. A failed send shows a toast and leaves the saved local status in
     * place.
     */
    private void sendOrderMessage(String customerId, String orderId, String skillName, String orderState) {
        GameAttachment attachment = null;
        switch (orderState) {
            case "5":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_5_send_title),
                        getString(R.string.tx_order_5_rec_title), getString(R.string.tx_order_5_send_tips), getString(R.string.tx_order_5_rec_tips));
                break;
            case "2":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_2_send_title),
                        getString(R.string.tx_order_2_rec_title), getString(R.string.tx_order_2_send_tips), getString(R.string.tx_order_2_rec_tips));
                break;

            case "21":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_2_1_send_title),
                        getString(R.string.tx_order_2_1_rec_title), getString(R.string.tx_order_2_1_send_tips), getString(R.string.tx_order_2_1_rec_tips));
                break;
            case "3":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_3_send_title),
                        getString(R.string.tx_order_3_rec_title), getString(R.string.tx_order_3_send_tips), getString(R.string.tx_order_3_rec_tips));
                break;
            case "31":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_3_1_send_title),
                        getString(R.string.tx_order_3_1_rec_title), getString(R.string.tx_order_3_1_send_tips), getString(R.string.tx_order_3_1_rec_tips));
                break;
            case "4":
                attachment = new GameAttachment(orderId, orderState, skillName, getString(R.string.tx_order_4_send_title),
                        getString(R.string.tx_order_4_rec_title), getString(R.string.tx_order_4_send_tips), getString(R.string.tx_order_4_rec_tips));
                break;
        }

        if (attachment == null) {
            return;
        }

        // The local record is saved and posted on the RxBus before sending, so listeners see the
        // new status whatever the send result.
        GameInfoDB gameInfoDB = new GameInfoDB(orderId, orderState, skillName);
        DaoManager.getInstance().saveGameInfo(gameInfoDB);

        // Sends a peer-to-peer custom message to customerId whose text is the skill name in
        // brackets, e.g. "[ Chess ]". The attachment carries the order id, the state and four
        // localized strings chosen by state.
        IMMessage message = MessageBuilder.createCustomMessage(customerId, SessionTypeEnum.P2P, "[ " + skillName
                + " ]", attachment);
        DaoManager.getInstance().saveGameInfo(gameInfoDB);
        RxBus.getDefault().post(gameInfoDB);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new MsgSendCallback());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests and destroys the card, so no API callback can refresh or
        // reshow it after the service is gone.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        FloatWindow.destroy("ORDER_TAG");
    }
}
