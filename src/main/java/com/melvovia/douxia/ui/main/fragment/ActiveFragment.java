/*
 * Shows the paged "activity" list in a two-column grid, driven by the injected presenter.
 * initEventAndData wires the adapter and starts the first refresh. The presenter then calls back
 * showRefreshList, showMoreList or showError, which update the adapter, the load-more state, the
 * empty view and the parent's refresh spinner. Scroll position and app-bar offset together decide
 * whether the parent MainFragment's swipe-to-refresh is enabled. Tapping an item either collapses
 * an open like layout or opens that customer's profile.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.presenter.contract.home.HomeListView;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.ActiveAdapter;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.RecyclerUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.melvovia.douxia.widget.dialog.MainListFilterDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 主页列表界面
 */
public class ActiveFragment extends BaseMainListFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, HomeListView, MainListFilterDialog.FilterListener {

    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.rl_to_top)
    RelativeLayout mRelTop;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;

    public static final String TAG = "ActiveFragment";
    private ActiveAdapter adapter;
    /**
     * Last app-bar offset from onAppBarOffsetChanged. It starts at 0, which counts as fully
     * expanded until the first update.
     */
    private int verticalOffset;
    private GridLayoutManager layoutManager;
    /**
     * Cached by the scroll listener so that onAppBarOffsetChanged can apply the same swipe rule
     * without querying the layout manager.
     */
    private int firstVisiblePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activite_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public ActiveFragment() {
    }

    /**
     * Lets lazyLoad trigger only one refresh over the fragment's lifetime.
     */
    private boolean firstLoad = true;

    private void onInit() {

    }

    @Override
    protected void initEventAndData() {
        onInit();
        // The list type must be set before the first refresh so the presenter requests the
        // "activity" list.
        mPresenter.setType(getType());
        LogUtils2.debug(TAG, ",showAlert = " + isShowAlert());
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });
        List<HomeListBean.HomeDataDtosBean> homeDataDtosBeans = new ArrayList<>();
        // Starts with an empty list; showRefreshList later replaces it with setNewData.
        adapter = new ActiveAdapter(mContext, homeDataDtosBeans);

        layoutManager = new GridLayoutManager(mContext, 2);
        mRcView.setLayoutManager(layoutManager);
        // The load-more listener is attached together with the RecyclerView it watches, before the
        // adapter is set.
        adapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(adapter);
        setRefreshing(true);
        mPresenter.refresh();
        adapter.setOnItemClickListener(this);
        // Marked successful right away; showRefreshList switches to the no-data state if the first
        // page comes back empty.
        mLoadingStatusLayout.setSuccess();

        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainFragment == null){
                    return;
                }
                if(layoutManager != null){
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // Swipe-to-refresh is on only when the app bar is fully expanded (offset >= 0)
                    // and the first item is at the top (position 0, or -1 when the list is empty).
                    // For example, an offset of -40 or a first visible position of 3 disables it.
                    if (verticalOffset >= 0 && firstVisiblePosition <= 0) {
                        mainFragment.setSwipeEnabled(true);
                    } else {
                        mainFragment.setSwipeEnabled(false);
                    }
                }else if (verticalOffset >= 0) {
                    mainFragment.setSwipeEnabled(true);
                } else {
                    mainFragment.setSwipeEnabled(false);
                }
            }
        });
    }

    /**
     * Records the offset and re-checks the swipe rule against the firstVisiblePosition last cached
     * by the scroll listener.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (mainFragment == null){
            return;
        }
        if(layoutManager != null){
            if (verticalOffset >= 0  &&  firstVisiblePosition <= 0) {
                mainFragment.setSwipeEnabled(true);
            } else {
                mainFragment.setSwipeEnabled(false);
            }
        }else if (this.verticalOffset >= 0) {
            mainFragment.setSwipeEnabled(true);
        } else {
            mainFragment.setSwipeEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        // Load-more is disabled while a refresh is running so the two requests do not overlap. If
        // the adapter does not exist yet, the whole initialisation runs instead, and that starts
        // its own refresh.
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
            mPresenter.refresh();
            return;
        }
        initEventAndData();
    }

    public void setRefreshing(boolean refresh) {
        if (mainFragment != null) {
            mainFragment.setRefreshing(refresh);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
        setRefreshing(false);
        // A load-more failure is reported only if a load-more was in progress; a failed refresh
        // only stops the spinner.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void showResponse(HttpResponse<Object> httpResponse) {
    }

    @Override
    public void showRefreshList(HomeListBean homeListBean) {
        // A non-empty first page replaces the data. With lastPageType 2, load-more is re-enabled
        // (it was turned off in onRefresh); any other value marks the end. A null or empty page
        // clears the list.
        if (homeListBean != null && homeListBean.homeDataDtos != null && homeListBean.homeDataDtos.size() > 0) {
            adapter.setNewData(homeListBean.homeDataDtos);
            if (homeListBean.lastPageType == 2) {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.setNewData(new ArrayList<>());
        }
        // The decision uses the adapter's data after replacement, so an empty result shows the
        // no-data view with its icon.
        if (adapter.getData().size() > 0) {
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
        }
        setRefreshing(false);
    }

    @Override
    public void showMoreList(HomeListBean datas) {
        if (datas != null) {
            List<HomeListBean.HomeDataDtosBean> data = adapter.getData();
            List<HomeListBean.HomeDataDtosBean> dtoList = new ArrayList<>();
            // A null homeDataDtos is treated as an empty page.
            for (HomeListBean.HomeDataDtosBean dtos : datas.homeDataDtos != null
                    ? datas.homeDataDtos : new ArrayList<HomeListBean.HomeDataDtosBean>()) {
                // contains compares against the rows already shown, using the bean's equals.
                // Duplicates within the new page itself are not removed.
                if (!data.contains(dtos)) {//去掉重复数据
                    dtoList.add(dtos);
                }
            }
            adapter.addData(dtoList);
            // Here only lastPageType 1 ends paging; any other value allows another load-more.
            if (datas.lastPageType == 1) {//无下一页
                adapter.loadMoreEnd(); //数据加载完毕，没有更多了
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A null page counts as a failed load-more, so the adapter can offer a retry.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showRandomList(HomeListBean randomListBean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HomeListBean.HomeDataDtosBean> data = this.adapter.getData();
        // If any row shows its like layout, the tap only hides the first such row and is consumed.
        // Otherwise the tapped row's customer profile opens.
        for (HomeListBean.HomeDataDtosBean bean : data) {
            if (bean.isShowLikeLayout) {
                bean.isShowLikeLayout = false;
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
        CustomerInfoActivity.start(mContext, data.get(position).customerId, false);
    }

    @OnClick(R.id.rl_to_top)
    public void onViewClicked() {
        mPresenter.stickToTop();
    }

    public void scrollToTop() {
        RecyclerUtils.scrollToTop(mRcView);
    }

    @Override
    public void updateTopView() {
        CustomerInfoBean customerInfoBean = MsApplication.customerInfo;
        // The stick-to-top button is visible only when the user's certification is "1", topConfig
        // allows sticking, and actionTopAreaType is "3". A null actionTopAreaType with sticking
        // allowed throws.
        if (customerInfoBean != null && "1".equals(customerInfoBean.certification)) {
            if (MsApplication.topConfig != null && MsApplication.topConfig.ableToStick) {
                if (MsApplication.topConfig.actionTopAreaType.equals("3")) {
                    mRelTop.setVisibility(View.VISIBLE);
                } else {
                    mRelTop.setVisibility(View.GONE);
                }
            } else {
                mRelTop.setVisibility(View.GONE);
            }
        } else {
            mRelTop.setVisibility(View.GONE);
        }
    }

    @Override
    public String getType() {
        return "activity";
    }

    /**
     * Returns this so calls can be chained; the presenter must already be injected, or this throws
     * NullPointerException.
     */
    public ActiveFragment setShowAlert(boolean showAlert) {
        mPresenter.setShowAlert(showAlert);
        return this;
    }

    /**
     * Defaults to true before the presenter has been injected.
     */
    public boolean isShowAlert() {
        if (mPresenter != null) {
            return mPresenter.isShowAlert();
        }
        return true;
    }

    /**
     * Only the first call refreshes; later calls do nothing.
     */
    public void lazyLoad() {
        if (firstLoad) {
            firstLoad = false;
            onRefresh();
        }
    }

    public ActiveFragment setSearchKeyword(String keyword) {
        mPresenter.setSearchKeyword(keyword);
        return this;
    }
}
