/*
 * Lists the user's skill orders in pages of 20: the take-order list when isCreaterOrderList is
 * true, the user's bought orders when it is false. orders is the single backing list: loadOrders
 * reads its last beginId for paging, showOrders clears it or appends to it, and clicks index into
 * it by position. A row button calls the API step for the order's status and the user's role, then
 * sendStatusMessage saves the new status, posts it on RxBus and messages the other party. That bus
 * post reloads the list from the first page. readArguments must run before initData, which builds
 * the adapter from the flag.
 */
package com.melvovia.douxia.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillEvaluateReq;
import com.melvovia.douxia.module.bean.SkillOrderDto;
import com.melvovia.douxia.module.bean.SkillOrderListVo;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.service.DxOrderService;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerSkillActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.order.activity.OrderDxDetailActivity;
import com.melvovia.douxia.ui.order.adapter.OrderListAdapter;
import com.melvovia.douxia.util.MsgSendCallback;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.dialog.EvaluateDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * One tab of OrderListActivity: the skill orders received ("isCreaterOrderList" true) or bought
 * (false), paged by the last order's beginId, with refresh and load-more. A row opens the order's
 * detail; its two buttons do the step its status offers (see OrderListAdapter), as the detail
 * screen does, and tell the other party with the same order message.
 */
public class OrderListFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page size for both list requests; a returned page shorter than this ends load-more.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * True selects getTakeOrderList, false selects getCreateOrderList. The value is fixed once
     * read from the arguments.
     */
    private boolean isCreaterOrderList;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mRcvOrder;
    private OrderListAdapter adapter;
    /**
     * The adapter is handed this same list, and both click handlers index into it, so it must
     * always match what is shown.
     */
    private final List<SkillOrderDto> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        // Missing arguments, or a missing key, fall back to the bought list.
        isCreaterOrderList = args != null && args.getBoolean("isCreaterOrderList", false);
    }

    @Override
    protected void initData() {
        mSwipeRefresh = findView(R.id.swipe_order);
        mRcvOrder = findView(R.id.rcv_order);
        mRcvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // Received orders are the ones the user earns from.
        adapter = new OrderListAdapter(orders, isCreaterOrderList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRcvOrder);
        adapter.setEmptyView(R.layout.layout_list_empty);
        mRcvOrder.setAdapter(adapter);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        });

        // Order steps done here, on the detail screen or in DxOrderService are posted on the bus.
        addDisposable(RxBus.getDefault().toObservable(GameInfoDB.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<GameInfoDB>() {
                    @Override
                    public void onNext(GameInfoDB gameInfoDB) {
                        // Any posted status, for any order, reloads from the first page. This
                        // includes this fragment's own posts from sendStatusMessage, which is how
                        // a button step refreshes the list.
                        loadOrders(true);
                    }
                }));

        // The first load shows the spinner; showOrders or the error path turns it off again.
        mSwipeRefresh.setRefreshing(true);
        loadOrders(true);
    }

    /**
     * First page when refresh is set, otherwise the page after the last order shown.
     */
    private void loadOrders(final boolean refresh) {
        // A refresh, or an empty list, sends an empty beginId for the first page; otherwise the
        // request continues after the last order shown. Example: with 20 orders shown, load-more
        // sends orders.get(19).beginId.
        String beginId = refresh || orders.isEmpty() ? "" : orders.get(orders.size() - 1).beginId;
        Flowable<HttpResponse<SkillOrderListVo>> request = isCreaterOrderList
                ? mApiService.getTakeOrderList(beginId, PAGE_SIZE)
                : mApiService.getCreateOrderList(beginId, PAGE_SIZE);
        addDisposable(request.compose(RxSchedulers.<HttpResponse<SkillOrderListVo>>ioToMain())
                .compose(RxSchedulers.<SkillOrderListVo>handleResult())
                .subscribeWith(new ApiSubscriber<SkillOrderListVo>(mContext) {
                    @Override
                    public void onNext(SkillOrderListVo result) {
                        showOrders(result, refresh);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the spinner stops. A failed load-more marks the footer as
                        // failed, while a failed refresh leaves the old list in place.
                        super.onError(e);
                        mSwipeRefresh.setRefreshing(false);
                        if (!refresh) {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showOrders(SkillOrderListVo result, boolean refresh) {
        mSwipeRefresh.setRefreshing(false);
        // A null result or a null list counts as an empty page, which clears on refresh and ends
        // load-more.
        List<SkillOrderDto> page = result == null || result.skillOrderDtos == null
                ? new ArrayList<SkillOrderDto>() : result.skillOrderDtos;
        if (refresh) {
            orders.clear();
        }
        orders.addAll(page);
        // The same orders object is handed back each time, so the adapter and the click handlers
        // keep working on one list.
        adapter.setNewData(orders);
        // Example: 20 returned keeps load-more active; 7 returned, or none, shows the end footer.
        if (page.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SkillOrderDto order = orders.get(position);
        // The role is decided per order by comparing customer ids. The detail screen gets the
        // other party as targetId, along with the role.
        boolean isServer = MsApplication.customerId.equals(order.serverCustomerId);
        Intent intent = new Intent(mContext, OrderDxDetailActivity.class);
        intent.putExtra("orderId", order.orderNo);
        intent.putExtra("targetId", isServer ? order.consumerCustomerId : order.serverCustomerId);
        intent.putExtra("isServer", isServer);
        startActivity(intent);
    }

    /**
     * The buttons are shown per status and role by OrderListAdapter; each does that step.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The order's status and the user's role together choose the step. Any combination not
        // handled below does nothing.
        final SkillOrderDto order = orders.get(position);
        boolean isServer = MsApplication.customerId.equals(order.serverCustomerId);
        if (view.getId() == R.id.btn_cancel) {
            // As server on status 1, the cancel button refuses the order: an API call, then
            // message 21. As buyer on status 2, it refuses the start with no API call here:
            // message 31 goes out at once, and DxOrderService is started with that status and the
            // order id.
            if ("1".equals(order.orderStatus) && isServer) {//拒绝接单
                doOrderStep(mApiService.cancelOrderRequest(order.orderNo), order, "21");
            } else if ("2".equals(order.orderStatus) && !isServer) {//拒绝开始
                sendStatusMessage(order, "31");
                Intent intent = new Intent(mContext, DxOrderService.class);
                intent.putExtra("orderStatus", "31");
                intent.putExtra("orderId", order.orderNo);
                mContext.startService(intent);
            }
            // The return keeps the cancel button from falling through to the main button's steps.
            return;
        }
        if (isServer) {
            // Server side: status 1 accepts the order (message 2), and status 2 sends a start
            // invitation (message 3).
            switch (order.orderStatus) {
                case "1"://接单
                    doOrderStep(mApiService.acceptOrder(order.orderNo), order, "2");
                    break;
                case "2"://发起邀请，五分钟一次
                    GameInfoDB gameInfoDB = DaoManager.getInstance().findGameInfo(order.orderNo);
                    // Invitations are limited to one per five minutes. If the saved record for
                    // this order has status 3 and an updateTime less than 300000 ms ago, only the
                    // toast is shown. Example: saved 2 minutes ago is blocked, 6 minutes ago goes
                    // through. With no saved record the invitation always goes through.
                    if (gameInfoDB != null && "3".equals(gameInfoDB.orderStatus)
                            && new Date().getTime() - gameInfoDB.updateTime < 300000) {
                        ToastUtils.showToast("五分钟内只能邀请一次,请稍后再试!");
                        return;
                    }
                    doOrderStep(mApiService.startOrder(order.orderNo), order, "3");
                    break;
            }
        } else {
            // Buyer side: status 2 confirms the start (message 4), 3 finishes the order (message
            // 5), 4 opens the rating dialog, and 6 opens the server's skill page to order again.
            switch (order.orderStatus) {
                case "2"://同意开始
                    doOrderStep(mApiService.confirmOrder(order.orderNo), order, "4");
                    break;
                case "3"://确认完成
                    doOrderStep(mApiService.finishOrder(order.orderNo), order, "5");
                    break;
                case "4"://评价
                    new EvaluateDialog.Builder(mContext).setPostListener(new EvaluateDialog.IPostEvaluate() {
                        @Override
                        public void postEvaluate(int stars, String tips) {
                            // Stars are sent as text and the tips with a trailing space. A null
                            // messageStatus means no message is sent, only a reload.
                            doOrderStep(mApiService.evaluateSkill(new SkillEvaluateReq(order.orderNo, stars + "", tips + " ")),
                                    order, null);
                        }
                    }).show();
                    break;
                case "6"://再来一单
                    Intent intent = new Intent(mContext, CustomerSkillActivity.class);
                    intent.putExtra("customerId", order.serverCustomerId);
                    intent.putExtra("skillId", order.skillId);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Sends one order step; when it succeeds the other party gets the message of messageStatus
     * (none when null) and the list reloads.
     */
    private void doOrderStep(Flowable<HttpResponse<Object>> step, final SkillOrderDto order, final String messageStatus) {
        addDisposable(step.compose(RxSchedulers.<HttpResponse<Object>>ioToMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        // When a message is sent, the reload arrives through the bus post in
                        // sendStatusMessage rather than from here.
                        if (messageStatus != null) {
                            sendStatusMessage(order, messageStatus);
                        } else {
                            loadOrders(true);
                        }
                    }
                }));
    }

    /**
     * Saves the step locally, posts it on the bus (which reloads the lists) and sends it to the
     * other party as an order message, as OrderDxDetailActivity does.
     */
    private void sendStatusMessage(SkillOrderDto order, String status) {
        // Four string ids, passed to GameAttachment in this order: send title, receive title, send
        // tips, receive tips.
        int[] texts;
        switch (status) {
            case "2":
                texts = new int[]{R.string.tx_order_2_send_title, R.string.tx_order_2_rec_title,
                        R.string.tx_order_2_send_tips, R.string.tx_order_2_rec_tips};
                break;
            case "21":
                texts = new int[]{R.string.tx_order_2_1_send_title, R.string.tx_order_2_1_rec_title,
                        R.string.tx_order_2_1_send_tips, R.string.tx_order_2_1_rec_tips};
                break;
            case "3":
                texts = new int[]{R.string.tx_order_3_send_title, R.string.tx_order_3_rec_title,
                        R.string.tx_order_3_send_tips, R.string.tx_order_3_rec_tips};
                break;
            case "31":
                texts = new int[]{R.string.tx_order_3_1_send_title, R.string.tx_order_3_1_rec_title,
                        R.string.tx_order_3_1_send_tips, R.string.tx_order_3_1_rec_tips};
                break;
            case "4":
                texts = new int[]{R.string.tx_order_4_send_title, R.string.tx_order_4_rec_title,
                        R.string.tx_order_4_send_tips, R.string.tx_order_4_rec_tips};
                break;
            // Any other status, such as "5", uses the status-5 texts.
            default:
                texts = new int[]{R.string.tx_order_5_send_title, R.string.tx_order_5_rec_title,
                        R.string.tx_order_5_send_tips, R.string.tx_order_5_rec_tips};
                break;
        }
        GameAttachment attachment = new GameAttachment(order.orderNo, status, order.skillName,
                getString(texts[0]), getString(texts[1]), getString(texts[2]), getString(texts[3]));
        // The recipient is whichever party the current user is not.
        String targetId = MsApplication.customerId.equals(order.serverCustomerId)
                ? order.consumerCustomerId : order.serverCustomerId;

        // The status is saved locally before the bus post and the message send. That saved record
        // is what the five-minute invitation check reads.
        GameInfoDB gameInfoDB = new GameInfoDB(order.orderNo, status, order.skillName);
        DaoManager.getInstance().saveGameInfo(gameInfoDB);
        RxBus.getDefault().post(gameInfoDB);
        // Sent as a peer-to-peer custom message whose text is the skill name in brackets.
        // MsgSendCallback receives the outcome.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(targetId,
                SessionTypeEnum.P2P, "[ " + order.skillName + " ]", attachment), false)
                .setCallback(new MsgSendCallback());
    }
}
