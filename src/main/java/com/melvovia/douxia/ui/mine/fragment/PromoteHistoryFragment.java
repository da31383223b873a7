/*
 * Shows one category of the user's paid promotion history as a paged list inside
 * DynamicPromotionHistoryActivity. The category index arrives in the fragment arguments and is
 * turned into a name from the activity's TYPE_NAMES, and every request sends that name with a
 * cursor and a page size. The first page is fetched only once this fragment is the activity's
 * current page. Its response is stored in history, flattened by showHistory into DynamicsEntity
 * rows in the list given to the TrendAdapter, and its last record's trade id becomes the cursor.
 * Scrolling to the end pages forward from that cursor, while pull-to-refresh or a confirmed
 * dynamic change resets the cursor to zero and reloads.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DynamicPromoteHistory;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.ChooseDynamicActivity;
import com.melvovia.douxia.ui.mine.activity.DynamicPromotionHistoryActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PromoteHistoryFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener  {
    public static final String TAG = "PromoteHistoryFragment";
    /**
     * Number of records asked for in every request, both on the first page and on each load-more.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Host activity, cast from mContext in onCreate; initData asks it for the current page index.
     */
    private DynamicPromotionHistoryActivity activity;
    //历史推广列表的数据
    private DynamicPromoteHistory history;
    /**
     * Backing list passed to the TrendAdapter constructor; showHistory clears and refills this
     * same object on every first-page load.
     */
    private List<DynamicsEntity> entities = new ArrayList<>();
    /**
     * Subscriber of the latest first-page request; each refresh or initial load replaces it with a
     * new one.
     */
    private ApiSubscriber<DynamicPromoteHistory> historyObserver;
    private TrendAdapter adapter;
    private View emptyView;

    /**
     * Taken from the dynamicPromoteTradeId of the last raw record of each page received, whether
     * or not that record became a row.
     */
    private int lastTradeId; //服务的游标ID，第一页为0
    private int type;
    /**
     * Category name sent to the server as the history filter, looked up from type in onCreate.
     */
    private String typeName;

    /**
     * Stores the category index in the arguments so it is kept when the fragment is recreated and
     * can be read back in onCreate.
     */
    public static PromoteHistoryFragment newInstance(int type) {
        PromoteHistoryFragment f = new PromoteHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance; without arguments getArguments returns
        // null and this line throws.
        this.type = getArguments().getInt("type");
        // mContext must be a DynamicPromotionHistoryActivity, or this cast throws
        // ClassCastException.
        activity = (DynamicPromotionHistoryActivity)mContext;
        LogUtils2.debug(TAG, "type = " + type);
        // type must be a valid index into TYPE_NAMES; an out-of-range value throws an
        // IndexOutOfBoundsException here.
        typeName = Arrays.asList(DynamicPromotionHistoryActivity.TYPE_NAMES).get(type);
    }

    @Override
    protected void initData() {
        //获取当前的页数
        int currentType = activity.getCurrentPage();
        // Fragments for other categories skip loading, so only the current tab sends a request;
        // with the activity on page 1, the fragment of type 0 returns at once and stays empty
        // until loadIfNeeded is called.
        if (currentType != this.type) {
            return;
        }
        loadIfNeeded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promote_history;
    }

    @BindView(R.id.swp_view)
    SwipeRefreshLayout mSwpView;
    @BindView(R.id.history_recycler)
    RecyclerView mHistoryRecycler;

    /**
     * Wires pull-to-refresh to refresh(); loadIfNeeded calls this while it sets up the list.
     */
    private void initRefresh() {
        //下拉刷新
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwpView.setColorSchemeColors(getResources().getColor(R.color.main_red));
    }
    /**
     * Reloads the first page: the cursor goes back to 0 and showHistory replaces the rows. On
     * error only the spinner is stopped, so the rows already shown stay.
     */
    private void refresh() {
        historyObserver = new ApiSubscriber<DynamicPromoteHistory>(mContext, true, false) {
            @Override
            public void onNext(DynamicPromoteHistory homeInfo) {
                onHistoryLoaded(homeInfo);
            }

            public void onHistoryLoaded(DynamicPromoteHistory history) {
                PromoteHistoryFragment.this.history = history;
                showHistory();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);

                mSwpView.setRefreshing(false);
            }
        };
        // Resetting before the request makes it start from the first page again instead of
        // continuing after the last loaded record.
        lastTradeId = 0;
        addDisposable(mApiService.getPromoteHistory(lastTradeId, PAGE_SIZE, typeName).compose(RxUtil.RxSchedulers.applySchedulers())
                .compose(RxUtil.RxSchedulers.handleResult()).subscribeWith(historyObserver));
    }

    /**
     * Builds the list view and fetches the first page, but only while history is null. After a
     * page has loaded, further calls do nothing; after a failed load, the next call sets
     * everything up again. Any exception thrown here is only printed.
     */
    public void loadIfNeeded() {
        try {
            if (history == null) {
                initRefresh();
                // The spinner is turned on by hand because no swipe gesture started this load;
                // showHistory or onError turns it off.
                mSwpView.setRefreshing(true);
                mHistoryRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Inflated once and kept, so showHistory can attach it when a page comes back
                // empty.
                emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) mHistoryRecycler.getParent(), false);
                mHistoryRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                adapter = new TrendAdapter(activity, entities);
                adapter.setHideReport(true);
                adapter.setHideMore(true);
                adapter.setOnItemChildClickListener(this);
                mHistoryRecycler.setAdapter(adapter);
                // Same handling as in refresh(): store the page, render it, and stop the spinner
                // on error.
                historyObserver = new ApiSubscriber<DynamicPromoteHistory>(mContext, true, false) {
                    @Override
                    public void onNext(DynamicPromoteHistory homeInfo) {
                        onHistoryLoaded(homeInfo);
                    }

                    public void onHistoryLoaded(DynamicPromoteHistory history) {
                        PromoteHistoryFragment.this.history = history;
                        showHistory();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mSwpView.setRefreshing(false);
                    }
                };
                lastTradeId = 0;
                addDisposable(mApiService.getPromoteHistory(lastTradeId, PAGE_SIZE, typeName).compose(RxUtil.RxSchedulers.applySchedulers())
                        .compose(RxUtil.RxSchedulers.handleResult()).subscribeWith(historyObserver));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Turns the stored first page into rows. Plate type 1 records reuse their dynamicDetailDto
     * with the promotion fields copied onto it, and plate type 2 records wrap customerInfoDto in a
     * new DynamicsEntity(5). Records of other plate types, or whose payload is null, give no row.
     * A null or empty page shows the empty view instead and leaves the existing rows untouched.
     */
    public void showHistory() {
        if (history != null && history.dataList != null && history.dataList.size() > 0) {
            // Cleared in place because this list object is the one the adapter was built with and
            // the one setNewData receives.
            entities.clear();
            for (int i = 0; i < history.dataList.size(); i++) {
                DynamicPromoteHistory.HistoryListBean historyListBean = history.dataList.get(i);
                if (historyListBean.promotePlateType == 1){
                    if (historyListBean.dynamicDetailDto != null) {
                        historyListBean.dynamicDetailDto.setPromoteStatus(historyListBean.promoteStatus);
                        historyListBean.dynamicDetailDto.setPromoteProductType(historyListBean.promoteProductType);
                        historyListBean.dynamicDetailDto.setPayPrice(historyListBean.payPrice);
                        historyListBean.dynamicDetailDto.setRank(historyListBean.rank);
                        historyListBean.dynamicDetailDto.setOrderNum(historyListBean.orderNo);
                        historyListBean.dynamicDetailDto.setPromoteDateList(historyListBean.promoteDateList);
                        entities.add(historyListBean.dynamicDetailDto);
                    }
                } else if (historyListBean.promotePlateType == 2){
                    if (historyListBean.customerInfoDto != null) {
                        DynamicsEntity dynamicsEntity = new DynamicsEntity(5);
                        dynamicsEntity.customerInfoDto = historyListBean.customerInfoDto;
                        dynamicsEntity.setPromoteStatus(historyListBean.promoteStatus);
                        dynamicsEntity.setPromoteProductType(historyListBean.promoteProductType);
                        dynamicsEntity.setPayPrice(historyListBean.payPrice);
                        dynamicsEntity.setPromoteCity(historyListBean.promoteCity);
                        dynamicsEntity.setRank(historyListBean.rank);
                        dynamicsEntity.setDynamicPromoteTradeId(historyListBean.dynamicPromoteTradeId);
                        dynamicsEntity.setPromoteDateList(historyListBean.promoteDateList);
                        dynamicsEntity.pageViewCount = historyListBean.pageViewCount;
                        entities.add(dynamicsEntity);
                    }
                }
            }
            // The cursor comes from the last raw record even if that record gave no row; for
            // example, a page whose last record has trade id 950 makes the next load-more send 950
            // as the cursor.
            lastTradeId = history.dataList.get(history.dataList.size() - 1).dynamicPromoteTradeId;
            adapter.setNewData(entities);
            // Load-more is switched on only when lastPageType is 2; for any other value the list
            // ends at this page.
            if (history.lastPageType == 2) { //2 表示还有下一页
                adapter.setOnLoadMoreListener(this, mHistoryRecycler);
                adapter.setEnableLoadMore(true);
            }

        } else {
            adapter.setEmptyView(emptyView);
        }
        // Turns off the spinner whether the page was full or empty.
        if (mSwpView.isRefreshing()) {
            mSwpView.setRefreshing(false);
        }
    }
    @Override
    public void onLoadMoreRequested() {
        addDisposable(mApiService.getPromoteHistory(lastTradeId, PAGE_SIZE, typeName).compose(RxUtil.RxSchedulers.applySchedulers())
                .compose(RxUtil.RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<DynamicPromoteHistory>() {
                    @Override
                    public void onNext(DynamicPromoteHistory homeInfo) {
                        onHistoryLoaded(homeInfo);
                    }

                    public void onHistoryLoaded(DynamicPromoteHistory history) {

                        if (history.dataList != null && history.dataList.size() > 0) {
                            List<DynamicsEntity> entities = new ArrayList<DynamicsEntity>();
                            for (int i = 0; i < history.dataList.size(); i++) {
                                DynamicPromoteHistory.HistoryListBean historyListBean = history.dataList.get(i);
                                if (historyListBean.promotePlateType == 1){
                                    if (historyListBean.dynamicDetailDto != null) {
                                        historyListBean.dynamicDetailDto.setPromoteStatus(historyListBean.promoteStatus);
                                        historyListBean.dynamicDetailDto.setPromoteProductType(historyListBean.promoteProductType);
                                        historyListBean.dynamicDetailDto.setPayPrice(historyListBean.payPrice);
                                        historyListBean.dynamicDetailDto.setRank(historyListBean.rank);
                                        historyListBean.dynamicDetailDto.setOrderNum(historyListBean.orderNo);
                                        historyListBean.dynamicDetailDto.setPromoteDateList(historyListBean.promoteDateList);
                                        entities.add(historyListBean.dynamicDetailDto);
                                    }
                                } else if (historyListBean.promotePlateType == 2){
                                    if (historyListBean.customerInfoDto != null) {
                                        DynamicsEntity dynamicsEntity = new DynamicsEntity(5);
                                        dynamicsEntity.customerInfoDto = historyListBean.customerInfoDto;
                                        dynamicsEntity.setPromoteStatus(historyListBean.promoteStatus);
                                        dynamicsEntity.setPromoteProductType(historyListBean.promoteProductType);
                                        dynamicsEntity.setPayPrice(historyListBean.payPrice);
                                        dynamicsEntity.setPromoteCity(historyListBean.promoteCity);
                                        dynamicsEntity.setRank(historyListBean.rank);
                                        dynamicsEntity.setDynamicPromoteTradeId(historyListBean.dynamicPromoteTradeId);
                                        dynamicsEntity.setPromoteDateList(historyListBean.promoteDateList);
                                        dynamicsEntity.pageViewCount = historyListBean.pageViewCount;
                                        entities.add(dynamicsEntity);
                                    }
                                }
                            }
                            adapter.addData(entities);
                            // The cursor moves to the last raw record, even when every record on
                            // the page was dropped.
                            if (history.dataList.size() > 0) {
                                lastTradeId = history.dataList.get(history.dataList.size() - 1).dynamicPromoteTradeId;
                            }
                            if (history.lastPageType == 2) { //2 表示还有下一页
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }

                        } else {
                            if (history.lastPageType == 2) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        adapter.loadMoreFail();
                        ToastUtils.showShort(e.getDisplayMessage());
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Public hook that redraws the rows without refetching; it does nothing before loadIfNeeded
     * has created the adapter.
     */
    public void refreshList() {
        //刷新信息
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Request code linking the change-dynamic screen to onActivityResult.
     */
    public static final int REQUEST_CHANGE_DYNAMIC = 1111;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final DynamicsEntity entity = this.adapter.getItem(position);
        if (entity != null) {
            if (view.getId() == R.id.tv_change_promote) { //更换动态
                Intent intent = new Intent(mContext, ChooseDynamicActivity.class);
                intent.putExtra("change", true);
                intent.putExtra("orderNo", entity.orderNum);
                startActivityForResult(intent, REQUEST_CHANGE_DYNAMIC);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE_DYNAMIC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //更换动态返回刷新
                refresh();
            }
        }
    }
}
