/*
 * Shows a grid of recommended accounts that the user can select and then follow in one request.
 * initViews puts a 3-column grid over recList, which it shares with HeaderAdapter, and calls
 * loadFirstPage for page 1 of type 1. The refresh button calls loadNextPage, which moves to the
 * next page and, when a batch comes back empty, moves through 4 types or 2 types depending on
 * MsApplication.m.sex. page, pageType and emptyBatchCount are the state that both loaders reset or
 * advance. Following sends the adapter's selected ids and reloads the first page on success.
 */
package com.melvovia.douxia.ui.main.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.module.http.exception.RetryWithDelay;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.HeaderAdapter;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecRandomActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used only by loadFirstPage; refresh requests ask for 6 items per page.
     */
    private static final int PAGE_SIZE = 12;

    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_follow_all)
    TextView mTvFollowAll;
    @BindView(R.id.loading_layout)
    LoadingStatusLayout mLoadingStatusLayout;
    @BindView(R.id.ll_rec_container)
    RelativeLayout mRlRecContainer;
    @Inject
    ApiService2 apiService;

    private HeaderAdapter adapter;
    /**
     * The same list instance is handed to HeaderAdapter, so showRecList changes it in place and
     * then notifies the adapter instead of passing a new list.
     */
    private List<HomeListBean.HomeDataDtosBean> recList;
    /**
     * The last page requested for the current pageType; loadNextPage increments it before each
     * request.
     */
    private int page;
    /**
     * Starts at 1 and runs 1..4 when MsApplication.m.sex is "1", otherwise 1..2, then wraps back
     * to 1.
     */
    private int pageType;
    /**
     * Counts consecutive empty refresh responses; reset to 0 by any non-empty batch and when the
     * retry limit is passed.
     */
    private int emptyBatchCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rec_random;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_rec_follow);
        mRcvList.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Must exist before the adapter is built, because the adapter keeps this reference.
        recList = new ArrayList<>();
        adapter = new HeaderAdapter(recList);
        mRcvList.setAdapter(adapter);

        loadFirstPage();
        mLoadingStatusLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadFirstPage();
            }
        });

        // The request above is asynchronous, so this runs before any response arrives; showRecList
        // or onError switch the layout later.
        mLoadingStatusLayout.setSuccess();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The adapter holds the selection state; getSelectedIds reads it back when follow-all is
        // pressed.
        adapter.select(position);
    }

    @OnClick({R.id.iv_return, R.id.tv_follow_all, R.id.tv_refresh})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            // The result is set before finish so the calling screen receives RESULT_OK.
            mContext.setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.tv_follow_all) {
            String result = adapter.getSelectedIds();
            // The guard applies only when there are items to choose from; with an empty list,
            // followAll is still called with the empty selection string.
            if (recList.size() > 0 && TextUtils.isEmpty(result)) {
                ToastUtils.showToast(getString(R.string.tx_sel_focusid));
                return;
            }
            followAll(result);
        } else if (id == R.id.tv_refresh) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // The grid is about to be replaced, so the old selection positions would no longer match
        // the items.
        adapter.clearSelection();
        // After a type switch sets page to 0, this increment makes the new type start at page 1.
        page++;
        addDisposable(apiService.getRecList(page, 6, pageType)
                .retryWhen(new RetryWithDelay(1, 800))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleRecList((HomeListBean) o);
                    }

                    public void handleRecList(HomeListBean recList) {
                        // A non-empty batch replaces the grid and ends the empty streak; otherwise
                        // the limit is 4 empty responses when sex is "1" and 2 otherwise.
                        if (recList.homeDataDtos != null && recList.homeDataDtos.size() != 0) {
                            emptyBatchCount = 0;
                            showRecList(recList);
                        } else if (++emptyBatchCount > ("1".equals(MsApplication.m.sex) ? 4 : 2)) {
                            // every type came back empty: stop until the next refresh
                            emptyBatchCount = 0;
                        } else {
                            // nothing left for this type: move on to the next type and start over
                            if ("1".equals(MsApplication.m.sex)) {
                                // Four types: 1 → 2 → 3 → 4 → back to 1, and each switch restarts
                                // paging.
                                if (pageType < 4) {
                                    page = 0;
                                    pageType++;
                                } else {
                                    page = 0;
                                    pageType = 1;
                                }
                            } else {
                                // Example with every reply empty, starting at type 1: count 1
                                // moves to type 2, count 2 wraps to type 1, and count 3 exceeds 2
                                // and stops, so three requests are made in total.
                                if (pageType < 2) {
                                    page = 0;
                                    pageType++;
                                } else {
                                    page = 0;
                                    pageType = 1;
                                }
                            }
                            // Requests again with the new type or page. Each empty response leads
                            // to one more request until every type has come back empty.
                            loadNextPage();
                        }
                    }
                }));
    }

    //rxjava使用,加载第一页的数据
    private void loadFirstPage() {
        adapter.clearSelection();
        // First load always restarts from page 1 of type 1, whatever the refresh cycle had
        // reached.
        page = 1;
        pageType = 1;
        addDisposable(apiService.getRecList(page, PAGE_SIZE, pageType)
                .retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleRecList((HomeListBean) o);
                    }

                    public void handleRecList(HomeListBean recList) {
                        // Unlike refresh, an empty first page does not try other types;
                        // showRecList shows the no-data state directly.
                        showRecList(recList);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The failed state's reload callback set in initViews calls loadFirstPage
                        // again.
                        mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
                        mRlRecContainer.setVisibility(View.GONE);
                    }
                }));

    }

    /**
     * Replaces the grid contents; a null bean or null list leaves recList empty, which leads to
     * the no-data state.
     */
    private void showRecList(HomeListBean datas) {
        recList.clear();
        if (datas != null && datas.homeDataDtos != null) {
            recList.addAll(datas.homeDataDtos);
        }
        // Shown before the size check so a container hidden by an earlier empty or failed load
        // comes back; it is hidden again below if the list is empty.
        mRlRecContainer.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (recList.size() == 0) {
            mLoadingStatusLayout.setLoadingFailed(getString(R.string.tx_no_data), R.drawable.ic_no_user);
            mRlRecContainer.setVisibility(View.GONE);
        } else {
            mLoadingStatusLayout.setSuccess();
        }
    }

    /**
     * The result is the adapter's selected-id string; a response code of 0 reloads the first page,
     * which also clears the selection, and any other code toasts the server message.
     */
    public void followAll(String result) {
        addDisposable(apiService.follow(result)
                .retryWhen(new RetryWithDelay(1, 800))
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleFollowResponse((HttpResponse) o);
                    }

                    public void handleFollowResponse(HttpResponse<Object> data) {
                        if (data.getCode() == 0) {
                            loadFirstPage();
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                }));
    }
}
