/*
 * Lists the visitors of the customer named by the "targetId" extra, with pull-to-refresh,
 * page-by-page loading, a banner header and a per-row hide action behind a confirm dialog.
 * loadData restarts at page 1 and replaces the shown rows. onLoadMoreRequested appends the page at
 * pageIndex. Both advance pageIndex only when a response is not marked as the last page.
 * visitedList is handed to the adapter, and the row click and hide actions index into it by
 * adapter position. Opening one's own visitor list also sends a refresh notice to the server.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomePageBannerBean;
import com.melvovia.douxia.module.bean.VisitedBean;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.adapter.VisitedAdapter;
import com.melvovia.douxia.ui.mine.view.HomeBannerView;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 看了我的
 *
 */
public class WhoVisitedMeActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rcv_msg_log)
    RecyclerView mReceiveGiftRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;

    @Inject
    ApiService2 apiService;

    private VisitedAdapter visitedAdapter;
    private ArrayList<VisitedBean.DataBean> visitedList;
    private HomeBannerView bannerView;
    /**
     * Read from the intent; it picks whose visitors are requested and is compared with the current
     * customer's id.
     */
    private String targetId;
    /**
     * Rows asked for per request; pageIndex is the next page to request and is reset to 1 by
     * loadData.
     */
    int pageSize = 18;
    int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visited_log;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.tx_visited_me);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A title extra replaces the default heading with that title followed by the tx_de_visited
        // suffix.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title + getString(R.string.tx_de_visited));
        }
        targetId = intent.getStringExtra("targetId");

        visitedList = new ArrayList<>();
        mReceiveGiftRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        visitedAdapter = new VisitedAdapter(this, visitedList, targetId);
        visitedAdapter.setOnLoadMoreListener(this, mReceiveGiftRecycler);
        // Keeps load-more from firing while the loaded rows do not fill a page.
        visitedAdapter.disableLoadMoreIfNotFullPage();
        visitedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                VisitedBean.DataBean bean = visitedList.get(position);
                // The customer id is joined with an empty string to pass it as text.
                CustomerInfoActivity.start(mContext, bean.customerId + "", false);
            }
        });
        mReceiveGiftRecycler.setAdapter(visitedAdapter);
        // The status layout starts in its success state; a failed first load switches it to the
        // failure text.
        mLoadingStatusLayout.setSuccess();
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        loadData();

        //查看自己的访客时通知服务端
        if (targetId.equals(MsApplication.customerId)) {
            // The response body is not used; onNext does nothing.
            addSubscribe((Disposable) apiService.postCustomerVisitCountInfoFresh().compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {

                        }
                    }));
        }
        // Child-view clicks go to onItemChildClick, which acts only on the delete button.
        visitedAdapter.setOnItemChildClickListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    private void loadData() {
        // Resetting to page 1 makes pull-to-refresh start again from the first page.
        pageIndex = 1;
        mSwLayout.setRefreshing(true);
        addSubscribe(apiService.getVisitors(targetId, pageIndex, pageSize)
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVisited((VisitedBean) o);
                    }

                    public void handleVisited(VisitedBean visitedBean) {
                        // lastPageType 1 marks the final page: load-more is ended and pageIndex
                        // stays put. Example: a first response that is not final moves pageIndex
                        // from 1 to 2, so the next load-more asks for page 2.
                        if (visitedBean.lastPageType == 1) {
                            if (visitedBean.data == null) {
                                // A final page with no data shows a "no data" failure state
                                // instead of clearing the rows.
                                mLoadingStatusLayout.setLoadingFailed("没有数据");
                            } else {
                                visitedAdapter.replaceData(visitedBean.data);
                                visitedAdapter.loadMoreEnd();
                            }

                        } else {
                            pageIndex++;
                            visitedAdapter.replaceData(visitedBean.data);
                            visitedAdapter.loadMoreComplete();
                            mLoadingStatusLayout.setSuccess();
                            visitedAdapter.setEnableLoadMore(true);
                        }
                        // The refresh spinner is stopped after either branch.
                        if (mSwLayout.isRefreshing()) {
                            mSwLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the error's display text is shown in the status layout and
                        // the spinner is stopped.
                        mLoadingStatusLayout.setLoadingFailed(e.getDisplayMessage());
                        mSwLayout.setRefreshing(false);
                    }
                }));

        // handleResult turns the response into the HomePageBannerBean that onNext casts to.
        addSubscribe((Disposable) apiService.getVisitBannerList().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleBanner((HomePageBannerBean) o);
            }

            public void handleBanner(HomePageBannerBean homePageBannerBean) {
                // A missing or empty banner list leaves any existing header unchanged.
                if (homePageBannerBean == null || homePageBannerBean.list == null || homePageBannerBean.list.size() <= 0) {
                    return;
                }
                // The header is created and attached only once; later refreshes only set new data
                // on it.
                if (bannerView == null) {
                    bannerView = new HomeBannerView(WhoVisitedMeActivity.this.mContext);
                    View headerView = bannerView.getView();
                    visitedAdapter.setHeaderView(headerView);
                }
                bannerView.setData(homePageBannerBean);
            }
        }));
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page that the previous successful load moved pageIndex to.
        addSubscribe(apiService.getVisitors(targetId, pageIndex, pageSize).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleVisited((VisitedBean) o);
            }

            public void handleVisited(VisitedBean visitedBean) {
                // New rows are appended. A final page ends load-more without moving pageIndex; any
                // other page advances it for the next request.
                visitedAdapter.addData(visitedBean.data);
                visitedAdapter.notifyDataSetChanged();
                if (visitedBean.lastPageType == 1) {
                    visitedAdapter.loadMoreEnd();
                } else {
                    mLoadingStatusLayout.setSuccess();
                    visitedAdapter.loadMoreComplete();
                    pageIndex++;
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // pageIndex is unchanged after a failure, so a retry asks for the same page.
                visitedAdapter.loadMoreFail();
            }
        }));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.tv_del) {
            confirmHideVisitor(position);
        }
    }


    private void confirmHideVisitor(int position) {
        DialogUtils.showDialog(mContext, getString(R.string.tx_pay10_hide_visitor), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is captured when the dialog opens. On success, that row is removed
                // from visitedList and the whole list is redrawn; on failure, the error code and
                // message go to AppUtils.handleErrorCode.
                addSubscribe((Disposable) apiService.hideVisitor(visitedList.get(position).customerId)
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<Object>(mContext) {
                            @Override
                            public void onNext(Object o) {
                                visitedList.remove(position);
                                visitedAdapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                AppUtils.handleErrorCode(WhoVisitedMeActivity.this.mContext, e.getCode(), e.getDisplayMessage());
                            }
                        }));
                // The dialog closes as soon as the request is sent, without waiting for its
                // result.
                dialog.dismiss();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
