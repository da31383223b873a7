/*
 * Loads the same-city list page by page: onSelected starts the first load once, pull-to-refresh
 * reloads page 1, and the adapter's load-more asks for the next page. loadData sends the
 * location's province and city, plus sex, to the API. showPage merges promoted people into page 1
 * and tells the adapter whether more pages remain. page only moves when a page arrives, so a
 * failed load-more asks for the same page again.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SameCityBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.SameCityAdapter;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The people of one's city (from the last location), paged, with the promoted ones at their rank
 * on the first page. A tap opens the person's page.
 */
public class MainSameCityFragment extends SimpleFragment {

    /**
     * A page with fewer regular people than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set once a filter is applied; the dynamics tab colours its filter button by it.
     */
    public boolean isFiltered;
    /**
     * The sex to show; null for everyone.
     */
    public Integer sex;

    private SwipeRefreshLayout mSwView;
    private RecyclerView mRecyclerView;
    private SameCityAdapter adapter;
    /**
     * Last page shown; load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Set when any load starts, even one that later fails, so onSelected triggers a load only on
     * the first selection.
     */
    private boolean loaded;

    public static MainSameCityFragment newInstance() {
        return new MainSameCityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_same_city;
    }

    @Override
    protected void initEventAndData() {
        mSwView = findView(R.id.sw_view);
        mRecyclerView = findView(R.id.same_city_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SameCityAdapter(context, new ArrayList<SameCityBean.CustomerSameCityVOListBean>());
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_list_empty, mRecyclerView, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // getItem can return null for a position outside the data, in which case the tap
                // is ignored.
                SameCityBean.CustomerSameCityVOListBean item = adapter.getItem(position);
                if (item != null) {
                    CustomerInfoActivity.start(context, item.customerId, false);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(page + 1);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
    }

    /**
     * The page became the current one; the list loads the first time.
     */
    public void onSelected() {
        // adapter is null until initEventAndData has run, so a call before the view exists does
        // nothing; refreshData follows the same rule.
        if (adapter != null && !loaded) {
            loadData(1);
        }
    }

    public void refreshData() {
        if (adapter != null) {
            loadData(1);
        }
    }

    private void loadData(final int pageNum) {
        loaded = true;
        // Without a known location, both province and city are sent as null.
        String province = MsApplication.locationAddress == null ? null : MsApplication.locationAddress.province;
        String city = MsApplication.locationAddress == null ? null : StringUtils.formatCityName(MsApplication.locationAddress.city);
        addSubscribe(apiService.getSameCityCustomer(pageNum, PAGE_SIZE, province, city, sex)
                .compose(RxSchedulers.<HttpResponse<SameCityBean>>applySchedulers())
                .compose(RxSchedulers.<SameCityBean>handleResult())
                .subscribeWith(new ApiSubscriber<SameCityBean>(context) {
                    @Override
                    public void onNext(SameCityBean bean) {
                        showPage(bean, pageNum);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A first-page error leaves the old list as it is; a later page marks
                        // load-more as failed so it can be retried.
                        super.onError(e);
                        mSwView.setRefreshing(false);
                        if (pageNum > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showPage(SameCityBean bean, int pageNum) {
        mSwView.setRefreshing(false);
        List<SameCityBean.CustomerSameCityVOListBean> list = new ArrayList<>();
        if (bean != null && bean.customerSameCityVOList != null) {
            list.addAll(bean.customerSameCityVOList);
        }
        // Counted before promotes are added, so only regular people decide whether a full page
        // came back. 20 people and 2 promotes show 22 rows and keep load-more on; 12 people end
        // it.
        int people = list.size();
        if (pageNum == 1 && bean != null && bean.customerPromoteList != null) {
            for (SameCityBean.CustomerSameCityPromoteListBean promote : bean.customerPromoteList) {
                if (promote != null && promote.customerSameCityVO != null) {
                    promote.customerSameCityVO.setPromote(true);
                    promote.customerSameCityVO.setRank(promote.rank);
                    promote.customerSameCityVO.setPromoteType(promote.promoteProductType);
                    // Rank is 1-based and clamped into the list: rank 3 goes to index 2, rank 0 to
                    // the top, and rank 50 on a 20-row list to the end. Promotes are inserted in
                    // order, so a later one can push an earlier one down.
                    list.add(Math.max(0, Math.min(promote.rank - 1, list.size())), promote.customerSameCityVO);
                }
            }
        }
        page = pageNum;
        if (pageNum == 1) {
            // Page 1 replaces the data; later pages append to it.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (people < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
