/*
 * Loads the user's own dynamics with cursor paging. onRefresh resets beginId to 0, and loadPage
 * asks for rows after beginId and then moves the cursor to the last row's dynamicId. The
 * TrendAdapter runs in check mode, so the user can mark one row. onRightClicked reads that choice
 * and either returns it at once or, in change mode, first sends the order number and chosen id and
 * returns only after the call completes. initView reads the extras before the first load, so
 * change and orderNo are set by the time confirm is tapped.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DynamicPromoteChange;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's own dynamics (dynamic/v6/list/own) to promote. The pick goes back as the
 * "dynamicId" result. With the "change" extra it instead replaces the dynamic of the promotion
 * order "orderNo" (promote/change/dynamic) before going back.
 */
public class ChooseDynamicActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These views are assigned by ChooseDynamicActivityUnbinder and must be bound before initView
     * uses them.
     */
    public TextView mTvTitle;
    public TextView mTvRight;
    public RecyclerView mDynamicRecycler;
    public SwipeRefreshLayout mSwLayout;

    private TrendAdapter adapter;
    private final List<DynamicsEntity> entities = new ArrayList<>();
    /** The id of the last dynamic shown; 0 asks for the first page. */
    private int beginId;
    /**
     * True when the screen is opened with the change extra. In that case orderNo names the
     * promotion order to update.
     */
    private boolean change;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_dynamic;
    }

    @Override
    protected void initView() {
        change = getIntent().getBooleanExtra("change", false);
        orderNo = getIntent().getStringExtra("orderNo");
        mTvTitle.setText("选择动态");
        mTvRight.setText("确定");
        mDynamicRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TrendAdapter(mActivity, entities);
        // Check mode lets one row be marked, and onRightClicked reads it back through
        // getCheckedPosition.
        adapter.setCheckMode(true);
        adapter.setOnLoadMoreListener(this, mDynamicRecycler);
        mDynamicRecycler.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(this);
        // Loads the first page right away and shows the refresh spinner while it does.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes loadPage treat the next result as a new first page.
        beginId = 0;
        mSwLayout.setRefreshing(true);
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage();
    }

    private void loadPage() {
        // Captured before the request because beginId changes when a page arrives, and the
        // callback needs to know which kind of load it is handling.
        final boolean first = beginId == 0;
        // parseInt throws NumberFormatException if the cached customerId is null or not a number.
        int customerId = Integer.parseInt(MsApplication.customerId);
        addSubscribe(mApiService.getOwnTrendList(beginId, customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<TrendListData>(mActivity) {
                    @Override
                    public void onNext(TrendListData data) {
                        mSwLayout.setRefreshing(false);
                        List<DynamicsEntity> rows = new ArrayList<>();
                        if (data != null && data.dynamics != null) {
                            rows.addAll(data.dynamics);
                        }
                        // A first page replaces the data and installs the empty view; later pages
                        // are appended.
                        if (first) {
                            adapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                            adapter.setNewData(rows);
                        } else {
                            adapter.addData(rows);
                        }
                        // Only an empty page ends loading. For example, if the last row has
                        // dynamicId 41, the next request sends beginId 41.
                        if (rows.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            beginId = rows.get(rows.size() - 1).dynamicId;
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Stops the spinner and marks load-more as failed. beginId is left as it
                        // was, so a retry asks for the same page.
                        super.onError(e);
                        mSwLayout.setRefreshing(false);
                        adapter.loadMoreFail();
                    }
                }));
    }

    public void onRightClicked() {
        // A negative position means no row is checked.
        int position = adapter.getCheckedPosition();
        final DynamicsEntity entity = position < 0 ? null : adapter.getItem(position);
        if (entity == null) {
            ToastUtils.showToast("请选择一条动态");
            return;
        }
        // Outside change mode no request is made; the id is returned at once.
        if (!change) {
            finishWith(entity.dynamicId);
            return;
        }
        addSubscribe(mApiService.changePromoteDynamic(new DynamicPromoteChange(orderNo, entity.dynamicId))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    // Finishing happens in onComplete, so a request that ends in an error leaves
                    // the screen open for another try.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showSuccess("更换成功");
                        finishWith(entity.dynamicId);
                    }
                }));
    }

    /**
     * Both paths return RESULT_OK with the chosen id under the dynamicId extra.
     */
    private void finishWith(int dynamicId) {
        Intent data = new Intent();
        data.putExtra("dynamicId", dynamicId);
        setResult(RESULT_OK, data);
        finish();
    }

    public void onViewClicked() {
        finish();
    }
}
