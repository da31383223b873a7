/*
 * Builds the fan list from a RelationListAdapter fed by a ListPager. The pager requests each page
 * from getFansList2, takes homeDataDtos as the rows, and uses a predicate that holds only for a
 * non-null response with lastPageType 2 and at least one row. The activity, not the pager, owns
 * refresh: onRefresh reloads the first page and the new-fan count together, and initView calls it
 * once to fill the screen. A follow toggle changes the row's bean in place after the server
 * answers, without reloading the page.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.FollowNumBean;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.ListPager;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.adapter.RelationListAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * 我的粉丝: the user's fans (customer/v4/findMyFans), page by page. A row's button follows the fan
 * back, or cancels that follow. tv_new_count shows how many fans are new and opens the new fans.
 */
public class FanListActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public static final int PAGE_SIZE = 20;

    ImageView mIvReturn;
    TextView mTvTitle;
    RecyclerView mBlacklistRecycler;
    TextView mTvNewCount;
    SwipeRefreshLayout mSwLayout;

    private RelationListAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<HomeListBean, HomeListBean.HomeDataDtosBean> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fan_list;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的粉丝");
        mBlacklistRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RelationListAdapter(RelationListAdapter.TYPE_FANS, new ArrayList<HomeListBean.HomeDataDtosBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).customerId, false);
            }
        });
        mBlacklistRecycler.setAdapter(adapter);
        // The page number comes from the pager, and PAGE_SIZE is sent with every request.
        pager = new ListPager<>(this, adapter, mBlacklistRecycler, mSwLayout,
                page -> mApiService.getFansList2(MsApplication.customerId, page, PAGE_SIZE),
                bean -> bean.homeDataDtos,
                (bean, rows) -> bean != null && bean.lastPageType == 2 && !rows.isEmpty());
        // a pull reloads the new-fan count too
        mSwLayout.setOnRefreshListener(this);
        // The first load goes through onRefresh so that the count is fetched along with page one.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pager.refresh();
        loadNewCount();
    }

    private void loadNewCount() {
        addSubscribe(mApiService.getNewFollowNumber()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<FollowNumBean>() {
                    @Override
                    public void onNext(FollowNumBean bean) {
                        // A null body counts as 0. Any count above zero is shown in brackets, for
                        // example 3 gives 新粉丝(3), while 0 shows the bare label.
                        int count = bean == null ? 0 : bean.number;
                        mTvNewCount.setText(count > 0 ? "新粉丝(" + count + ")" : "新粉丝");
                    }
                }));
    }

    /**
     * Follows the fan back, or cancels the follow when the user already follows them.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the follow button acts; clicks on other child views of the row are ignored here.
        if (view.getId() != R.id.item_tv_follow) {
            return;
        }
        final HomeListBean.HomeDataDtosBean item = adapter.getItem(position);
        // The new state is the opposite of the row's current flag, and it also chooses which
        // request is sent.
        final boolean follow = !item.follow;
        addSubscribe((follow ? mApiService.addFollow(MsApplication.customerId, item.customerId)
                : mApiService.cancelFollow(MsApplication.customerId, item.customerId))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The flag changes only after the request completes, so a failed call
                        // leaves the button as it was. The whole list is then redrawn, not just
                        // the one row.
                        item.follow = follow;
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public void onViewClicked() {
        finish();
    }

    public void onViewTvNewCountClicked() {
        startActivity(new Intent(mActivity, NewFansActivity.class));
    }
}
