/*
 * Shows the call log with check marks and deletes the marked calls. loadData fetches the first
 * page and replaces the list, and onLoadMoreRequested appends further pages keyed by the last
 * row's id. Row taps flip isSelected on that row's bean. deleteMsg gathers the sessionNo of the
 * marked rows, sends them in one request, posts a DeleteCallLogEvent on RxBus and reloads. The
 * adapter's data is the only record of which rows are marked.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DeleteCallLogEvent;
import com.melvovia.douxia.module.bean.MessageLogBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.msg.adapter.MessageLogAdapter;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Deletes call log entries: the call log in select mode; tapping a row marks it, the title's
 * right button deletes the marked calls and tells the call log page to reload.
 */
public class DelCallActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.rcv_msg_log)
    RecyclerView mReceiveGiftRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;

    private MessageLogAdapter adapter;
    /**
     * The initial backing list for the adapter; the rest of the code reads rows through
     * adapter.getData, never through this field.
     */
    private final List<MessageLogBean.DataBean> logs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_del_call;
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_del_call_title);
        mTvRight.setText(R.string.tx_delete);
        mTvRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setVisibility(View.GONE);
        mReceiveGiftRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageLogAdapter(logs);
        // The marked state lives in each bean's isSelected, which the click listener below flips.
        adapter.setSelectMode(true);
        mReceiveGiftRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MessageLogBean.DataBean item = adapter.getItem(position);
                if (item != null) {
                    // Toggling means a second tap unmarks the row; notifyItemChanged redraws only
                    // that row.
                    item.isSelected = !item.isSelected;
                    adapter.notifyItemChanged(position);
                }
            }
        });
        // Retry from the failure layout and pull-to-refresh both reload from the first page.
        mLoadingStatusLayout.setOnFiledListener(this::loadData);
        mSwipeLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /** Loads the first page of the call log, with nothing marked. */
    public void loadData() {
        // "0" asks for the first page; later pages pass the id of the last row shown.
        addSubscribe(mApiService.getCallLogs("0")
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new ApiSubscriber<MessageLogBean>() {
                    @Override
                    public void onNext(MessageLogBean bean) {
                        mSwipeLayout.setRefreshing(false);
                        // A null body or a null list is treated as an empty log.
                        List<MessageLogBean.DataBean> list = bean == null || bean.videoCallRecordList == null
                                ? new ArrayList<>() : bean.videoCallRecordList;
                        adapter.replaceData(list);
                        // An empty log shows the failure layout with the no-call-log text and
                        // returns before the load-more state is touched.
                        if (list.isEmpty()) {
                            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_call_log));
                            return;
                        }
                        mLoadingStatusLayout.setSuccess();
                        // lastPageType 1 marks the last page, so load-more stops; any other value
                        // lets a scroll to the bottom ask for more.
                        if (bean.lastPageType == 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mSwipeLayout.setRefreshing(false);
                        // The swipe spinner is stopped on failure too, or it would keep spinning.
                        mLoadingStatusLayout.setLoadingFailed(ex.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        // With no rows there is no id to page from, so load-more ends.
        if (adapter.getData().isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        // Cursor paging: if the last row's id is "57", the request passes "57".
        String lastId = adapter.getData().get(adapter.getData().size() - 1).id;
        addSubscribe(mApiService.getCallLogs(lastId)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new ApiSubscriber<MessageLogBean>() {
                    @Override
                    public void onNext(MessageLogBean bean) {
                        if (bean != null && bean.videoCallRecordList != null) {
                            adapter.addData(bean.videoCallRecordList);
                        }
                        // A null body counts as the last page. A body with a null list adds
                        // nothing but can still leave load-more open.
                        if (bean == null || bean.lastPageType == 1) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Completing rather than ending lets a later scroll ask for the same page
                        // again.
                        adapter.loadMoreComplete();
                    }
                }));
    }

    /** Deletes the marked calls; with none marked it only says so. */
    @OnClick(R.id.tv_right)
    public void deleteMsg() {
        List<String> sessionNos = new ArrayList<>();
        for (MessageLogBean.DataBean item : adapter.getData()) {
            // Marked rows without a sessionNo are skipped; if only such rows are marked, the toast
            // shows as if none were.
            if (item.isSelected && !TextUtils.isEmpty(item.sessionNo)) {
                sessionNos.add(item.sessionNo);
            }
        }
        if (sessionNos.isEmpty()) {
            ToastUtils.show(this, getString(R.string.tx_select_call_log));
            return;
        }
        // One request covers all the marked calls: sessions "a" and "b" are sent as "a,b".
        addSubscribe(mApiService.getDeleteCallRecords(TextUtils.join(",", sessionNos))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(DelCallActivity.this, getString(R.string.tx_delete_success));
                        // Tells other subscribers of DeleteCallLogEvent that the log changed, then
                        // reloads this list from the first page.
                        RxBus.getDefault().post(new DeleteCallLogEvent());
                        loadData();
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
