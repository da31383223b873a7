/*
 * Shows the user's new fans in a swipe-to-refresh list that ListPager fills page by page, and lets
 * each row's button toggle the follow. initView builds the adapter and makes a row tap open the
 * fan's profile. It then hands ListPager the page request, the row extractor and an end test, and
 * starts the first load. A follow tap calls addFollow or cancelFollow according to the row's
 * relation. Only after the server call completes is the relation flipped locally and the list
 * redrawn, so an error leaves the row unchanged.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.NewFansListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.ListPager;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.adapter.NewFansAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * 新粉丝: the user's new fans (customer/my/fans/new/list), page by page. A row's button follows the
 * fan (relation 2, not followed back) or cancels the follow.
 */
public class NewFansActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Rows requested per page; passed with the page number to getNewFansList.
     */
    public static final int PAGE_SIZE = 20;
    /** Relation of a fan the user follows back, and of one the user does not follow. */
    private static final int RELATION_MUTUAL = 1;
    private static final int RELATION_NOT_FOLLOWED = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fans_recycler)
    RecyclerView mFansRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;

    private NewFansAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<NewFansListBean, NewFansListBean.MyNewFansItemListBean> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_fans;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("新粉丝");
        mFansRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list starts empty; rows arrive only through the pager, which is given this adapter.
        adapter = new NewFansAdapter(mActivity, new ArrayList<NewFansListBean.MyNewFansItemListBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getItem reads the row at the tapped position when the tap happens, so it also
                // covers rows from pages loaded later.
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).customerId, false);
            }
        });
        mFansRecycler.setAdapter(adapter);
        // The third function is true only when the response is non-null, its lastPageType is 2 and
        // the page returned rows. A null response or an empty page makes it false.
        pager = new ListPager<>(this, adapter, mFansRecycler, mSwLayout,
                page -> mApiService.getNewFansList(page, PAGE_SIZE),
                bean -> bean.myNewFansItemList,
                (bean, rows) -> bean != null && bean.lastPageType == 2 && !rows.isEmpty());
        // Loads the first page once the list and the pager exist.
        pager.refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Child clicks from other views in a row are ignored.
        if (view.getId() != R.id.item_tv_follow) {
            return;
        }
        final NewFansListBean.MyNewFansItemListBean item = adapter.getItem(position);
        // Any relation other than 2, including the mutual value 1, is treated as followed, and the
        // tap leads to cancelFollow.
        final boolean follow = item.relation == RELATION_NOT_FOLLOWED;
        // Both calls pass the signed-in customer first and the fan second. The response goes
        // through the ioMain and handleResult transformers before ApiSubscriber sees it.
        addSubscribe((follow ? mApiService.addFollow(MsApplication.customerId, item.customerId)
                : mApiService.cancelFollow(MsApplication.customerId, item.customerId))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A follow success sets mutual (1) and a cancel sets not followed (2), so
                        // the next tap sends the opposite call. notifyDataSetChanged redraws every
                        // row, not only this one.
                        item.relation = follow ? RELATION_MUTUAL : RELATION_NOT_FOLLOWED;
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // The back arrow reaches this through NewFansActivityUnbinder.
        finish();
    }
}
