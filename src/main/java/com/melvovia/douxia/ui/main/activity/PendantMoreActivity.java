/*
 * Pages through the pendants of one type in a three-column grid that shares the shop's click
 * handling. initViews reads the type and the title from the intent and asks for page 1, and the
 * adapter's load-more callback then asks for page + 1. Each answer updates page and appends to the
 * single pendants list the adapter shows. It also tells the adapter whether more pages may follow.
 */
package com.melvovia.douxia.ui.main.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ChoiceListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.PendantMoreBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.PendantLisAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All pendants of one kind ("pendantType" extra, titled by the "title" extra), three to a row,
 * page by page. A pendant is bought or put on as in the shop.
 */
public class PendantMoreActivity extends SimpleActivity {

    /**
     * Page size sent to the server; a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 21;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_more)
    RecyclerView mRecyclerMore;

    private final List<ChoiceListBean> pendants = new ArrayList<>();
    private PendantLisAdapter adapter;
    private int pendantType;
    /**
     * The last page that loaded, set only on success, so after a failed load the next load-more
     * asks for the same page again.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pendant_more;
    }

    @Override
    protected void initViews() {
        // Without the extra, TYPE_CHOICE is used.
        pendantType = getIntent().getIntExtra("pendantType", PendantShopActivity.TYPE_CHOICE);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mRecyclerMore.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new PendantLisAdapter(pendants, title);
        // The shop's own handler is reused, so buying or wearing a pendant here works as it does
        // in the shop and redraws this grid.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                PendantShopActivity.onPendantClicked(mContext, pendants.get(position), quickAdapter));
        adapter.setOnLoadMoreListener(() -> loadPage(page + 1), mRecyclerMore);
        mRecyclerMore.setAdapter(adapter);
        loadPage(1);
    }

    private void loadPage(final int wanted) {
        addDisposable(mDataManager.getPendantMoreList(pendantType, wanted, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<PendantMoreBean>>ioMain())
                .compose(RxSchedulers.<PendantMoreBean>handleResult())
                .subscribeWith(new ApiSubscriber<PendantMoreBean>(mContext) {
                    @Override
                    public void onNext(PendantMoreBean more) {
                        page = wanted;
                        // Page 1 replaces the list and later pages append to it; for example, 21 +
                        // 21 items give 42 shown after page 2.
                        if (wanted == 1) {
                            pendants.clear();
                        }
                        List<ChoiceListBean> found = more == null ? null : more.dataList;
                        if (found != null) {
                            pendants.addAll(found);
                        }
                        adapter.notifyDataSetChanged();
                        // For example, 21 found means more may follow, while 20, 0 or a missing
                        // list ends loading.
                        if (found == null || found.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The adapter is put into its failed state, and page is left unchanged.
                        adapter.loadMoreFail();
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
