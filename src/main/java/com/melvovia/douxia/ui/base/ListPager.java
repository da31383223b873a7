/*
 * Keeps one page counter and three callbacks: request fetches a page, rows pulls out its items,
 * and more decides whether to go on. The adapter's load-more and the layout's pull gesture both
 * end in load(). Each answer flows through show(), which replaces or appends rows and then
 * advances page or ends loading. Subscriptions are handed to the activity, so they end with it.
 */
package com.melvovia.douxia.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Page-by-page loading of a list screen: {@link #refresh()} asks for page 1 with the refresh
 * spinner on, {@link #load()} for the next page; page 1 replaces the rows (the empty view shows when
 * there are none), later pages add theirs, and the adapter learns whether more pages follow.
 *
 * @param <B> the answer of one page
 * @param <T> one row
 */
public class ListPager<B, T> {

    /** Asks the server for one 1-based page. */
    public interface Request<B> {
        Flowable<HttpResponse<B>> page(int page);
    }

    /** The rows of one answer, or null when it has none. */
    public interface Rows<B, T> {
        List<T> of(B bean);
    }

    /** Whether more pages follow this answer, whose rows are given. */
    public interface More<B, T> {
        boolean after(B bean, List<T> rows);
    }

    private final SkinActivity activity;
    private final BaseQuickAdapter<T, ?> adapter;
    private final SwipeRefreshLayout swLayout;
    private final Request<B> request;
    private final Rows<B, T> rows;
    private final More<B, T> more;
    /** 1-based page to ask for next. */
    private int page = 1;

    /** Also hands the list's load-more and the layout's pull to refresh to this pager. */
    public ListPager(SkinActivity activity, BaseQuickAdapter<T, ?> adapter, RecyclerView list,
                     SwipeRefreshLayout swLayout, Request<B> request, Rows<B, T> rows, More<B, T> more) {
        this.activity = activity;
        this.adapter = adapter;
        this.swLayout = swLayout;
        this.request = request;
        this.rows = rows;
        this.more = more;
        // The adapter calls this when the list is scrolled to its end; the RecyclerView is passed
        // so the adapter can watch it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, list);
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /** Loads page 1 again. */
    public void refresh() {
        page = 1;
        // The spinner is turned on in code too, since refresh() may be called without the pull
        // gesture.
        swLayout.setRefreshing(true);
        load();
    }

    /** Loads the next page. */
    public void load() {
        // This is captured before the request, so an answer is handled as the first page or not
        // according to the page it was asked for, even if page changes meanwhile.
        final boolean first = page == 1;
        activity.addSubscribe(request.page(page)
                .compose(RxSchedulers.<HttpResponse<B>>ioMain())
                .compose(RxSchedulers.<B>handleResult())
                .subscribeWith(new ApiSubscriber<B>(activity) {
                    @Override
                    public void onNext(B bean) {
                        swLayout.setRefreshing(false);
                        show(first, bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        swLayout.setRefreshing(false);
                        // page is left unchanged, so the adapter's retry asks for the same page
                        // again.
                        adapter.loadMoreFail();
                    }
                }));
    }

    private void show(boolean first, B bean) {
        List<T> list = new ArrayList<>();
        // A null bean counts as a page with no rows, but more.after still receives it, so a More
        // must accept null.
        List<T> got = bean == null ? null : rows.of(bean);
        if (got != null) {
            list.addAll(got);
        }
        if (first) {
            // The empty view is set on every first page, so an empty result shows the empty
            // layout.
            adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null));
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Example: refresh gets 20 rows and more says yes, so they replace the list and page
        // becomes 2. load then gets 5 rows and more says no, so they are appended and loadMoreEnd
        // stops further requests.
        if (more.after(bean, list)) {
            page++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
