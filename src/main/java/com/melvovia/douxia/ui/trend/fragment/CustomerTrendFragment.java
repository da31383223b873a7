/*
 * Shows one customer's dynamics in a TrendAdapter and pages by the last dynamic id that the
 * adapter reports. The first page arrives in one of two ways. setDynamicList can hand it in, and
 * it is held in pendingData until initEventAndData has built the adapter. Otherwise, when autoLoad
 * is set, loadPage(false) fetches it. Deletion and follow events from RxBus edit the rows in
 * place; a deletion seen while the fragment is not resumed sets needRefresh, and onResume then
 * reloads the first page. A listener given to refresh is run once by refreshDone after the next
 * answer or failure.
 */
package com.melvovia.douxia.ui.trend.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DeleteTrendEvent;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.FollowTrendEvent;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * One user's dynamics. On the profile the first page comes with the profile (setDynamicList);
 * with autoLoad (the user's dynamics screen) the fragment loads it itself. Further pages follow
 * the id of the last dynamic shown.
 */
public class CustomerTrendFragment extends SimpleFragment {

    private RecyclerView mRecyclerView;
    private TrendAdapter adapter;
    /**
     * Kept as text from the arguments. loadPage parses it into an int and does nothing when it is
     * empty or not a number.
     */
    private String customerId;
    private boolean autoLoad;
    /**
     * A first page handed in before the adapter exists. initEventAndData shows it and clears it.
     */
    private TrendListData pendingData;
    /**
     * The cursor for the next page: the value adapter.showPage returns after each shown page. It
     * is sent only for load more, and a first page sends 0.
     */
    private int lastDynamicId;
    /**
     * Set when a deletion arrives while the fragment is not resumed. loadPage clears it.
     */
    private boolean needRefresh;
    /**
     * Run and cleared by refreshDone; it is null when nobody is waiting.
     */
    private Runnable refreshDoneListener;

    public static CustomerTrendFragment newInstance(String customerId) {
        // Without autoLoad the fragment waits for setDynamicList to bring the first page.
        return newInstance(customerId, false);
    }

    public static CustomerTrendFragment newInstance(String customerId, boolean autoLoad) {
        CustomerTrendFragment fragment = new CustomerTrendFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        args.putBoolean("autoLoad", autoLoad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_trend;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            customerId = args.getString("customerId");
            autoLoad = args.getBoolean("autoLoad");
        }
    }

    @Override
    protected void initEventAndData() {
        mRecyclerView = findView(R.id.customer_trend_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TrendAdapter(activity, new ArrayList<DynamicsEntity>());
        // The avatar of this user leads to the page one is on already.
        adapter.setSelfLimit(true, customerId);
        adapter.setElevationEnabled(false);
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_list_empty, mRecyclerView, false));
        // The end of the list asks for the next page, which goes through the lastDynamicId cursor.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPage(true);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        addSubscribe(RxBus.getDefault().toFlowable(DeleteTrendEvent.class)
                .compose(RxSchedulers.<DeleteTrendEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent event) {
                        // event.position is an adapter position that includes headers; onDeleted
                        // turns it into a data index.
                        onDeleted(event.position);
                    }
                }));
        addSubscribe(RxBus.getDefault().toFlowable(FollowTrendEvent.class)
                .compose(RxSchedulers.<FollowTrendEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<FollowTrendEvent>() {
                    @Override
                    public void onNext(FollowTrendEvent event) {
                        // Every row by the followed customer is updated, not only the one tapped,
                        // and then the whole list redraws.
                        for (DynamicsEntity item : adapter.getData()) {
                            if (item.customerInfoDto != null && item.customerInfoDto.customerId == event.customerId) {
                                item.followMySelf = event.isFollow;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
        // pendingData comes before autoLoad, so a page already handed in is not fetched again.
        if (pendingData != null) {
            showPage(pendingData, false);
            pendingData = null;
        } else if (autoLoad) {
            loadPage(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initEventAndData has run, so no reload starts before then.
        if (needRefresh && adapter != null) {
            refresh();
        }
    }

    /**
     * The first page, as the profile brings it.
     */
    public void setDynamicList(TrendListData data) {
        // Before the adapter exists the page waits in pendingData, and a later call before then
        // replaces the earlier page.
        if (adapter == null) {
            pendingData = data;
        } else {
            showPage(data, false);
        }
    }

    /**
     * Reloads the first page; the listener (may be null) runs when the answer is in.
     */
    public void refresh(Runnable doneListener) {
        // This replaces any earlier listener that has not run yet. If the adapter is not built
        // yet, no load starts and the listener waits for the next answer.
        refreshDoneListener = doneListener;
        refresh();
    }

    public void refresh() {
        if (adapter != null) {
            loadPage(false);
        }
    }

    private void onDeleted(int position) {
        // While the fragment is not resumed it removes no row. It marks needRefresh instead, and
        // onResume reloads the first page.
        if (!isResumed()) {
            needRefresh = true;
            return;
        }
        // For example, position 3 with one header removes data index 2. An index outside the data
        // is ignored.
        int index = position - adapter.getHeaderLayoutCount();
        if (index >= 0 && index < adapter.getData().size()) {
            adapter.remove(index);
        }
    }

    private void loadPage(final boolean loadMore) {
        // With no customer id or no apiService nothing loads, and a waiting refresh listener is
        // not run.
        if (TextUtils.isEmpty(customerId) || apiService == null) {
            return;
        }
        int id;
        try {
            id = Integer.parseInt(customerId);
        } catch (NumberFormatException e) {
            return;
        }
        // needRefresh is cleared when a load starts, not when it succeeds, so a failed reload is
        // not tried again on the next resume.
        needRefresh = false;
        addSubscribe(apiService.getOwnTrendList(loadMore ? lastDynamicId : 0, id)
                .compose(RxSchedulers.<HttpResponse<TrendListData>>applySchedulers())
                .compose(RxSchedulers.<TrendListData>handleResult())
                .subscribeWith(new ApiSubscriber<TrendListData>(context) {
                    @Override
                    public void onNext(TrendListData data) {
                        showPage(data, loadMore);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        refreshDone();
                        if (loadMore) {
                            // Only a failed load more is reported to the adapter. A failed first
                            // page leaves the rows as they were.
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showPage(TrendListData data, boolean loadMore) {
        // The refresh listener runs before the page is shown, on every answer, first page or more.
        refreshDone();
        // adapter.showPage receives the old cursor and returns the new one, which is stored for
        // the next load more.
        lastDynamicId = adapter.showPage(data, loadMore, lastDynamicId);
    }

    private void refreshDone() {
        if (refreshDoneListener != null) {
            // The listener is cleared before it runs, so it runs at most once, even if it calls
            // refresh with a new listener.
            Runnable listener = refreshDoneListener;
            refreshDoneListener = null;
            listener.run();
        }
    }
}
