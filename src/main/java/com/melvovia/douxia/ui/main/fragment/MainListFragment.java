/*
 * Shows a two-column grid of home list entries supplied by MainListPresenter, with
 * pull-to-refresh, load-more paging and an item tap that opens CustomerInfoActivity.
 * Pull-to-refresh and the failed-state reload button both go through onRefresh, which asks the
 * presenter to refresh. The presenter answers through the View callbacks: showListData replaces
 * the whole list, appendListData adds a page while skipping customers already shown, and
 * showLoadError reports a failure. homeList and the adapter are created in initViews and shared by
 * reference, so every callback that touches them relies on initViews having run.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.ui.base.BaseFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.MainListAdapter;
import com.melvovia.douxia.ui.main.holder.RecListHeaderHolder;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import com.melvovia.douxia.presenter.MainListPresenter;
import com.melvovia.douxia.presenter.contract.MainListContract;
import com.melvovia.douxia.ui.main.fragment.FilterPicker;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.RecyclerUtils;
import com.melvovia.douxia.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh, load-more and item-click listener; initViews registers it on
 * the swipe layout and the adapter.
 */
public class MainListFragment extends BaseFragment<MainListPresenter> implements MainListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "MainListFragment";
    @BindView(R.id.sw_container)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rc_view)
    public RecyclerView mRcView;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingStatusLayout;

    private GridLayoutManager layoutManager;

    /**
     * Backing list handed to MainListAdapter by reference; it is changed in place and then
     * notifyDataSetChanged is called, so it must not be replaced after initViews.
     */
    private List<HomeListBean.HomeDataDtosBean> homeList;
    private MainListAdapter adapter;

    private FilterPicker filterPicker;
    /**
     * Read from the arguments in onCreate and passed to the presenter's loadFirstPage in
     * initViews.
     */
    private String fragmentType;
    private String filterArg;

    /**
     * The type is stored under "type" because onCreate reads getArguments() without a null check,
     * so the fragment must be created through this method.
     */
    public static MainListFragment newInstance(String type) {
        MainListFragment fragment = new MainListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays true until onRefresh actually reaches a presenter; the first page requested in
     * initViews does not clear it, so refreshIfNeeded will still refresh once after that.
     */
    private boolean initialLoad = true;

    public void refreshIfNeeded() {
        if (initialLoad) {
            onRefresh();
        }
    }

    @Override
    public void showLoadError(String msg) {
        ToastUtils.show(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingStatusLayout.setLoadingFailed(msg, R.drawable.ic_net_errow);
        // A failed page load also ends any pending load-more, so the adapter's footer leaves its
        // loading state.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    /**
     * 应用筛选
     */
    public void applyFilter(String moneyArgs, String goddessId, String serviceIds, boolean isfinish) {
        // The new arguments always go to the presenter, but a reload happens only when isfinish is
        // set and an onRefresh has already run; before that, the first refresh picks the filter
        // up.
        filterArg = moneyArgs;
        if (mPresenter != null) {
            mPresenter.setFilterArgs(moneyArgs, goddessId, serviceIds);
        }
        if (isfinish) {
            if (!initialLoad) {
                onRefresh();
            }

        }

    }

    /**
     * 显示筛选
     */
    public void showFilterPicker() {
        // One picker is created lazily and reused on later calls.
        if (filterPicker == null) {
            filterPicker = new FilterPicker();
        }
        filterPicker.show(getActivity(), new FilterPicker.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(int orderByType, int serviceId, int goddessId, int sex) {
                // The presenter is refreshed directly rather than through onRefresh, so the
                // spinner is not started and load-more is not disabled here.
                mPresenter.setFilterIds(orderByType, serviceId, goddessId, sex);
                mPresenter.refresh();
            }
        });

    }

    public void scrollToTop() {
        RecyclerUtils.scrollToTop(mRcView);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void appendListData(HomeListBean homeListBean) {
        // A null page or entry list counts as a failed load-more, not as the end of the list.
        if (homeListBean != null && homeListBean.homeDataDtos != null) {
            List<HomeListBean.HomeDataDtosBean> homeDataDtos = homeListBean.homeDataDtos;
            for (HomeListBean.HomeDataDtosBean homeDataDtosBean : homeDataDtos) {
                // Entries are deduplicated by customerId: with A and B shown and a page of B and
                // C, only C is added.
                if (!containsCustomer(homeList, homeDataDtosBean)) {
                    homeList.add(homeDataDtosBean);
                }
            }
            adapter.notifyDataSetChanged();
            int lastPageType = homeListBean.lastPageType;
            // lastPageType 1 marks the final page and stops further load-more requests; any other
            // value lets paging continue.
            if (lastPageType == 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreFail();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type comes from the bundle built by newInstance.
        fragmentType = getArguments().getString("type");
        LogUtils2.d(TAG, "type = " + fragmentType);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Below API 21 the activity's own start helper is used. From 21 on, an explicit intent
        // also carries the photo and isFromMain, and runs the custom enter and exit animations.
        if (Build.VERSION.SDK_INT < 21) {
            CustomerInfoActivity.start(mActivity, homeList.get(position).customerId, false);
        } else {
            Intent intent = new Intent(mActivity, CustomerInfoActivity.class);
            intent.putExtra("customerId", homeList.get(position).customerId);
            intent.putExtra("isFromIm", false);
            intent.putExtra("isFromMain", true);
            intent.putExtra("photo", homeList.get(position).photo);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.customer_in, R.anim.customer_out);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so a page request cannot run alongside it;
        // showListData turns it back on when more pages exist.
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        // Without a presenter nothing happens and initialLoad stays true.
        if (mPresenter != null) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }

            mPresenter.refresh();
            initialLoad = false;
        }
    }

    @Override
    public void showListData(HomeListBean homeListBean) {
        homeList.clear();
        if (homeListBean != null) {
            if (homeListBean.homeDataDtos.size() > 0) {
                homeList.addAll(homeListBean.homeDataDtos);
            }
        }
        adapter.notifyDataSetChanged();
        // Only lastPageType 2 means more pages follow. A null response counts as 0, which ends
        // paging just like 1 does.
        int lastPageType = homeListBean != null ? homeListBean.lastPageType : 0;
        if (lastPageType == 2) {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // An empty result switches the status layout to its no-data message and image instead of
        // the list.
        if (homeList.size() > 0) {
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initViews() {

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        // The first page is requested here, before homeList and the adapter below are created.
        if (mPresenter != null) {
            mPresenter.loadFirstPage(fragmentType);
        }
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });

        homeList = new ArrayList<>();
        adapter = new MainListAdapter(homeList);

        // Two columns; the header view added below sits at the top of the grid.
        layoutManager = new GridLayoutManager(mActivity, 2);
        mRcView.setLayoutManager(layoutManager);
        // Registering with mRcView lets the adapter trigger onLoadMoreRequested as the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(adapter);
        //添加头部
        RecListHeaderHolder headerHolder = new RecListHeaderHolder(mActivity);
        adapter.addHeaderView(headerHolder.getHeaderView());

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(this);
        mLoadingStatusLayout.setSuccess();

    }


    @Override
    public void injectPresenter() {
        getComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activite_list;
    }

    private boolean containsCustomer(List<HomeListBean.HomeDataDtosBean> list, HomeListBean.HomeDataDtosBean usersInfo) {
        // This is a linear scan per entry, so appending a page costs list size times page size. It
        // calls equals on each shown entry's customerId, so shown entries need a non-null
        // customerId.
        for (HomeListBean.HomeDataDtosBean info : list) {
            if (info.customerId.equals(usersInfo.customerId)) {
                return true;
            }
        }
        return false;
    }
}
