/*
 * Builds two list pages in code, each a SwipeRefreshLayout around a RecyclerView, and serves them
 * to the LazyViewPager from a fixed array, with tab titles from a string array. The coin list
 * keeps its rows in bills and grows through load-more requests that start after the last bill's
 * id. The note list is replaced in full on each refresh. Both loads start with their spinners on
 * and switch them off on success or on error.
 */
package com.melvovia.douxia.ui.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BillListBean;
import com.melvovia.douxia.module.bean.BillTapeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.order.adapter.OrderAdapter;
import com.melvovia.douxia.ui.order.adapter.OrderTapeAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Bill details of the wallet (账单详情), in two tabs: the coin bills (OrderAdapter) and the paper
 * note bills (OrderTapeAdapter). Each page refreshes on a pull; coin bills page on by the last
 * bill's id.
 */
public class OrderDetailActivity extends SimpleActivity {

    /**
     * Serves two purposes: it is the note list's request size, and it is the coin list's end test,
     * where a page shorter than this is treated as the last one.
     */
    public static final int PAGE_SIZE = 20;
    /** Bill type filter sent with both lists: 0 asks for every type. */
    public static final int ALL_TYPES = 0;

    ImageView mIvReturn;
    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvTitleRight;
    MagicIndicator mCommentTab;
    LazyViewPager mOrderViewpager;

    private String[] titles;
    /**
     * The backing lists handed to the adapters; setNewData is called with these same lists after
     * each change.
     */
    private final List<BillListBean.ListEntity> bills = new ArrayList<>();
    private final List<BillTapeListBean.ListBean> tapeBills = new ArrayList<>();
    private OrderAdapter billAdapter;
    private OrderTapeAdapter tapeAdapter;
    private SwipeRefreshLayout billRefresh;
    private SwipeRefreshLayout tapeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.order_bill_title);
        titles = getResources().getStringArray(R.array.order_bill_tabs);

        // Inflated with the pager as parent but not attached to it; instantiateItem does the
        // attaching.
        View billPage = getLayoutInflater().inflate(R.layout.layout_bill_page, mOrderViewpager, false);
        billRefresh = billPage.findViewById(R.id.swipe_bill);
        RecyclerView billList = billPage.findViewById(R.id.rcv_bill);
        billList.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new OrderAdapter(bills);
        // The empty view appears whenever the list has no rows, for example after a refresh that
        // returns an empty page.
        billAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_list_empty, billList, false));
        // Load-more is wired only for the coin list; the note list never pages.
        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBills(false);
            }
        }, billList);
        billList.setAdapter(billAdapter);
        billRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills(true);
            }
        });

        View tapePage = getLayoutInflater().inflate(R.layout.layout_bill_page, mOrderViewpager, false);
        tapeRefresh = tapePage.findViewById(R.id.swipe_bill);
        RecyclerView tapeList = tapePage.findViewById(R.id.rcv_bill);
        tapeList.setLayoutManager(new LinearLayoutManager(this));
        tapeAdapter = new OrderTapeAdapter(tapeBills);
        tapeAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_list_empty, tapeList, false));
        tapeList.setAdapter(tapeAdapter);
        tapeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTapeBills();
            }
        });

        // Each page view exists once for the activity's lifetime. destroyItem only detaches it,
        // and instantiateItem attaches the same view again.
        final View[] pages = {billPage, tapePage};
        mOrderViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles must hold at least two entries, because getCount follows pages, not
                // titles.
                return titles[position];
            }
        });
        mCommentTab.setTitles(mOrderViewpager, titles, getResources().getColor(R.color.main_text_grey),
                getResources().getColor(R.color.main_text_black), 10);

        // setRefreshing(true) does not call the refresh listener, so each first load is started
        // directly after it.
        billRefresh.setRefreshing(true);
        loadBills(true);
        tapeRefresh.setRefreshing(true);
        loadTapeBills();
    }

    /**
     * First page when refresh is set, otherwise the page after the last bill shown.
     */
    private void loadBills(final boolean refresh) {
        // For example, with 40 bills loaded, a load-more sends the id of bills[39], while a
        // refresh or an empty list sends an empty string for the first page.
        String beginId = refresh || bills.isEmpty() ? "" : bills.get(bills.size() - 1).id;
        addDisposable(mApiService.getBillList(beginId, ALL_TYPES)
                .compose(RxSchedulers.<HttpResponse<BillListBean>>ioToMain())
                .compose(RxSchedulers.<BillListBean>handleResult())
                .subscribeWith(new ApiSubscriber<BillListBean>(this) {
                    @Override
                    public void onNext(BillListBean result) {
                        billRefresh.setRefreshing(false);
                        // A null result is treated as an empty page, which also ends paging.
                        List<BillListBean.ListEntity> page = result == null || result.list == null
                                ? new ArrayList<BillListBean.ListEntity>() : result.list;
                        // The list is cleared only when a refresh response arrives, so the old
                        // rows stay visible while the request runs.
                        if (refresh) {
                            bills.clear();
                        }
                        bills.addAll(page);
                        billAdapter.setNewData(bills);
                        // For example, a page of 20 keeps load-more active, while a page of 7
                        // marks the end and the footer stops asking.
                        if (page.size() < PAGE_SIZE) {
                            billAdapter.loadMoreEnd();
                        } else {
                            billAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        billRefresh.setRefreshing(false);
                        // A failed refresh keeps the old list; a failed load-more tells the
                        // adapter so that its footer stops loading.
                        if (!refresh) {
                            billAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * The paper note bills carry no id to page on, so the list is the first page.
     */
    private void loadTapeBills() {
        // Asks for PAGE_SIZE items with an empty start argument, the same empty value that
        // loadBills sends for a first page.
        addDisposable(mApiService.getBillTapeList("", PAGE_SIZE, ALL_TYPES)
                .compose(RxSchedulers.<HttpResponse<BillTapeListBean>>ioToMain())
                .compose(RxSchedulers.<BillTapeListBean>handleResult())
                .subscribeWith(new ApiSubscriber<BillTapeListBean>(this) {
                    @Override
                    public void onNext(BillTapeListBean result) {
                        tapeRefresh.setRefreshing(false);
                        // The list is replaced on every success; a null result leaves it empty and
                        // brings up the empty view.
                        tapeBills.clear();
                        if (result != null && result.list != null) {
                            tapeBills.addAll(result.list);
                        }
                        tapeAdapter.setNewData(tapeBills);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the notes already shown stay as they were.
                        tapeRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Bound to the return button; it takes no view, so every click bound to it just finishes the
     * screen.
     */
    public void onViewClicked() {
        finish();
    }
}
