/*
 * Shows a paged feed of dynamics below a header with a hot-dynamics strip and a topics link, plus
 * an optional banner row at the top. The parent TrendFragment writes the public filter fields,
 * then calls refreshData, onSelected, checkAutoRefresh and onAppBarOffsetChanged. loadData picks
 * one of three requests from those fields; a first-page load also reloads the header and resets
 * the staleness state, and showList merges promotions and the banner into the page. RxBus events
 * either patch rows in place or set needRefresh, so the next onSelected or checkAutoRefresh
 * reloads.
 */
package com.melvovia.douxia.ui.trend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.DeleteTrendEvent;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.FollowTrendEvent;
import com.melvovia.douxia.module.bean.HotDynamicList;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TopicListBannerBean;
import com.melvovia.douxia.module.bean.TrendCityEvent;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.HotTrendHeaderAdapter;
import com.melvovia.douxia.ui.trend.activity.MoreTopicActivity;
import com.melvovia.douxia.ui.trend.activity.ReleaseTrendActivity;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamics list of the dynamics tab. TrendFragment sets the filter fields (from the location
 * and the filter dialog) and asks for refreshes; the list shown follows them: the dynamics of the
 * people one follows when certification is set, else those of the city or province (areaType 1),
 * else the nationwide recommended list, each paged by the id of the last dynamic.
 */
public class TrendIndexFragment extends SimpleFragment {

    public static final String TAG = "TrendIndexFragment";
    /**
     * Only the nationwide request sends a page size; the other two leave it to the server.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * A list older than this is reloaded when the tab comes back.
     */
    private static final long AUTO_REFRESH_MILLIS = 5 * 60 * 1000L;

    @BindView(R.id.trend_recycler)
    RecyclerView mRecyclerView;

    public boolean isLocated;
    /**
     * city and province are sent only when areaType is 1, or for the following list under the same
     * rule.
     */
    public String city;
    public String province;
    /**
     * 1: the dynamics of city (or of province when isAllProvince); 2: nationwide.
     */
    public int areaType = 2;
    /**
     * The sex picked in the filter dialog; null for everyone.
     */
    public Integer sortType;
    /**
     * Only the dynamics of the people one follows.
     */
    public boolean certification;
    /**
     * When true, the city is dropped from area requests so the whole province's dynamics come
     * back.
     */
    public boolean isAllProvince;
    /**
     * The keyword picked in the filter dialog; 0 for all.
     */
    public int keyWordId;
    /**
     * Set by TrendFragment once a filter is applied; it colours the filter button.
     */
    public boolean isFiltered;

    private TrendAdapter adapter;
    private HotTrendHeaderAdapter hotAdapter;
    private View hotLayout;
    /**
     * The synthetic banner row, kept so a refresh can put it back on top and showBanner can find
     * and replace it.
     */
    private DynamicsEntity bannerItem;
    /**
     * Paging cursor: the id of the last regular dynamic of the newest page, taken before
     * promotions are inserted.
     */
    private int lastDynamicId;
    /**
     * Set when a first-page request is sent, not when it succeeds.
     */
    private long lastLoadTime;
    /**
     * Marks the list stale; it is cleared only when a first-page load starts.
     */
    private boolean needRefresh;

    public static TrendIndexFragment newInstance(int type) {
        TrendIndexFragment fragment = new TrendIndexFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend_index;
    }

    @Override
    protected void initEventAndData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TrendAdapter(activity, new ArrayList<DynamicsEntity>());
        // The header is added before the empty view, and setHeaderAndEmpty(true) keeps it shown
        // while the list is empty.
        adapter.addHeaderView(createHeader(mRecyclerView));
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_list_empty, mRecyclerView, false));
        adapter.setHeaderAndEmpty(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request continues from lastDynamicId.
                loadData(true);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        bindEvents();
        // Events are bound before the first load, so deletes or follows that arrive while it is in
        // flight are not missed.
        loadData(false);
    }

    /**
     * The header: the hot dynamics strip and the way to all topics.
     */
    private View createHeader(ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; the adapter attaches it
        // as a header.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_trend_index_header, parent, false);
        hotLayout = header.findViewById(R.id.layout_hot);
        RecyclerView hotRecycler = header.findViewById(R.id.recycler_hot);
        hotRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        hotAdapter = new HotTrendHeaderAdapter(new ArrayList<HotDynamicList.DynamicHotListBean>());
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotDynamicList.DynamicHotListBean item = hotAdapter.getItem(position);
                // getItem can give null for a position outside the data, so the click is ignored
                // then.
                if (item != null) {
                    TrendDetailActivity.start(context, item.dynamicId, 1);
                }
            }
        });
        hotRecycler.setAdapter(hotAdapter);
        header.findViewById(R.id.tv_more_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new android.content.Intent(context, MoreTopicActivity.class));
            }
        });
        return header;
    }

    private void bindEvents() {
        addSubscribe(RxBus.getDefault().toFlowable(DeleteTrendEvent.class)
                .compose(RxSchedulers.<DeleteTrendEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent event) {
                        onDeleted(event.position);
                    }
                }));
        addSubscribe(RxBus.getDefault().toFlowable(FollowTrendEvent.class)
                .compose(RxSchedulers.<FollowTrendEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<FollowTrendEvent>() {
                    @Override
                    public void onNext(FollowTrendEvent event) {
                        // An author can have several dynamics in the list, so every row by that
                        // customer takes the new follow state; the whole list then redraws.
                        for (DynamicsEntity item : adapter.getData()) {
                            if (item.customerInfoDto != null && item.customerInfoDto.customerId == event.customerId) {
                                item.followMySelf = event.isFollow;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
        addSubscribe(RxBus.getDefault().toFlowable(ReleaseTrendActivity.ReleasedEvent.class)
                .compose(RxSchedulers.<ReleaseTrendActivity.ReleasedEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<ReleaseTrendActivity.ReleasedEvent>() {
                    @Override
                    public void onNext(ReleaseTrendActivity.ReleasedEvent event) {
                        // A newly released dynamic is not inserted here; the list is only marked
                        // stale and reloaded later by onSelected or checkAutoRefresh.
                        needRefresh = true;
                    }
                }));
    }

    /**
     * The event carries the row's adapter position in the list it came from. Only a delete made
     * in this list (the screen in front) maps to a row here; one made on another screen reloads
     * the list when it comes back.
     */
    private void onDeleted(int position) {
        // A delete made while another screen is in front cannot be mapped to a row here, so the
        // whole list is reloaded later instead.
        if (!isResumed()) {
            needRefresh = true;
            return;
        }
        // The event position counts header rows; with one header, position 3 is data index 2.
        // Positions outside the data are ignored.
        int index = position - adapter.getHeaderLayoutCount();
        if (index >= 0 && index < adapter.getData().size()) {
            adapter.remove(index);
        }
    }

    /**
     * Loads the first page (refresh) or the page after the last dynamic shown (loadMore).
     */
    public void loadData(final boolean loadMore) {
        // Called before initEventAndData has built the adapter or apiService is injected, the load
        // is only remembered; onSelected or checkAutoRefresh runs it once the view exists.
        if (adapter == null || apiService == null) {
            needRefresh = true;
            return;
        }
        // A refresh starts from 0; load-more continues after the last regular dynamic shown.
        final int beginId = loadMore ? lastDynamicId : 0;
        // 0 means all keywords and is sent as null on the same-city request; the nationwide
        // request gets keyWordId as is, 0 included.
        Integer keyWord = keyWordId == 0 ? null : keyWordId;
        Flowable<HttpResponse<TrendListData>> request;
        // The following filter wins over areaType and sends no keyword. With areaType 1 and
        // isAllProvince true, only the province goes out and the city is null.
        if (certification) {
            request = apiService.getLikeTrendList(beginId, areaType == 1 ? province : null,
                    areaType == 1 && !isAllProvince ? city : null, sortType);
        } else if (areaType == 1) {
            request = apiService.getHomeSameCityDynamic(beginId, province, isAllProvince ? null : city, sortType, keyWord);
        } else {
            request = apiService.getNearbyDynamic(beginId, keyWordId, PAGE_SIZE, sortType);
        }
        // Only a first page resets staleness, stamps the load time and reloads the header;
        // load-more pages leave all three alone.
        if (!loadMore) {
            needRefresh = false;
            lastLoadTime = System.currentTimeMillis();
            loadHeader();
        }
        addSubscribe(request.compose(RxSchedulers.<HttpResponse<TrendListData>>applySchedulers())
                .compose(RxSchedulers.<TrendListData>handleResult())
                .subscribeWith(new ApiSubscriber<TrendListData>(context) {
                    @Override
                    public void onNext(TrendListData data) {
                        showList(data, loadMore);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The parent's pull-to-refresh spinner is stopped on failure as on
                        // success; a failed load-more is reported to the adapter as a failure
                        // rather than as the end.
                        stopParentRefresh();
                        if (loadMore && adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showList(TrendListData data, boolean loadMore) {
        // The spinner is stopped even if the view is already gone.
        stopParentRefresh();
        if (adapter == null) {
            return;
        }
        // The page is built in a new list so promotions and the banner can be inserted without
        // touching data.dynamics.
        List<DynamicsEntity> page = new ArrayList<>();
        if (data != null && data.dynamics != null) {
            page.addAll(data.dynamics);
        }
        if (!page.isEmpty()) {
            // Only regular dynamics set the cursor, so an inserted promotion never becomes the
            // next page's start.
            lastDynamicId = page.get(page.size() - 1).dynamicId;
        }
        if (!loadMore && data != null && data.dynamicPromoteList != null) {
            // Promoted dynamics take their rank (1 is the top) in the first page.
            for (TrendListData.DynamicPromoteBean promote : data.dynamicPromoteList) {
                if (promote != null && promote.dynamicListDto != null) {
                    promote.dynamicListDto.isPromote = true;
                    // The rank is clamped into the current page, which grows with each insert: in
                    // a 20-item page rank 1 goes to index 0 and rank 5 to index 4, rank 30 is
                    // appended at 20, and rank 0 or below goes to 0.
                    page.add(Math.max(0, Math.min(promote.rank - 1, page.size())), promote.dynamicListDto);
                }
            }
        }
        if (loadMore) {
            adapter.addData(page);
        } else {
            // The banner goes above everything, promotions included, and only when the page has
            // rows; an empty result shows the empty view, not a lone banner.
            if (bannerItem != null && !page.isEmpty()) {
                page.add(0, bannerItem);
            }
            adapter.setNewData(page);
            if (data != null) {
                // Each first page broadcasts the server's mustCityQueryStatus to any RxBus
                // listener.
                RxBus.getDefault().post(new TrendCityEvent(data.mustCityQueryStatus));
            }
        }
        // Loading more stops when the server marks the last page or when no regular dynamics came
        // back; promoted items alone do not keep paging going.
        if (data == null || data.lastPageType == 1 || data.dynamics == null || data.dynamics.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The banner row and the hot strip, both reloaded with the first page.
     */
    private void loadHeader() {
        // Both header requests run alongside the list request and may finish before or after it;
        // showBanner copes with either order.
        addSubscribe(apiService.getBanner()
                .compose(RxSchedulers.<HttpResponse<TopicListBannerBean>>applySchedulers())
                .compose(RxSchedulers.<TopicListBannerBean>handleResult())
                .subscribeWith(new ApiSubscriber<TopicListBannerBean>() {
                    @Override
                    public void onNext(TopicListBannerBean banner) {
                        showBanner(banner);
                    }
                }));
        addSubscribe(apiService.getHotDynamicList()
                .compose(RxSchedulers.<HttpResponse<HotDynamicList>>applySchedulers())
                .compose(RxSchedulers.<HotDynamicList>handleResult())
                .subscribeWith(new ApiSubscriber<HotDynamicList>() {
                    @Override
                    public void onNext(HotDynamicList hot) {
                        // A missing list counts as empty, which hides the whole hot strip.
                        List<HotDynamicList.DynamicHotListBean> list = hot == null || hot.dynamicHotList == null
                                ? new ArrayList<HotDynamicList.DynamicHotListBean>() : hot.dynamicHotList;
                        hotAdapter.setNewData(list);
                        hotLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }));
    }

    private void showBanner(TopicListBannerBean banner) {
        if (adapter == null) {
            return;
        }
        List<DynamicsEntity> data = adapter.getData();
        // The old banner is removed only while it is still the first row, so a list reloaded
        // without it is left alone.
        if (bannerItem != null && data.indexOf(bannerItem) == 0) {
            adapter.remove(0);
        }
        if (banner == null || banner.list == null || banner.list.isEmpty()) {
            // Cleared so the next refresh does not insert a stale banner.
            bannerItem = null;
            return;
        }
        bannerItem = new DynamicsEntity(TrendAdapter.TYPE_BANNER);
        bannerItem.mTopicListBannerBean = banner;
        // If the list has not arrived yet, the banner is only kept; showList puts it on top when
        // the first page comes. If the list is already shown, it is inserted at row 0 now.
        if (!data.isEmpty()) {
            adapter.addData(0, bannerItem);
        }
    }

    /**
     * Reloads the list with the current filter, from the top.
     */
    public void refreshData() {
        if (mRecyclerView != null) {
            // Scrolling to the top first means the new first page is seen from its start.
            mRecyclerView.scrollToPosition(0);
        }
        loadData(false);
    }

    /**
     * The page became the current one: a list that went stale meanwhile is reloaded.
     */
    public void onSelected() {
        // Only staleness counts here; the age of the list is checked in checkAutoRefresh.
        if (needRefresh && adapter != null) {
            refreshData();
        }
    }

    /**
     * Reloads the list when something changed it elsewhere or it is older than five minutes.
     */
    public void checkAutoRefresh() {
        if (adapter == null) {
            return;
        }
        // With AUTO_REFRESH_MILLIS at 300000, a list loaded at time t reloads on any call after t
        // + 300000 ms.
        if (needRefresh || System.currentTimeMillis() - lastLoadTime > AUTO_REFRESH_MILLIS) {
            refreshData();
        }
    }

    /**
     * Pull-to-refresh works only while the bar is fully open and the list is at its top.
     */
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TrendFragment parent = getTrendFragment();
        if (parent != null) {
            // canScrollVertically(-1) is false when nothing lies above the first visible row; a
            // missing list counts as at the top.
            boolean atTop = mRecyclerView == null || !mRecyclerView.canScrollVertically(-1);
            // An offset of 0 means the app bar is fully expanded.
            parent.setRefreshEnabled(verticalOffset == 0 && atTop);
        }
    }

    private void stopParentRefresh() {
        TrendFragment parent = getTrendFragment();
        if (parent != null) {
            parent.stopRefresh();
        }
    }

    private TrendFragment getTrendFragment() {
        Fragment parent = getParentFragment();
        // When the parent is not a TrendFragment, the refresh calls become no-ops.
        return parent instanceof TrendFragment ? (TrendFragment) parent : null;
    }
}
