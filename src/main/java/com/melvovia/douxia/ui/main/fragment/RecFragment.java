/*
 * Shows the "recommend" home list in a two-column grid, driven by an injected HomePresenter that
 * answers through the HomeListView callbacks. onRefresh triggers the presenter's refresh,
 * onRefreshLoaded replaces the rows, and onMoreLoaded appends rows not already present. A
 * RecBannerNotifyEvent from RxBus also replaces the rows and widens the fifth cell to the full
 * row. The parent MainFragment owns the pull-to-refresh spinner. The scroll listener and
 * onOffsetChanged share firstVisiblePosition and verticalOffset, so swipe refresh is enabled only
 * when both the app bar and the list are at their top.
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
import com.melvovia.douxia.module.event.RecBannerNotifyEvent;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.RecAdapter;
import com.melvovia.douxia.util.RecyclerUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class RecFragment extends BaseMainListFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeListView {

    @BindView(R.id.rc_view)
    RecyclerView mRcView;

    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;

    @BindView(R.id.rl_to_top)
    RelativeLayout mRelTop;
    /**
     * Set in initPresenter from the injected mPresenter; initViews uses it straight away with no
     * null check.
     */
    private HomePresenter listPresenter;

    /**
     * Taken from getParentFragment in initViews; all calls through it are null-checked.
     */
    private MainFragment parentFragment;

    private RecAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Last first-visible grid position, written by the scroll listener and read by
     * onOffsetChanged.
     */
    private int firstVisiblePosition;
    /**
     * Last app-bar offset from onOffsetChanged: 0 when the bar is fully expanded and negative as
     * it collapses.
     */
    private int verticalOffset;

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
        setRefreshing(false);
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    public void setRefreshing(boolean refresh) {
        if (parentFragment != null) {
            parentFragment.setRefreshing(refresh);
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
    }

    @Override
    public void onExtraLoaded(HomeListBean bean) {
    }

    @Override
    public void onMoreLoaded(HomeListBean bean) {
        // Rows are added straight into the adapter's live list, so the check also sees rows added
        // earlier in this page. For example, with A shown and a page of B,B, only one B is added.
        // A null bean or a null entry list marks load-more as failed.
        if (bean != null && bean.homeDataDtos != null) {
            for (HomeListBean.HomeDataDtosBean dataBean : bean.homeDataDtos) {
                List<HomeListBean.HomeDataDtosBean> now = adapter.getData();
                if (!now.contains(dataBean)) {
                    now.add(dataBean);
                }
            }
            // The rows were added to the list directly, so the adapter is told the whole data set
            // changed.
            adapter.notifyDataSetChanged();
            if (bean.lastPageType == 1) {//上拉加载最后一页
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefreshLoaded(HomeListBean bean) {
        // Only a non-empty page is shown. Here a lastPageType of 2 means more pages follow, and
        // any other value ends paging at once.
        if (bean != null && bean.homeDataDtos != null && bean.homeDataDtos.size() > 0) {
            adapter.setNewData(bean.homeDataDtos);
            if (bean.lastPageType == 2) {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A null or empty result clears the grid, and the check below then shows the no-data
            // state.
            adapter.setNewData(new ArrayList<HomeListBean.HomeDataDtosBean>());
        }

        if(adapter.getData().size()>0){
            mLoadingStatusLayout.setSuccess();
        }else{
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
        }
        setRefreshing(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rec_list;
    }

    @Override
    protected void initPresenter() {
        getComponent().inject(this);
        listPresenter = mPresenter;
    }

    @Override
    protected void initViews() {
        initHook();
        // Tells the presenter which home list to fetch; getType returns the same key.
        listPresenter.setType("recommend");
        parentFragment = (MainFragment) this.getParentFragment();
        // parentFragment is set on the line above, so the parent's spinner can start here. No
        // request is sent until onRefresh or refreshIfFirst calls the presenter.
        setRefreshing(true);

        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });
        ArrayList<HomeListBean.HomeDataDtosBean> list = new ArrayList<>();
        adapter = new RecAdapter(context, list);
        layoutManager = new GridLayoutManager(context, 2);
        mRcView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // Each RecBannerNotifyEvent replaces the grid with the event's rows, whatever was loaded
        // before.
        ApiSubscriber<RecBannerNotifyEvent> subscriber = RxBus.getDefault().observe(RecBannerNotifyEvent.class).subscribeWith(new ApiSubscriber<RecBannerNotifyEvent>() {
            @Override
            public void onNext(RecBannerNotifyEvent serviceTipsEvent) {
                onBannerEvent(serviceTipsEvent);
            }

            private void onBannerEvent(RecBannerNotifyEvent event) {
                if (adapter != null) {
                    adapter.setNewData(event.homeDataDtos);
                    // Span lookup for the two-column grid: cell index 4 takes both columns and
                    // every other cell takes one. For example, cells 0–3 fill two rows and cell 4
                    // fills the third row alone.
                    adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                            return position == 4 ? 2 : 1;  //第5个为2个      其他为一个
                        }
                    });
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // The subscription is handed to the presenter, so it is tracked with the presenter's own
        // subscriptions rather than the fragment's.
        listPresenter.addSubscribe(subscriber);

        mLoadingStatusLayout.setSuccess();

        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (parentFragment != null) {
                    if (layoutManager != null) {
                        // Swipe refresh is allowed only when the app bar is fully expanded and the
                        // first visible item is at index 0, or there is none (-1). For example,
                        // offset -30 at position 0 disables it.
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        if (verticalOffset >= 0 && firstVisiblePosition <= 0) {
                            parentFragment.setSwipeEnabled(true);
                        } else {
                            parentFragment.setSwipeEnabled(false);
                        }
                    } else {
                        // With no layout manager, the app-bar offset alone decides.
                        if (verticalOffset >= 0) {
                            parentFragment.setSwipeEnabled(true);
                        } else {
                            parentFragment.setSwipeEnabled(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * Called for each app-bar offset. It stores the offset and applies the scroll listener's rule,
     * using the last recorded firstVisiblePosition.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (parentFragment != null) {
            if (layoutManager != null) {
                if (this.verticalOffset >= 0 && firstVisiblePosition <= 0) {
                    parentFragment.setSwipeEnabled(true);
                } else {
                    parentFragment.setSwipeEnabled(false);
                }
            } else {
                if (this.verticalOffset >= 0) {
                    parentFragment.setSwipeEnabled(true);
                } else {
                    parentFragment.setSwipeEnabled(false);
                }
            }
        }
    }

    @Override
    public String getType() {
        return "recommend";
    }


    @Override
    public void onRefresh() {
        // If the views were never built, this builds them instead of refreshing.
        if (adapter == null) {
            initViews();
        } else {
            setRefreshing(true);
            // Paging is switched off during the reload; onRefreshLoaded switches it back on when
            // more pages exist.
            adapter.setEnableLoadMore(false);
            listPresenter.refresh();
        }
    }

    public RecFragment setSource(String source){
        listPresenter.setSource(source);
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        listPresenter.loadMore();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HomeListBean.HomeDataDtosBean> list = this.adapter.getData();
        // If any card has its like panel open, the tap only closes the first such panel and
        // returns, so the profile opens on a later tap.
        for (HomeListBean.HomeDataDtosBean dataBean : list) {
            if (dataBean.isShowLikeLayout) {
                dataBean.isShowLikeLayout = false;
                this.adapter.notifyDataSetChanged();
                return;
            }
        }

        CustomerInfoActivity.start(context, list.get(position).customerId, false);

    }


    @Override
    public void updateTopView() {
        CustomerInfoBean customerInfoBean = MsApplication.customerInfo;
        // The to-top bar shows only for a customer with certification "1" whose stick config
        // allows sticking with area type "2"; every other case hides it.
        if (customerInfoBean != null && "1".equals(customerInfoBean.certification)) {
            if (MsApplication.stickConfig != null) {
                if (MsApplication.stickConfig.ableToStick && MsApplication.stickConfig.actionTopAreaType.equals("2")) {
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
    /**
     * Makes refreshIfFirst start a load only on its first call; later calls do nothing.
     */
    private boolean firstLoad = true;
    public void refreshIfFirst() {
        if (firstLoad) {
            firstLoad = false;
            onRefresh();
        }
    }

    @OnClick(R.id.rl_to_top)
    public void onViewClicked() {
        listPresenter.toTop();
    }

    public void scrollToTop() {
        RecyclerUtils.scrollToTop(mRcView);
    }

    private void initHook() {

    }
}
