/*
 * Shows friend search results in a vertical list with paging, searching either by keyword (type 1)
 * or by sex (type 2) as given in the intent. initData starts the first-page request and then
 * builds the list adapter. setSearchResults fills the adapter with that first page or shows an
 * empty view. After that, the adapter's load-more callback calls requestSearchPage, which fetches
 * later pages of 18 using the stored keywords or sex and the page counter. Tapping a row opens
 * that customer's profile.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.SearchResultListAdapter;

import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends SimpleActivity {


    public static final String TAG = "SearchResultActivity";

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.search_list_recycler)
    public RecyclerView mSearchListRecycler;
    /**
     * keywords and sex are kept so that load-more requests repeat the first search; city is read
     * from the intent but only logged.
     */
    private String keywords;
    private int type;
    private int sex;
    private String city;

    /**
     * Next page to request: the first search sets it to 1, and every non-empty result adds one, so
     * after a full first page the first load-more asks for page 2.
     */
    private int page;

    private SearchResultListAdapter adapter;

    private List<SearchFriendBean.SearchFriendsDtosBean> searchFriends = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }


    /**
     * Fetches the next page for the current type, 18 per page. A non-empty page advances page,
     * appends rows and marks loading complete. An empty or null list calls loadMoreEnd, so no more
     * pages are requested, and an error calls loadMoreFail. Types other than 1 and 2 send nothing.
     */
    private void requestSearchPage() {
        switch (type) {
            case 1:
                addSubscribe(this.mDataManager.searchFriendsByKeyword(page, 18, keywords)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                            @Override
                            public void onNext(SearchFriendBean searchFriendBean) {
                                if (searchFriendBean.searchFriendsDtos != null && searchFriendBean.searchFriendsDtos.size() > 0) {
                                    page++;
                                    adapter.addData(searchFriendBean.searchFriendsDtos);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                adapter.loadMoreFail();
                            }
                        })
                );
                break;
            case 2:
                addSubscribe(this.mDataManager.searchFriendsBySex(page, 18,sex)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<SearchFriendBean>() {
                            @Override
                            public void onNext(SearchFriendBean searchFriendBean) {
                                if (searchFriendBean.searchFriendsDtos != null && searchFriendBean.searchFriendsDtos.size() > 0) {
                                    page++;
                                    adapter.addData(searchFriendBean.searchFriendsDtos);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                adapter.loadMoreFail();
                            }
                        })
                );
                break;
        }
    }

    /**
     * A null result or an empty list shows the search-empty layout and leaves page at 1. Otherwise
     * page goes from 1 to 2, and the adapter gets a copy of the returned list in place of its
     * data.
     */
    private void setSearchResults(SearchFriendBean searchFriendBean) {
        if (searchFriendBean == null || searchFriendBean.searchFriendsDtos == null || searchFriendBean.searchFriendsDtos.size() == 0) {
            adapter.setEmptyView(R.layout.layout_search_empty);
            return;
        }
        LogUtils2.debug(SearchResultActivity.TAG, "searchFriendBean = " + searchFriendBean);
        page++;
        searchFriends = searchFriendBean.searchFriendsDtos;
        adapter.setNewData(new ArrayList<>(searchFriends));
    }

    /**
     * Resets paging to page 1; the request filters by sex only, and city goes no further than the
     * log.
     */
    private void searchBySexAndCity(int sex, String city) {
        page = 1;
        LogUtils2.debug(SearchResultActivity.TAG, "sex = " + sex);
        LogUtils2.debug(SearchResultActivity.TAG, "city = " + city);
        addSubscribe(this.mDataManager.searchFriendsBySex(page, 18, sex)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>(mActivity) {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        setSearchResults(searchFriendBean);
                    }
                })
        );
    }

    /**
     * Starts a new keyword search from page 1 and shows its result through setSearchResults.
     */
    private void searchByKeyword(String keywords) {
        page = 1;
        // The trimmed text is also stored in the keywords field, which load-more requests send.
        // A null keyword throws here.
        keywords = keywords.trim();  //将首位空格去掉
        this.keywords = keywords;
        LogUtils2.debug(SearchResultActivity.TAG, "keywords = " + keywords);
        addSubscribe(this.mDataManager.searchFriendsByKeyword(page, 18, keywords)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<SearchFriendBean>(mActivity) {
                    @Override
                    public void onNext(SearchFriendBean searchFriendBean) {
                        setSearchResults(searchFriendBean);
                    }
                })
        );
    }

    @Override
    public void initData() {

        mTvTitle.setText(getString(R.string.search_result));
        Intent intent = getIntent();
        // Type defaults to 0 when absent, which matches neither case, so no request is made and
        // the list stays empty.
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                keywords = intent.getStringExtra("keywords");
                LogUtils2.debug(SearchResultActivity.TAG, "mKeywords = " + keywords);
                searchByKeyword(keywords);
                break;
            case 2:
                sex = intent.getIntExtra("sex", 0);
                city = intent.getStringExtra("city");
                LogUtils2.debug(SearchResultActivity.TAG, "sex = " + sex + ",mCity = " + city);
                searchBySexAndCity(sex, city);
                break;
        }
        mSearchListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Created with a copy of searchFriends, so later changes to that list do not reach the
        // adapter.
        adapter = new SearchResultListAdapter(mActivity, R.layout.item_search_result_list, new ArrayList<>(searchFriends));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs the page request as a posted task on the list view instead of inside the
                // adapter's load-more callback.
                mSearchListRecycler.post(new Runnable() {
                    @Override
                    public void run() {

                        requestSearchPage();
                    }
                });
            }
        }, mSearchListRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data holds both the first page and appended pages, so
                // position indexes it directly; customerId is turned into a String by
                // concatenation.
                SearchFriendBean.SearchFriendsDtosBean idolsDtosBean = (SearchFriendBean.SearchFriendsDtosBean) adapter.getData().get(position);
                CustomerInfoActivity.start(mActivity, idolsDtosBean.customerId + "", false);
            }
        });
        mSearchListRecycler.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
