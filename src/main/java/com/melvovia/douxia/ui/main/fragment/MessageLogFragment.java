/*
 * Shows the user's video call records in a vertical list, with pull-to-refresh, paging on scroll
 * and a status layout for empty or failed loads. initViews wires the adapter, the click handlers,
 * the swipe refresh and an RxBus listener, then calls loadData for the first page. loadData always
 * asks getCallLogs for cursor "0" and replaces the list. onLoadMoreRequested asks with the id of
 * the last shown row and appends the result. Both paths read lastPageType, where 1 marks the last
 * page and stops further paging.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DeleteCallLogEvent;
import com.melvovia.douxia.module.bean.MessageLogBean;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.activity.DelCallActivity;
import com.melvovia.douxia.ui.msg.adapter.MessageLogAdapter;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MessageLogFragment extends SimpleFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    public static final String TAG = "MessageLogFragment";
    @BindView(R.id.rcv_msg_log)
    RecyclerView mReceiveGiftRecycler;

    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.swp_view)
    SwipeRefreshLayout mSwpView;
    /**
     * Built in initViews; the load callbacks write into it, so they rely on initViews having got
     * past its view check.
     */
    private MessageLogAdapter adapter;

    int pageSize = 10;

    /**
     * Reset to 1 by loadData and raised by one after each page that is not the last.
     */
    int page = 1;

    private ApiService2 api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_log;
    }

    @Override
    protected void initViews() {
        // loadData returns early while this is null, so a reload requested before this line does
        // nothing.
        api = MsApplication.getAppComponent().getApiService();
        // If the bound status layout is missing, nothing below is set up: no adapter, listeners,
        // first load or bus subscription.
        if (mLoadingStatusLayout == null) {
            return;
        }
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadData();
            }
        });
        // The adapter is built on this list, and the item-click handler reads rows from the same
        // list by position.
        ArrayList<MessageLogBean.DataBean> list = new ArrayList<>();
        mReceiveGiftRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        adapter = new MessageLogAdapter(list);
        mReceiveGiftRecycler.setAdapter(adapter);
        // Scrolling to the end of this RecyclerView makes the adapter call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageLogBean.DataBean dataDtosBean = list.get(position);
                // Rows with no customerCommonViewDto do nothing on tap; otherwise the customer's
                // profile is opened by customerId.
                if (dataDtosBean.customerCommonViewDto != null) {
                    CustomerInfoActivity.start(context, dataDtosBean.customerCommonViewDto.customerId, false);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens DelCallActivity whichever row was pressed.
                context.startActivity(new Intent(context, DelCallActivity.class));
                return false;
            }

        });
        // The first page is requested here, before the swipe listener and the bus subscription are
        // registered.
        loadData();
        //刷新
        mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_red));
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Whenever a DeleteCallLogEvent is posted on the bus, the list reloads from the first
        // page; addSubscribe keeps this subscription with the fragment's other requests.
        addSubscribe((Disposable) RxBus.getDefault().observe(DeleteCallLogEvent.class).subscribeWith(new ApiSubscriber<DeleteCallLogEvent>() {
            @Override
            public void onNext(DeleteCallLogEvent serviceMemberEvent) {
                onDeleteEvent(serviceMemberEvent);
            }

            private void onDeleteEvent(DeleteCallLogEvent event) {
                loadData();
            }
        }));
    }

    /**
     * Reloads from the start: the request uses cursor "0", waits 200 ms, then delivers on the main
     * thread, where the adapter and views are touched.
     */
    public void loadData() {
        if (api == null) {
            return;
        }
        page = 1;

        addSubscribe(api.getCallLogs("0").delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiSubscriber<MessageLogBean>() {
                @Override
                public void onNext(MessageLogBean o) {
                    onLogLoaded(o);
                }

                private void onLogLoaded(MessageLogBean bean) {
                    if (bean.lastPageType == 1) {//上拉加载最后一页
                        // On the last page, an empty or null result shows the "no records" failure
                        // text, and a non-empty one fills the list and ends paging.
                        if (bean.videoCallRecordList == null || bean.videoCallRecordList.size() == 0) {
                            mLoadingStatusLayout.setLoadingFailed("无记录...");
                        }else{
                            mLoadingStatusLayout.setSuccess();
                            adapter.replaceData(bean.videoCallRecordList);
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // More pages exist, so the rows are replaced, paging is switched back on
                        // and any pending load-more state is cleared.
                        mLoadingStatusLayout.setSuccess();
                        adapter.replaceData(bean.videoCallRecordList);
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreComplete();
                        page++;
                    }
                    // The spinner only runs when the load came from a swipe, so this check stops
                    // it in that case.
                    if (mSwpView.isRefreshing()) {
                        mSwpView.setRefreshing(false);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    // Any failure stops the spinner and puts the error's display message into the
                    // status layout.
                    mSwpView.setRefreshing(false);
                    mLoadingStatusLayout.setLoadingFailed(ex.getDisplayMessage());
                }
            })
        );
    }

    /**
     * Cursor paging: the id of the last row in the adapter is sent as the cursor. For example,
     * with rows whose ids are 9, 8, 7 the call is getCallLogs("7").
     */
    @Override
    public void onLoadMoreRequested() {
        // Stays "0", the value loadData uses, when the last row is null.
        String lastId = "0";
        // With no rows there is no cursor, so paging is ended without sending a request.
        if (adapter.getData().size()>0){
            MessageLogBean.DataBean lastBean = adapter.getItem(adapter.getData().size()-1);
            if (lastBean != null){
                lastId = lastBean.id;
            }
            // Unlike loadData, this request has no delay and no main-thread observeOn.
            addSubscribe(api.getCallLogs(lastId).subscribeWith(
                new ApiSubscriber<MessageLogBean>() {
                    @Override
                    public void onNext(MessageLogBean o) {
                        onMoreLogLoaded(o);
                    }

                    private void onMoreLogLoaded(MessageLogBean bean) {
                        // Appends the new rows. A lastPageType of 1 then ends paging, and any
                        // other value completes this load so the next scroll can ask again.
                        adapter.addData(bean.videoCallRecordList);
                        adapter.notifyDataSetChanged();
                        if (bean.lastPageType == 1) {//上拉加载最后一页
                            adapter.loadMoreEnd();
                        } else {
                            mLoadingStatusLayout.setSuccess();
                            adapter.loadMoreComplete();
                            page++;
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Puts the load-more footer into its failed state, from which the user can
                        // retry.
                        adapter.loadMoreFail();
                    }
                }
            ));
        }else{
            adapter.loadMoreEnd();
        }


    }
}
