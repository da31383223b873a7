/*
 * Shows a paged list of visited users. initView wires back, pull-to-refresh, the row binding and
 * load-more, and initData then fetches page 1. Every fetch goes through loadPage, which asks the
 * data manager for one page and passes it through RxSchedulers.ioMain and handleResult. showPage
 * then merges the page into the visits list that backs the adapter. The page field moves only when
 * a page arrives, so a failed load-more asks for the same next page again.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.AccessListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.VisitedBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * My footprints: the users one has visited (app/getMyAccessList), page by page from page 1, with
 * pull to refresh and loading more at the end. A row opens that user's profile.
 */
public class AccessListActivity extends SimpleActivity {

    /**
     * The adapter is built on this same list. showPage changes it in place and then calls
     * notifyDataSetChanged, so the rows always mirror it.
     */
    private final List<VisitedBean.DataBean> visits = new ArrayList<>();
    private BaseQuickAdapter<VisitedBean.DataBean, BaseViewHolder> accessAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * Holds the last page that loaded. It starts at 1 and only showPage sets it, so load-more asks
     * for page + 1; after page 1 arrives, the next request is for page 2.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_access_title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmpty = findViewById(R.id.tv_empty);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which makes showPage clear the list
                // before adding rows.
                loadPage(1);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_access);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accessAdapter = new BaseQuickAdapter<VisitedBean.DataBean, BaseViewHolder>(R.layout.item_access_list, visits) {
            @Override
            protected void convert(BaseViewHolder helper, VisitedBean.DataBean item) {
                // Sex "1" selects the male icon and placeholder; any other value, including null,
                // falls back to the female ones.
                boolean male = "1".equals(item.sex);
                helper.setText(R.id.tv_nickname, item.nickName == null ? "" : item.nickName)
                        .setText(R.id.tv_age, String.valueOf(StringUtils.getAgeFromBirthday(item.birthday)))
                        .setText(R.id.tv_access_time, item.date == null ? "" : item.date)
                        .setImageResource(R.id.iv_sex, male ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
                ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.getThumbnailUrl(item.photo),
                        male ? R.drawable.ic_boy : R.drawable.ic_girl, (ImageView) helper.getView(R.id.iv_photo));
            }
        };
        accessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes visits directly, which works because the adapter was
                // created on that list.
                CustomerInfoActivity.start(AccessListActivity.this, visits.get(position).customerId, false);
            }
        });
        accessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one loaded. A failure leaves page unchanged, so
                // the next load-more request asks for that page again.
                loadPage(page + 1);
            }
        }, recyclerView);
        recyclerView.setAdapter(accessAdapter);
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    private void loadPage(final int pageToLoad) {
        addSubscribe(mDataManager.getMyAccessList(pageToLoad)
                .compose(RxSchedulers.<HttpResponse<AccessListBean>>ioMain())
                .compose(RxSchedulers.<AccessListBean>handleResult())
                .subscribeWith(new ApiSubscriber<AccessListBean>(this) {
                    @Override
                    public void onNext(AccessListBean bean) {
                        // A null bean or null data counts as an empty page, which showPage turns
                        // into the end of loading.
                        showPage(pageToLoad, bean == null || bean.data == null ? new ArrayList<VisitedBean.DataBean>() : bean.data);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Lets the base subscriber report the error, then stops the refresh
                        // spinner and marks load-more as failed.
                        super.onError(ex);
                        mRefreshLayout.setRefreshing(false);
                        accessAdapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Merges one loaded page: page 1 replaces the list and later pages append. For example, if
     * page 3 comes back empty, nothing is appended and loadMoreEnd is called.
     */
    private void showPage(int loadedPage, List<VisitedBean.DataBean> items) {
        mRefreshLayout.setRefreshing(false);
        page = loadedPage;
        if (loadedPage == 1) {
            visits.clear();
        }
        visits.addAll(items);
        accessAdapter.notifyDataSetChanged();
        // Only an empty page ends loading. Any non-empty page, even a short one, allows another
        // load-more request.
        if (items.isEmpty()) {
            accessAdapter.loadMoreEnd();
        } else {
            accessAdapter.loadMoreComplete();
        }
        // The empty hint depends on the whole list, not on this page, so an empty later page keeps
        // it hidden.
        mTvEmpty.setVisibility(visits.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
