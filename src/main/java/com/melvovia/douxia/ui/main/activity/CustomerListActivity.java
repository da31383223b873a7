/*
 * Lists users in pages of 18 with pull-to-refresh, a sex filter and load-more, and opens a chat
 * when a row is tapped. initView picks the default filter from the signed-in user's sex.
 * loadCustomers then fetches page 1, replaces the list and advances page, and loadMoreCustomers
 * appends each further page and advances page again until an empty page ends paging. Refresh and a
 * filter pick both restart from page 1 with the current sexFilter, and sexFilterIndex makes the
 * filter dialog reopen on the chosen option.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.event.IMRelogIn;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.CustomerListAdapter;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "CustomerListActivity";

    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.search_list_recycler)
    RecyclerView mSearchListRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;

    /**
     * Next page to request: loadCustomers sets it to 1, a non-empty first page moves it to 2, and
     * each non-empty extra page adds one more; empty or failed responses leave it as is.
     */
    private int page;
    private CustomerListAdapter adapter;
    // Sex value sent to the server: 1 boys, 0 girls, -1 everyone
    private int sexFilter;
    /**
     * Dialog labels by position: 0 boys only, 1 girls only, 2 all; the dialog handler maps each
     * position to its sexFilter value.
     */
    private List<String> filterOptions;
    /**
     * Option highlighted when the filter dialog opens, kept in step with sexFilter.
     */
    private int sexFilterIndex;
    /**
     * List handed to the adapter; a non-empty first page replaces it with the response's own list.
     */
    private List<SearchFriendBean.DataEntity> customers = new ArrayList<>();
    /**
     * Stays empty and is sent as the city of refreshes and load-more; filter picks pass ""
     * directly.
     */
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // A user whose sex is "1" starts with sexFilter 0 and the girls-only option (index 1); any
        // other value, including null, starts with sexFilter 1 and the boys-only option (index 0).
        sexFilter = !"1".equals(MsApplication.userInfo.sex) ? 1 : 0;
        sexFilterIndex = "1".equals(MsApplication.userInfo.sex) ? 1 : 0;
        mTvTitle.setText("男生列表");
        mTvRight.setTextSize(12);
        filterOptions = new ArrayList<>();
        filterOptions.add("只看男生");
        filterOptions.add("只看女生");
        filterOptions.add("查看全部");
        mSearchListRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new CustomerListAdapter(R.layout.item_customer_list, customers);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the request to a later main-thread message instead of running it
                // inside the adapter's load-more callback.
                mSearchListRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreCustomers();
                    }
                });
            }
        }, mSearchListRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without an IM token a tip is shown and an IMRelogIn event goes out on the RxBus;
                // with one, the row's customerId opens a conversation as a string.
                SearchFriendBean.DataEntity data = (SearchFriendBean.DataEntity) adapter.getData().get(position);
                if (TextUtils.isEmpty(MsApplication.imToken)) {
                    ToastUtils.show(getString(R.string.tx_relog_in));
                    RxUtil.RxBus.getDefault().post(new IMRelogIn());
                } else {
                    NIMConversationActivity.start(mContext, data.customerId + "");
                }
            }
        });
        mSearchListRecycler.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        loadCustomers(sexFilter, city);
    }

    /**
     * Shows the refresh spinner, resets page to 1 and fetches 18 users; the spinner is cleared on
     * both success and error.
     */
    private void loadCustomers(int sexFilter, String currentCity) {
        mSwLayout.setRefreshing(true);
        page = 1;
        LogUtils2.debug(TAG, "sex = " + sexFilter);
        LogUtils2.debug(TAG, "city = " + currentCity);
        Disposable disposable = mDataManager.searchCustomers(page, 18, sexFilter,currentCity)
                .compose(RxUtil.RxSchedulers.<SearchFriendBean>rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        onSuccess(searchFriendBean);
                    }

                    public void onSuccess(SearchFriendBean searchFriendBean) {
                        bindCustomers(searchFriendBean);
                        mSwLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mSwLayout.setRefreshing(false);
                    }
                });
        addSubscribe(disposable);
    }


    /**
     * A null or empty response only sets the empty view and leaves customers and page unchanged;
     * otherwise the adapter data is replaced wholesale, dropping any appended pages.
     */
    private void bindCustomers(SearchFriendBean searchFriendBean) {
        if (searchFriendBean == null || searchFriendBean.data == null || searchFriendBean.data.size() == 0) {
            adapter.setEmptyView(View.inflate(mContext, R.layout.layout_search_empty, null));
        } else {
            LogUtils2.debug(TAG, "searchFriendBean = " + searchFriendBean);
            page += 1;
            customers = searchFriendBean.data;
            adapter.setNewData(customers);
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_right:
                // Choosing an option sets both sexFilter and sexFilterIndex and reloads page 1
                // with an empty city; cancel only dismisses the dialog.
                DialogUtils.showListDialog(mContext, filterOptions, sexFilterIndex,
                        new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (position) {
                                    case 0:
                                        sexFilter = 1;
                                        sexFilterIndex = 0;
                                        break;
                                    case 1:
                                        sexFilter = 0;
                                        sexFilterIndex = 1;
                                        break;
                                    case 2:
                                        sexFilter = -1;
                                        sexFilterIndex = 2;
                                        break;
                                }
                                loadCustomers(sexFilter, "");
                            }
                        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }
    /**
     * Requests the current page with the active filter: returned rows are appended and page
     * advances, an empty or null list ends load-more, and an error marks load-more as failed.
     */
    private void loadMoreCustomers() {
        Disposable disposable = mDataManager.searchCustomers(page, 18, sexFilter, city)
                .compose(RxUtil.RxSchedulers.<SearchFriendBean>rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        onSuccess(searchFriendBean);
                    }
                    public void onSuccess(SearchFriendBean searchFriendBean) {
                        if (searchFriendBean.data != null && searchFriendBean.data.size() > 0) {
                            page += 1;
                            adapter.addData(searchFriendBean.data);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        adapter.loadMoreFail();
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * Pull-to-refresh restarts from page 1 with the current filter and city.
     */
    @Override
    public void onRefresh() {
        loadCustomers(sexFilter, city);
    }

    /** The list tab shown, as CustomerListFragment asks: this screen has one, the default list (0). */
    public int getCurrentIndex() {
        return 0;
    }
}
