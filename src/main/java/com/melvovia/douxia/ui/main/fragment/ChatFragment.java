/*
 * Shows a two-column grid of "chat" home-list entries loaded through the injected presenter, which
 * reports back through the HomeListView callbacks. initViews builds the adapter and asks for the
 * first page; onRefresh and onLoadMoreRequested ask for more, onDataLoaded replaces the list,
 * onMoreDataLoaded appends to it, and showError ends any running load. The pull-to-refresh spinner
 * belongs to the parent MainFragment. That control is enabled only while the app bar is fully
 * expanded and the grid is at its first item, combining state cached by the scroll listener and by
 * onAppBarOffsetChanged.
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
import com.melvovia.douxia.ui.main.adapter.ChatAdapter;
import com.melvovia.douxia.util.RecyclerUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseMainListFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, HomeListView {

    public static final String TAG = "ActiveFragment";

    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.rl_to_top)
    RelativeLayout mRelTop;

    private GridLayoutManager mLayoutManager;
    private ChatAdapter mAdapter;
    private MainFragment mParentFragment;
    /**
     * Cleared by lazyLoad before its refresh, so that path refreshes at most once per fragment
     * instance.
     */
    private boolean mIsFirstLoad = true;
    /**
     * Cached by the scroll listener; 0 means the first item is showing, and -1 (no items) also
     * counts as being at the top.
     */
    private int mFirstVisiblePosition;
    /**
     * Last app bar offset passed in: 0 when fully expanded, negative while collapsing, so ">= 0"
     * means expanded.
     */
    private int mVerticalOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activite_list;
    }

    @Override
    public String getType() {
        return "chat";
    }

    @Override
    protected void initPresenter() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initCustomViews();
        // Null when the fragment is not nested, and then every call on the parent is skipped; a
        // parent of another type makes this cast throw.
        mParentFragment = (MainFragment) getParentFragment();
        // The type must be set before the first refresh below so that request already uses it.
        mPresenter.setType("chat");
        isLoading();
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                onRefresh();
            }
        });
        List<HomeListBean.HomeDataDtosBean> list = new ArrayList<>();
        mAdapter = new ChatAdapter(mContext, list);
        mLayoutManager = new GridLayoutManager(mContext, 2);
        mRcView.setLayoutManager(mLayoutManager);
        // The listener is tied to this RecyclerView so the adapter can call onLoadMoreRequested
        // when the list nears its end.
        mAdapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(mAdapter);
        setRefreshing(true);
        mPresenter.refresh();
        mAdapter.setOnItemClickListener(this);
        // Shows the list area at once; onDataLoaded switches to the no-data state later if the
        // first page comes back empty.
        mLoadingStatusLayout.setSuccess();
        mRcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mParentFragment != null) {
                    if (mLayoutManager != null) {
                        mFirstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                        // Example: offset 0 and first visible 0 enables refresh; first visible 3,
                        // or offset -120, disables it.
                        if (mVerticalOffset >= 0 && mFirstVisiblePosition <= 0) {
                            mParentFragment.setRefreshEnabled(true);
                        } else {
                            mParentFragment.setRefreshEnabled(false);
                        }
                    } else {
                        // Without a layout manager only the app bar offset decides.
                        if (mVerticalOffset >= 0) {
                            mParentFragment.setRefreshEnabled(true);
                        } else {
                            mParentFragment.setRefreshEnabled(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the same check as the scroll listener, but uses the position cached by the last scroll
     * event; storing the offset lets later scroll events use it too.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mVerticalOffset = verticalOffset;
        if (mParentFragment != null) {
            if (mLayoutManager != null) {
                if (mVerticalOffset >= 0 && mFirstVisiblePosition <= 0) {
                    mParentFragment.setRefreshEnabled(true);
                } else {
                    mParentFragment.setRefreshEnabled(false);
                }
            } else {
                if (mVerticalOffset >= 0) {
                    mParentFragment.setRefreshEnabled(true);
                } else {
                    mParentFragment.setRefreshEnabled(false);
                }
            }
        }
    }

    private void initCustomViews() {
    }

    @Override
    public void onRefresh() {
        setRefreshing(true);
        if (mAdapter != null) {
            // Load-more is switched off during a refresh so a next-page request cannot mix with
            // the new first page; onDataLoaded switches it back on only when more pages exist.
            mAdapter.setEnableLoadMore(false);
            mPresenter.refresh();
        } else {
            // Views are not built yet; initViews builds them and requests the first page itself.
            initViews();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<HomeListBean.HomeDataDtosBean> list = mAdapter.getData();
        // A tap first closes the first open like layout it finds and consumes the tap; only a tap
        // with none open goes on to the detail screen.
        for (HomeListBean.HomeDataDtosBean bean : list) {
            if (bean.isShowLikeLayout) {
                bean.isShowLikeLayout = false;
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        // The position indexes the adapter's data list directly.
        HomeListBean.HomeDataDtosBean homeDataDtosBean = list.get(position);
        CustomerInfoActivity.start(mContext, homeDataDtosBean.customerId, false);
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {

    }

    @OnClick(R.id.rl_to_top)
    public void onViewClicked() {
        mPresenter.toTop();
    }

    public void scrollToTop() {
        RecyclerUtils.scrollToTop(mRcView);
    }

    /**
     * Returns this for chaining; mPresenter must already be injected by initPresenter, or this
     * dereference fails.
     */
    public ChatFragment setUserVisible(boolean visible) {
        mPresenter.setUserVisible(visible);
        return this;
    }

    /**
     * Reports the presenter's visibility flag, or true before the presenter exists.
     */
    public boolean isLoading() {
        if (mPresenter != null) {
            return mPresenter.isUserVisible();
        }
        return true;
    }

    public void lazyLoad() {
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            onRefresh();
        }
    }

    public ChatFragment setKeyword(String keyword) {
        mPresenter.setKeyword(keyword);
        return this;
    }

    @Override
    public void onMoreDataLoaded(HomeListBean listBean) {
        if (listBean != null) {
            // Entries already present are dropped using the beans' equals: old [A, B] and page [B,
            // C] adds only [C].
            List<HomeListBean.HomeDataDtosBean> oldData = mAdapter.getData();
            List<HomeListBean.HomeDataDtosBean> data = new ArrayList<>();
            List<HomeListBean.HomeDataDtosBean> homeDataDtos = listBean.homeDataDtos;
            if (homeDataDtos != null) {
                for (HomeListBean.HomeDataDtosBean vo : homeDataDtos) {
                    if (!oldData.contains(vo)) {
                        data.add(vo);
                    }
                }
            }
            mAdapter.addData(data);
            // A null entry list still adds nothing and then ends or completes load-more as normal.
            if (listBean.lastPageType == 1) {
                //最后一页
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // A null page marks load-more as failed, so the footer can retry.
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onListUpdated(HomeListBean listBean) {

    }

    @Override
    public void onDataLoaded(HomeListBean listBean) {
        // Only a non-empty page replaces the data; for load-more, 2 turns it on and any other
        // value ends it.
        if (listBean != null && listBean.homeDataDtos != null && listBean.homeDataDtos.size() > 0) {
            mAdapter.setNewData(listBean.homeDataDtos);
            if (listBean.lastPageType == 2) { // 1:最后一页；2:不是最后一页
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            //没数据需要显示默认布局
            mAdapter.setNewData(new ArrayList<HomeListBean.HomeDataDtosBean>());
        }
        // The status view is chosen from the adapter's data after replacement, so an empty first
        // page shows the no-data text and icon, and its reload action calls onRefresh.
        List<HomeListBean.HomeDataDtosBean> list = mAdapter.getData();
        if (list.size() > 0) {
            mLoadingStatusLayout.setSuccess();
        } else {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
        }
        setRefreshing(false);
    }


    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        setRefreshing(false);
        // loadMoreFail is called only when a next-page load is running, so a failed refresh leaves
        // the footer alone.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateTopView() {
        // The button is visible only when the cached customer info exists and its certification is
        // "1"; null info or any other value hides it.
        CustomerInfoBean bean = MsApplication.sCustomerInfo;
        if (bean != null) {
            if ("1".equals(bean.certification)) {
                mRelTop.setVisibility(View.VISIBLE);
            } else {
                mRelTop.setVisibility(View.GONE);
            }
        } else {
            mRelTop.setVisibility(View.GONE);
        }
    }

    public void setRefreshing(boolean refresh) {
        // Does nothing when there is no parent fragment.
        if (mParentFragment != null) {
            mParentFragment.setRefreshing(refresh);
        }
    }
}
