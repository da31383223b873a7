/*
 * Shows the profiles the user follows in a two-column staggered grid, loaded through a presenter
 * set to type "follow" with filter "-1". The presenter drives the list through the HomeListView
 * callbacks: onRefreshData replaces the page and inserts a recommendation placeholder, appendData
 * adds unseen entries on load-more, and onLoadFailed reports errors. The grid's scroll position
 * and the app bar offset reported through onOffsetChanged together decide whether the parent
 * MainFragment's pull-to-refresh is enabled. Refresh progress is shown through that parent's
 * spinner, and lazyLoad starts the first refresh only once.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.presenter.contract.home.HomeListView;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.FollowAdapter;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 关注的列表
 */

public class FollowFragment extends BaseMainListFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeListView {

    /**
     * Request code that makes onActivityResult refresh the list.
     */
    private static final int REQUEST_REFRESH = 0x0d;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;
    /**
     * Parent fragment, which owns the refresh spinner and the swipe gesture. When it is null, the
     * refresh and swipe calls are skipped.
     */
    private MainFragment mainFragment2;
    private FollowAdapter adapter;
    /**
     * A single reused item of type 2, inserted at index 3 after a refresh. Its random slots hold
     * up to three recommended photos.
     */
    private HomeListBean.HomeDataDtosBean placeholderItem;
    private boolean isFirstLoad = true;
    /**
     * Filled by cacheRecommend; only the first three photos are used, for the placeholder.
     */
    private List<HomeListBean.HomeDataDtosBean> recommendList;
    /***
     *瀑布流布局
     */
    private StaggeredGridLayoutManager layoutManager;
    private HomePresenter presenter;

    /**AppBarLayout 的垂直偏移量*/
    private int scrollOffset;
    /**
     * First completely visible position of each grid column, recorded on every scroll.
     * onOffsetChanged reuses the last recorded array.
     */
    private int[] firstVisiblePositions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected void injectPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void updateTopView() {

    }

    /**
     * Can also run from onRefresh while the adapter is still null. It returns before building the
     * list when no presenter was injected, which leaves adapter null so the next refresh retries
     * this setup.
     */
    @Override
    protected void initViews() {

        initEmpty();

        mainFragment2 = (MainFragment) getParentFragment();

        if (mPresenter == null)
            return;

        mPresenter.setType("follow");

        mPresenter.setFilterId("-1");

        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });

        List<HomeListBean.HomeDataDtosBean> dataDtosBean = new ArrayList<>();

        recommendList = new ArrayList<>();

        adapter = new FollowAdapter(mContext, dataDtosBean);

        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRcView.setLayoutManager(layoutManager);

        adapter.setOnLoadMoreListener(this, mRcView);

        mRcView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        mLoadingStatusLayout.setSuccess();

        // Swipe-to-refresh is enabled only while the app bar is fully expanded (offset 0 or more)
        // and the first column's first fully visible item is position 0 or none (-1). For example,
        // offset 0 with positions [0, 1] enables it; offset -120, or positions [4, 5], disable it.
        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainFragment2 == null)
                    return;
                if (layoutManager != null) {
                    firstVisiblePositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (scrollOffset >= 0 && firstVisiblePositions != null && firstVisiblePositions.length > 0 && firstVisiblePositions[0] <= 0) {
                        mainFragment2.setSwipeEnabled(true);
                    } else {
                        mainFragment2.setSwipeEnabled(false);
                    }
                } else {
                    if (scrollOffset >= 0) {
                        mainFragment2.setSwipeEnabled(true);
                    } else {
                        mainFragment2.setSwipeEnabled(false);
                    }
                }
            }
        });
    }

    private void initEmpty() {
    }

    /**
     * Applies the same rule as the scroll listener but cannot query positions itself: until a
     * scroll has recorded them, only the offset decides.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.scrollOffset = verticalOffset; // 垂直方向的偏移量
        if (mainFragment2 == null) {
            return;
        }

        if (layoutManager != null && firstVisiblePositions != null && firstVisiblePositions.length > 0) {
            if (scrollOffset >= 0 && firstVisiblePositions != null && firstVisiblePositions.length > 0 && firstVisiblePositions[0] <= 0) {
                mainFragment2.setSwipeEnabled(true);
            } else {
                mainFragment2.setSwipeEnabled(false);
            }
        } else {
            if (scrollOffset >= 0) {
                mainFragment2.setSwipeEnabled(true);
            } else {
                mainFragment2.setSwipeEnabled(false);
            }
        }
    }

    @Override
    public String getType() {
        return "follow";
    }

    public void lazyLoad() {
        // Only the first call starts a refresh; later calls do nothing.
        if (isFirstLoad) {
            isFirstLoad = false;
            setMainRefreshing(true);
            onRefresh();
        }
    }

    /**
     * 刷新列表，未初始化时先初始化
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            setMainRefreshing(true);
            // Paging stays off during a refresh until onRefreshData turns it back on for a result
            // with more pages.
            adapter.setEnableLoadMore(false);
            mPresenter.refresh();
        } else {
            initViews();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While any card shows its like layout, a tap only closes the first such card and does not
        // open a profile.
        List<HomeListBean.HomeDataDtosBean> data1 = this.adapter.getData();
        for (HomeListBean.HomeDataDtosBean dto : data1) {
            if (dto.isShowLikeLayout) {
                dto.isShowLikeLayout = false;
                this.adapter.notifyDataSetChanged();
                return;
            }
        }

        String customerId = data1.get(position).customerId;
        // Entries with an empty customerId open nothing.
        if (!TextUtils.isEmpty(customerId))
            CustomerInfoActivity.start(mContext, customerId, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                mPresenter.retry();
                break;
        }
    }

    @Override
    public void cacheRecommend(HomeListBean homeListBean) {
        // The previous recommendations are dropped even when the new result is null.
        recommendList.clear();
        if (homeListBean != null)
            recommendList.addAll(homeListBean.homeDataDtos);
    }

    @Override
    public void onRefreshData(HomeListBean homeListBean) {
        // A null or empty result shows the no-follow state but leaves the previous adapter data in
        // place.
        if (homeListBean != null && homeListBean.homeDataDtos.size() > 0) {
            adapter.setNewData(homeListBean.homeDataDtos);
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_follow), R.drawable.ic_no_user);
        }

        // 占位item设置
        List<HomeListBean.HomeDataDtosBean> dataDtosBeans = adapter.getData();
        // With more than three entries, the placeholder goes in at index 3: e.g. five follows
        // become follow, follow, follow, placeholder, follow, follow. Its slots take the first
        // three recommended photos; with fewer recommendations, the remaining slots keep what they
        // held before.
        if (dataDtosBeans.size() > 3) {
            if (placeholderItem == null) {
                placeholderItem = new HomeListBean.HomeDataDtosBean();
                placeholderItem.setItemType(2);
            }

            for (int i = 0; i < recommendList.size(); i++) {
                HomeListBean.HomeDataDtosBean homeDataDtosBean = recommendList.get(i);
                String photo = homeDataDtosBean.photo;
                if (i == 0) {
                    placeholderItem.random[0] = photo;
                } else if (i == 1) {
                    placeholderItem.random[1] = photo;
                } else if (i == 2) {
                    placeholderItem.random[2] = photo;
                    break;
                }
            }

            // Inserts straight into the adapter's own list, so it is the notifyDataSetChanged
            // below that makes it appear.
            dataDtosBeans.add(3, placeholderItem);
        }

        if (homeListBean != null)
            adapter.setSuggestLikeViewText(homeListBean.suggestLikeViewText);
        adapter.notifyDataSetChanged();
        setMainRefreshing(false);


        // After a refresh, lastPageType 2 means more pages follow and re-enables load-more; any
        // other value or a null result ends paging.
        if (homeListBean != null && homeListBean.lastPageType == 2) {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    public void setMainRefreshing(boolean refreshing) {
        if (mainFragment2 != null)
            mainFragment2.setRefreshing(refreshing);
    }

    @Override
    public void appendData(HomeListBean homeListBean) {


        // Items already in the list, by equals, are dropped. A null page or entry list marks the
        // load-more as failed.
        if (homeListBean != null && homeListBean.homeDataDtos != null) {
            List<HomeListBean.HomeDataDtosBean> data = adapter.getData();
            List<HomeListBean.HomeDataDtosBean> newData = new ArrayList<>();
            for (HomeListBean.HomeDataDtosBean dataDtosBean : homeListBean.homeDataDtos) {
                if (!data.contains(dataDtosBean)) {
                    newData.add(dataDtosBean);
                }
            }
            adapter.addData(newData);

            // During appends, lastPageType 1 marks the last page.
            if (homeListBean.lastPageType == 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadFailed(String message) {
        ToastUtils.showToast(message);
        setMainRefreshing(false);
        // The error view also covers the list, and its reload action calls onRefresh.
        mLoadingStatusLayout.setLoadingFailed(message, R.drawable.ic_erro_net);

        // A failed page load also marks the pending load-more as failed, so it can be retried.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFollowResult(HttpResponse<Object> response) {
        // Code 0 counts as success and reloads the list; otherwise the server message is shown.
        if (response.getCode() == 0) {
            onRefresh();
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REFRESH:
                onRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * 置顶
     */
    public void scrollToTop() {
        mRcView.smoothScrollToPosition(0);
    }

    public FollowFragment setHint(String hint) {
        // Needs the injected presenter; returns this so calls can be chained.
        mPresenter.setHint(hint);
        return this;
    }
}
