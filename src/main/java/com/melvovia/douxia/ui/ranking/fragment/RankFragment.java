/*
 * Shows one ranking, chosen by the type given to setType, for the period picked in the date radio
 * group; tapping a row opens that user's profile. type must be set before initViews runs, because
 * the title, the adapter's amount code and every request read it. loadRanks is the single entry
 * point for the first load, a period change and a retry. It either issues the request or, when the
 * type has none, goes straight to showRanks with no data. ranks is shared with the adapter and is
 * cleared and refilled only by showRanks.
 */
package com.melvovia.douxia.ui.ranking.fragment;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.RankListBean;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.ranking.adapter.RankIndexAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking, picked by the home rank strip's rankingType, for the day, week or month. The
 * rich, gift, diamond and charm rankings have a ranking path; guardian (3) and confession (4)
 * have none, so they show the empty state.
 */
public class RankFragment extends SimpleFragment {

    /**
     * Indexed by type - 1, so types 1 to 6 map to these six titles.
     */
    private static final String[] TITLES = {"富豪榜", "礼物榜", "守护榜", "表白榜", "钻石榜", "魅力榜"};

    private int type;
    /**
     * 1 for day, 2 for week, 3 for month; passed unchanged to the ranking requests.
     */
    private int dateType = 1;
    private final List<RankListBean.ListEntity> ranks = new ArrayList<>();
    private RankIndexAdapter adapter;
    private LoadingStatusLayout loadingLayout;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initViews() {
        TextView title = findView(R.id.tv_title);
        // Example: type 5 shows TITLES[4]; type 0 or 7 shows the generic title.
        title.setText(type >= 1 && type <= TITLES.length ? TITLES[type - 1] : "排行榜");
        findView(R.id.iv_return).setOnClickListener(v -> mActivity.finish());

        RecyclerView recycler = findView(R.id.recycler_rank);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter's amount code is computed once from type, here.
        adapter = new RankIndexAdapter(ranks, rankCode(type));
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                CustomerInfoActivity.start(mContext, ranks.get(position).customerId, false));
        recycler.setAdapter(adapter);

        loadingLayout = findView(R.id.loading_layout);
        // Tapping the failed or empty state reloads the same type and period.
        loadingLayout.setOnFiledListener(this::loadRanks);

        RadioGroup dateGroup = findView(R.id.rg_date);
        dateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than week or month counts as day.
            dateType = checkedId == R.id.rb_week ? 2 : checkedId == R.id.rb_month ? 3 : 1;
            loadRanks();
        });
        loadRanks();
    }

    private void loadRanks() {
        Flowable<HttpResponse<RankListBean>> request = rankRequest(mDataManager, type, dateType);
        // Types with no request (3, 4 and anything outside 1 to 6) go straight to the empty state
        // without a network call.
        if (request == null) {
            showRanks(null);
            return;
        }
        loadingLayout.setLoading();
        addSubscribe(request.compose(RxSchedulers.<HttpResponse<RankListBean>>ioMain())
                .compose(RxSchedulers.<RankListBean>handleResult())
                .subscribeWith(new ApiSubscriber<RankListBean>() {
                    @Override
                    public void onNext(RankListBean bean) {
                        showRanks(bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the error text and icon are shown, while ranks keeps the
                        // previous data.
                        loadingLayout.setLoadingFailed(e.getDisplayMessage(), R.drawable.ic_net_errow);
                    }
                }));
    }

    private void showRanks(RankListBean bean) {
        // The list is cleared first, so a null bean or a null list ends in an empty list and the
        // no-data state.
        ranks.clear();
        if (bean != null && bean.list != null) {
            ranks.addAll(bean.list);
        }
        adapter.notifyDataSetChanged();
        if (ranks.isEmpty()) {
            loadingLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_list_empty);
        } else {
            loadingLayout.setSuccess();
        }
    }

    /** The ranking path of a rankingType, or null when there is none. */
    private static Flowable<HttpResponse<RankListBean>> rankRequest(ApiService api, int type, int dateType) {
        // Types 1, 2, 5 and 6 each map to their own request, which takes dateType. Every other
        // type returns null, which loadRanks treats as having no request.
        switch (type) {
            case 1:
                return api.getConsumptionRankingList(dateType);
            case 2:
                return api.getGiftRankingList(dateType);
            case 5:
                return api.getWealthRankingList(dateType);
            case 6:
                return api.getWatchRankingList(dateType);
            default:
                return null;
        }
    }

    /** RankIndexAdapter's code for the amount label of a rankingType. */
    private static int rankCode(int type) {
        // The code is passed to RankIndexAdapter unchanged; type 6 and any unknown type share 105.
        switch (type) {
            case 1:
                return 102;
            case 2:
                return 103;
            case 3:
                return 101;
            case 4:
                return 104;
            case 5:
                return 106;
            default:
                return 105;
        }
    }
}
