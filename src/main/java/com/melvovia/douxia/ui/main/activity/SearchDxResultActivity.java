/*
 * Shows search results for the "keywords" intent extra as a 5-column grid that mixes full-width
 * user rows with skill cells. searchKeywords requests page 1 with 18 items, and showSearchResult
 * fills resultList, which the adapter shares, and passes skills to the adapter. When the adapter
 * asks for more, loadMoreResults requests pageNo and appends only users. pageNo is the shared
 * cursor, advanced after each page that contains users. Tapping a skill opens MainListActivity
 * with its skillId, and tapping a user opens that customer's profile.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SearchDxBean;
import com.melvovia.douxia.module.bean.SearchFriendBean;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.SearchDxResultListAdapter;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDxResultActivity extends SimpleActivity {

    /**
     * Log tag for the keyword traces below.
     */
    public static final String TAG = "SearchResultActivity";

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
    @BindView(R.id.ll_empty)
    LinearLayout mLLEmpty;
    /**
     * The same list is passed to SearchDxResultListAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<SearchFriendBean.DataEntity> resultList = new ArrayList<>();
    private SearchDxResultListAdapter adapter;
    /**
     * The next page to request; reset to 1 by searchKeywords and advanced only when a page returns
     * users.
     */
    private int pageNo;
    private String keywords;
    private int pageCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(getString(R.string.search_result));
        keywords = getIntent().getStringExtra("keywords");
        LogUtils2.d(TAG, "mKeywords = " + keywords);
        searchKeywords(keywords);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);

        mSearchListRecycler.setLayoutManager(layoutManager);

        adapter = new SearchDxResultListAdapter(this, resultList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs loadMoreResults on a later pass of the main thread queue instead of inside
                // the adapter's callback.
                mSearchListRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreResults();

                    }
                });
            }
        }, mSearchListRecycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // View type 2 is a skill and 0 is a user; taps on any other type do nothing.
                int type = adapter.getItemViewType(position);
                if (type == 2) {
                    //技能
                    Intent intent = new Intent(mContext, MainListActivity.class);
                    intent.putExtra("skillId", adapter.getSkill(position).skillId);
                    mContext.startActivity(intent);
                } else if (type == 0) {
                    //用户
                    SearchFriendBean.DataEntity entity = adapter.getSearchEntity(position);
                    CustomerInfoActivity.start(mContext, entity.customerId + "", false);
                }


            }
        });

        mSearchListRecycler.setAdapter(adapter);
        // Types 0 and 1 span all 5 columns, so each user takes a full row; other types, such as
        // skills, take one column, five per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 1 || type == 0) {
                    return 5;
                }
                return 1;
            }
        });

    }


    /**
     * 根据关键词搜索用户
     */
    private void searchKeywords(String keywords) {
        // Each new search restarts from page 1 so load-more continues from the right page.
        pageNo = 1;
        String key = keywords.trim();
        LogUtils2.d(TAG, "keywords = " + key);
        addDisposable(
                mDataManager.searchDx(pageNo, 18, key).compose(RxUtil.RxSchedulers.ioMain()).
                        compose(RxUtil.RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber(mContext){
                            @Override
                            public void onNext(Object o) {
                                handleSearchResult((SearchDxBean) o);
                            }

                            public void handleSearchResult(SearchDxBean searchFriendBean) {
                                // The empty view is hidden first; showSearchResult shows it again
                                // if both users and skills are empty.
                                mLLEmpty.setVisibility(View.GONE);
                                showSearchResult(searchFriendBean);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                // On failure, the empty view stays up and the error's display
                                // message is toasted.
                                mLLEmpty.setVisibility(View.VISIBLE);
                                ToastUtils.showToast(""+e.getDisplayMessage());

                            }
                        })
        );

    }

    /**
     * Users replace the list and advance pageNo only when some are returned; skills are replaced
     * only when the new list is non-empty.
     */
    private void showSearchResult(SearchDxBean searchFriendBean) {
        if (searchFriendBean != null) {
            if (searchFriendBean.customersDto.size() != 0) {
                LogUtils2.d(TAG, "searchFriendBean = " + searchFriendBean);
                pageNo++;
                resultList.clear();

                resultList.addAll(searchFriendBean.customersDto);
            }
            if (searchFriendBean.skillsDto.size() != 0) {
                adapter.setSkills(searchFriendBean.skillsDto);
            }
            adapter.notifyDataSetChanged();

            // With no users and no skills, the grid is hidden and the empty view shown instead.
            if (searchFriendBean.customersDto.size() == 0 && searchFriendBean.skillsDto.size() == 0) {
                mLLEmpty.setVisibility(View.VISIBLE);
                mSearchListRecycler.setVisibility(View.GONE);
            }


        }
    }

    private void loadMoreResults() {
        // Uses the stored keywords untrimmed, unlike searchKeywords, and reads the data out of the
        // raw HttpResponse.
        addDisposable(
                mDataManager.searchDx(pageNo, 18, keywords).compose(RxUtil.RxSchedulers.ioMain()).
                        subscribeWith(new ApiSubscriber(mContext) {
                            @Override
                            public void onNext(Object o) {
                                handleLoadMore((HttpResponse<SearchDxBean>) o);
                            }

                            public void handleLoadMore(HttpResponse<SearchDxBean> arrayListHttpResponse) {

                                // A page with users is appended and pageNo advances; null data or
                                // zero users calls loadMoreEnd so the adapter stops asking.
                                if (arrayListHttpResponse.getData() != null && arrayListHttpResponse.getData().customersDto.size() > 0) {
                                    pageNo++;
                                    resultList.addAll(arrayListHttpResponse.getData().customersDto);
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                // Tells the adapter that this load-more attempt failed instead of
                                // ending pagination.
                                adapter.loadMoreFail();
                            }
                        })
        );

    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
