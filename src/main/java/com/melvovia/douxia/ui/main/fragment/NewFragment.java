/*
 * Shows the "newPeople" home list in a two-column grid, driven by an injected HomePresenter that
 * answers through the HomeListView callbacks. onRefresh asks the presenter to refresh and
 * onRefreshLoaded replaces the rows. onLoadMoreRequested asks for more and onMoreLoaded appends
 * only rows not already shown. The pull-to-refresh spinner and its enabled state belong to the
 * parent MainFragment, which this fragment drives. The scroll listener and onOffsetChanged share
 * firstVisiblePosition and verticalOffset, so swipe refresh is enabled only when both the app bar
 * and the list are at their top.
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
import com.melvovia.douxia.ui.main.adapter.NewAdapter;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.RecyclerUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class NewFragment extends BaseMainListFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeListView {
    @BindView(R.id.rc_view)
    RecyclerView mRcView;

    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;
    public static final String TAG = "NewFragment";
    @BindView(R.id.rl_to_top)
    RelativeLayout mRelTop;
    /**
     * Set in initPresenter from the injected mPresenter; initViews closes the host activity if it
     * is still null.
     */
    private HomePresenter listPresenter;

    /**
     * Taken from getParentFragment in initViews; every use is null-checked, so without a parent
     * the spinner and swipe calls are skipped.
     */
    private MainFragment parentFragment;

    private NewAdapter adapter;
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

    /**
     * Serves both refresh and load-more failures: the spinner always stops, and the footer is
     * failed only while a load-more is pending.
     */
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
        // Rows already in the adapter are skipped through contains, that is, equals on
        // HomeDataDtosBean. For example, with A,B shown and a page of B,C only C is added. now is
        // not changed inside the loop, so a page of B,B with no B shown adds both.
        if (bean != null) {
            List<HomeListBean.HomeDataDtosBean> now = adapter.getData();
            List<HomeListBean.HomeDataDtosBean> dataDtos = new ArrayList<>();
            // A null entry list counts as an empty page: nothing is added, and paging still
            // completes or ends by lastPageType.
            if (bean.homeDataDtos != null) {
                for (HomeListBean.HomeDataDtosBean dataDtosBean : bean.homeDataDtos) {
                    if (!now.contains(dataDtosBean)) {
                        dataDtos.add(dataDtosBean);
                    }
                }
            }
            adapter.addData(dataDtos);
            if (bean.lastPageType == 1) {//上拉加载最后一页
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // Only a null bean fails the load-more.
            adapter.loadMoreFail();
        }

    }

    public NewFragment setSource(String source) {
        listPresenter.setSource(source);
        return this;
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
            adapter.setNewData(new ArrayList<>());
        }
        if (adapter.getData().size() > 0) {
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
        }
        setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    protected void initPresenter() {
        // Injection fills mPresenter, which is then kept under the HomePresenter type used by the
        // rest of the fragment.
        getComponent().inject(this);
        listPresenter = mPresenter;
    }

    @Override
    protected void initViews() {
        initHook();
        parentFragment = (MainFragment) this.getParentFragment();
        // Without a presenter nothing can load, so the host activity is closed.
        if (listPresenter == null) {
            getActivity().finish();
            return;
        }
        // Tells the presenter which home list to fetch; getType returns the same key.
        listPresenter.setType("newPeople");

        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });
        ArrayList<HomeListBean.HomeDataDtosBean> list = new ArrayList<>();
        adapter = new NewAdapter(context, list);
        layoutManager = new GridLayoutManager(context, 2);
        mRcView.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(adapter);
        // Only the parent's spinner is turned on here; no request is sent until onRefresh or
        // refreshIfFirst calls the presenter.
        setRefreshing(true);
        adapter.setOnItemClickListener(this);
        mLoadingStatusLayout.setSuccess();

        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (parentFragment != null) {
                    if (layoutManager != null) {
                        // Swipe refresh is allowed only when the app bar is fully expanded and the
                        // first visible item is at index 0, or there is none (-1). For example,
                        // offset 0 at position 3 disables it, and offset 0 at position 0 enables
                        // it.
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        LogUtils2.log(TAG, "mVerticalOffeset = " + verticalOffset + ",mFirstVisibleItemPosition = " + firstVisiblePosition);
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
        return "newPeople";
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
        // allows sticking with area type "4"; every other case hides it.
        if (customerInfoBean != null && "1".equals(customerInfoBean.certification)) {
            if (MsApplication.stickConfig != null) {
                if (MsApplication.stickConfig.ableToStick && MsApplication.stickConfig.actionTopAreaType.equals("4")) {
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
