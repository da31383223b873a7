/*
 * Builds a paged list of audio dynamics through TrendAdapter, under a header that holds a
 * horizontal strip of hot dynamics. A refresh, on first load or on a swipe, reloads the hot strip
 * and asks for the first page with cursor 0. Scrolling to the end asks for the next page from
 * lastDynamicId. Both paths end in TrendAdapter.showPage, which renders the page and returns the
 * cursor for the following request, so lastDynamicId is the only paging state kept here. Tapping a
 * hot item opens its detail.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.HotDynamicList;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.HotTrendHeaderAdapter;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio dynamics, newest first and paged, under a strip of the hot ones. Each plays in its
 * row (after the pay check of TrendAdapter).
 */
public class AudioDynamicActivity extends SimpleActivity {

    /**
     * The number of rows asked for per request, for the first page and for later ones.
     */
    private static final int PAGE_SIZE = 20;

    private SwipeRefreshLayout mSwView;
    private TrendAdapter adapter;
    private HotTrendHeaderAdapter hotAdapter;
    private View hotLayout;
    /**
     * The paging cursor returned by TrendAdapter.showPage; every refresh sends 0 instead.
     */
    private int lastDynamicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_dynamic;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("语音动态");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwView = findViewById(R.id.sw_view);
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe is a full refresh, not a request for the next page.
                loadData(false);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.audio_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TrendAdapter(this, new ArrayList<DynamicsEntity>());
        // Popular audio dynamics wear the voice badge.
        adapter.setPopType(1);

        // The header is inflated against the list for its layout params but is not attached,
        // because addHeaderView adds it to the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_trend_index_header, recyclerView, false);
        hotLayout = header.findViewById(R.id.layout_hot);
        header.findViewById(R.id.tv_more_topic).setVisibility(View.GONE);
        RecyclerView hotRecycler = header.findViewById(R.id.recycler_hot);
        hotRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        hotAdapter = new HotTrendHeaderAdapter(new ArrayList<HotDynamicList.DynamicHotListBean>());
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HotDynamicList.DynamicHotListBean item = hotAdapter.getItem(position);
                // getItem returns null for a position outside the data, so a stale tap opens
                // nothing.
                if (item != null) {
                    TrendDetailActivity.start(AudioDynamicActivity.this, item.dynamicId, TrendDetailActivity.TYPE_DETAIL);
                }
            }
        });
        hotRecycler.setAdapter(hotAdapter);
        adapter.addHeaderView(header);
        // Bound to the RecyclerView so the adapter fires loadData(true) when the end of the list
        // comes into view.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    private void loadData(final boolean loadMore) {
        // Only a refresh reloads the hot strip; paging leaves it unchanged.
        if (!loadMore) {
            loadHot();
        }
        // Example: the first refresh sends cursor 0 and 20 rows. If showPage then returned 345,
        // scrolling down sends 345 and 20 for the next page.
        addSubscribe(apiService.getTrendNewestVoiceList(loadMore ? lastDynamicId : 0, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<TrendListData>>applySchedulers())
                .compose(RxSchedulers.<TrendListData>handleResult())
                .subscribeWith(new ApiSubscriber<TrendListData>(this) {
                    @Override
                    public void onNext(TrendListData data) {
                        showPage(data, loadMore);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The spinner is stopped on failure too; otherwise a failed swipe would
                        // leave it spinning.
                        mSwView.setRefreshing(false);
                        if (loadMore) {
                            // Only a paging request switches the load-more footer to its failed
                            // state. A failed refresh leaves the current rows as they were.
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showPage(TrendListData data, boolean loadMore) {
        mSwView.setRefreshing(false);
        // The returned cursor replaces the old one, so the next load-more continues after this
        // page.
        lastDynamicId = adapter.showPage(data, loadMore, lastDynamicId);
    }

    private void loadHot() {
        addSubscribe(apiService.getHotVoiceList()
                .compose(RxSchedulers.<HttpResponse<HotDynamicList>>applySchedulers())
                .compose(RxSchedulers.<HotDynamicList>handleResult())
                .subscribeWith(new ApiSubscriber<HotDynamicList>() {
                    @Override
                    public void onNext(HotDynamicList hot) {
                        // A null body or a null list becomes an empty list, so setNewData always
                        // gets a list and the strip can hide.
                        List<HotDynamicList.DynamicHotListBean> list = hot == null || hot.dynamicHotList == null
                                ? new ArrayList<HotDynamicList.DynamicHotListBean>() : hot.dynamicHotList;
                        hotAdapter.setNewData(list);
                        // The hot section is hidden, rather than shown empty, when nothing comes
                        // back.
                        hotLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }));
    }
}
