/*
 * Shows customers in a pull-to-refresh RecyclerView, 18 per request, where tab index 1 queries by
 * city and every other index uses the default customer list. initEventAndData builds the adapter
 * and loads page 1 only when the host activity's current tab matches this fragment's index.
 * setCity and pull-to-refresh reload page 1, and the adapter's load-more callback fetches further
 * pages. loadFirstPage and loadMore share the page counter, and both pass responses through
 * filterVisible, which drops entries whose showStatus is false. Row taps and the chat icon open a
 * conversation with that customer, and the say-hi icon sends a greeting at most once per item.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerListActivity;
import com.melvovia.douxia.ui.main.adapter.CustomerListAdapter;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.LogUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerListFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "CustomerListFragment";

    @BindView(R.id.customer_list_recycler)
    public RecyclerView mSearchListRecycler;

    // 构造一个适配器
    private CustomerListAdapter adapter;
    /**
     * Last page-one result after visibility filtering. It stays null until the first successful
     * load, and initEventAndData only builds the list while it is null, so later calls on the same
     * instance do nothing.
     */
    private SearchFriendBean searchResult;
    /**
     * Number of the next page to fetch. loadFirstPage resets it to 1 and each non-empty response
     * adds one, so after a full first page, load-more asks for page 2.
     */
    private int page;

    /**
     * Backing list handed to the adapter when it is built. applyNewData later replaces it with the
     * server's list, which the adapter then holds too.
     */
    private List<SearchFriendBean.SearchFriendsDtosBean> friendList = new ArrayList<>();
    /**
     * Tab position read in onCreate. It picks the endpoint, with 1 meaning the city query, and
     * must equal the activity's current index for initEventAndData to set anything up.
     */
    private int index;
    private CustomerListActivity activity;
    /**
     * City passed to the city query; setCity stores an empty string when '全国' is chosen.
     */
    public  String city = "";

    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    /**
     * Stores the city and index in the fragment arguments, which is where onCreate reads index
     * from.
     */
    public static CustomerListFragment newInstance(String city, int index) {
        CustomerListFragment fragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list;
    }

    @Override
    public void initEventAndData() {
        // The host is cast to CustomerListActivity, so this fragment only works inside that
        // activity; while detached, getActivity() is null and setup is skipped.
        activity = (CustomerListActivity) getActivity();
        if (activity == null) return;
        if (activity.getCurrentIndex() == index) {
            if (searchResult == null){
                mSearchListRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                //添加数据
                adapter = new CustomerListAdapter(R.layout.item_customer_list, friendList);
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Defers loadMore to a later message on the main thread instead of running
                        // it inside the adapter's callback.
                        mSearchListRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadMore();
                            }
                        });
                    }
                }, mSearchListRecycler);
                adapter.openLoadAnimation();
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The row is read from the adapter's current data, which after a load is
                        // the server's list rather than the original friendList.
                        SearchFriendBean.SearchFriendsDtosBean item = (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);
                        NIMConversationActivity.start(mContext, item.customerId + "");

                    }
                });
                adapter.setOnItemChildClickListener(this);
                mSearchListRecycler.setAdapter(adapter);
                mSwLayout.setOnRefreshListener(this);
                mSwLayout.setColorSchemeColors(Color.rgb(242, 96, 196));
                // Only the first page is requested here; further pages come from the load-more
                // listener.
                loadFirstPage();
            }
        }
    }

    /**
     * Stores the city and reloads from page 1. The swipe layout and adapter set up in
     * initEventAndData must already exist, because loadFirstPage and its result use them.
     */
    public void setCity(String city) {
        this.city = city;
        if ("全国".equals(city)){
            this.city = "";
        }
        loadFirstPage();
    }

    //开始请求数据
    private void loadFirstPage() {
        mSwLayout.setRefreshing(true);
        // Page 1 is requested explicitly below. page is reset here so that the increment in
        // applyNewData leaves it at 2 for the next load-more.
        page = 1;
        // index 为 1 时按城市查询,其余走默认列表
        addSubscribe((index != 0 ? index != 1 ? mDataManager.getCustomerList(1, 18, 1) : mDataManager.getCityCustomerList(city, 1, 18) : mDataManager.getCustomerList(1, 18, 1))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        // Hidden entries are dropped before caching and display, so an empty
                        // result can come from a page whose rows were all hidden.
                        searchFriendBean = filterVisible(searchFriendBean);

                        searchResult = searchFriendBean;
                        applyNewData(searchFriendBean);
                        mSwLayout.setRefreshing(false);


                    }

                    // Stops the spinner but keeps the rows on screen; page stays at the 1 set
                    // above.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mSwLayout.setRefreshing(false);

                    }
                }));
    }


    //加载更多

    private void loadMore() {
        // Same endpoint choice as loadFirstPage, but with the current page number and no refresh
        // spinner.
        addSubscribe((index != 0 ? index != 1 ? mDataManager.getCustomerList(page, 18, 1) : mDataManager.getCityCustomerList(city, page, 18) : mDataManager.getCustomerList(page, 18, 1))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                    @Override
                    public void onNext(SearchFriendBean friendBean) {
                        friendBean = filterVisible(friendBean);
                        // An empty page, including one emptied by filterVisible, ends paging
                        // without advancing page.
                        if (friendBean == null || friendBean.searchFriendsDtos == null || friendBean.searchFriendsDtos.size() <= 0) {
                            adapter.loadMoreEnd();
                        } else {
                            page++;
                            // Appends to the adapter's own list in place, skipping ids already
                            // shown, then redraws the whole list; for example, a page of 18 with 2
                            // repeats adds 16 rows.
                            List<SearchFriendBean.SearchFriendsDtosBean> data = adapter.getData();
                            for (SearchFriendBean.SearchFriendsDtosBean item : friendBean.searchFriendsDtos) {
                                if (!isCustomerInList(data, item)) {
                                    data.add(item);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // page is not advanced on failure, so a retry asks for the same page.
                        adapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Linear search by customerId using ==. Each call scans the whole current list, so merging a
     * page costs list size times page size comparisons.
     */
    private boolean isCustomerInList(List<SearchFriendBean.SearchFriendsDtosBean> data, SearchFriendBean.SearchFriendsDtosBean item) {
        for (SearchFriendBean.SearchFriendsDtosBean customerItem : data
        ) {
            if (customerItem.customerId == item.customerId) {
                return true;
            }
        }
        return false;

    }


    // 对传过来的数据进行填充
    private void applyNewData(SearchFriendBean searchFriendBean) {
        // Null, missing or empty data clears the list and shows the empty layout. page is not
        // advanced, so a later load-more would ask for page 1 again.
        if (searchFriendBean == null || searchFriendBean.searchFriendsDtos == null || searchFriendBean.searchFriendsDtos.size() == 0) {
            List<SearchFriendBean.SearchFriendsDtosBean> friendDetail = new ArrayList<>();
            adapter.setNewData(friendDetail);
            adapter.setEmptyView(View.inflate(mContext, R.layout.layout_search_empty, null));
        } else {
            LogUtils2.debug(TAG, "searchFriendBean = " + searchFriendBean);
            // A non-empty first page moves page from 1 to 2.
            page++;
            friendList = searchFriendBean.searchFriendsDtos;
            adapter.setNewData(searchFriendBean.searchFriendsDtos);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built through newInstance, and this line then
        // throws a NullPointerException.
        index = getArguments().getInt("index");
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field; this.adapter below refers to the fragment's own
        // adapter.
        SearchFriendBean.SearchFriendsDtosBean item = (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);
        int id = view.getId();
        switch (id) {
            case R.id.iv_say_hi:
                //打招呼
                if (!item.callStatus) return;
                // callStatus acts as a one-time flag. It is cleared before the request, so later
                // taps return early even if the request fails.
                item.callStatus = false;
                // No handleResult here, so onNext checks the raw code itself: 0 shows a
                // confirmation toast, and anything else shows the server's message.
                addSubscribe(mDataManager.sayHi(item.customerId + "").compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {
                        if (objectHttpResponse.getCode() == 0){
                            ToastUtils.show("已发送");
                        }else {
                            ToastUtils.show(objectHttpResponse.getMessage() + "");
                        }

                    }
                }));
                // Redraws the row right away, before any response, so it can reflect the cleared
                // callStatus.
                this.adapter.notifyItemChanged(position);
                break;
            case R.id.iv_to_im_chat:
                NIMConversationActivity.start(mContext, item.customerId + "");
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * Removes entries whose showStatus is false from the response's own list in place and returns
     * the same object. A null result or a null list passes through unchanged.
     */
    private SearchFriendBean filterVisible(SearchFriendBean result) {
        if (result != null && result.searchFriendsDtos != null) {
            Iterator<SearchFriendBean.SearchFriendsDtosBean> it = result.searchFriendsDtos.iterator();
            while (it.hasNext()) {
                SearchFriendBean.SearchFriendsDtosBean x = it.next();
                if (!x.showStatus) {
                    it.remove();
                }
            }
        }
        return result;
    }
}
