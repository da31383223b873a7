package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.module.ReceiveGiftBeanWrap;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的礼物: the gifts the user was given (video/getGiftTrade), who gave each and when, page by
 * page. A row opens the giver's profile.
 */
public class ReceiveGiftActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    public static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gift_recycler)
    RecyclerView mGiftRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;

    private GiftRecordAdapter adapter;
    /** 1-based page to ask for next. */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_gift;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("收到的礼物");
        mGiftRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new GiftRecordAdapter(new ArrayList<ReceiveGiftBeanWrap.ReceiveGiftBean>());
        adapter.setOnLoadMoreListener(this, mGiftRecycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).payCustomerId, false);
            }
        });
        mGiftRecycler.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mSwLayout.setRefreshing(true);
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage();
    }

    private void loadPage() {
        final boolean first = page == 1;
        addSubscribe(mApiService.getReceiveGiftList(String.valueOf(page), String.valueOf(PAGE_SIZE))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<ReceiveGiftBeanWrap>(mActivity) {
                    @Override
                    public void onNext(ReceiveGiftBeanWrap wrap) {
                        mSwLayout.setRefreshing(false);
                        List<ReceiveGiftBeanWrap.ReceiveGiftBean> rows = new ArrayList<>();
                        if (wrap != null && wrap.list != null) {
                            rows.addAll(wrap.list);
                        }
                        if (first) {
                            adapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                            adapter.setNewData(rows);
                        } else {
                            adapter.addData(rows);
                        }
                        // A short page is the last one.
                        if (rows.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            page++;
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mSwLayout.setRefreshing(false);
                        adapter.loadMoreFail();
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * One received gift: the giver's photo and name, the gift, its price and the time.
     */
    static class GiftRecordAdapter extends BaseQuickAdapter<ReceiveGiftBeanWrap.ReceiveGiftBean, BaseViewHolder> {

        GiftRecordAdapter(List<ReceiveGiftBeanWrap.ReceiveGiftBean> data) {
            super(R.layout.item_receive_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReceiveGiftBeanWrap.ReceiveGiftBean item) {
            helper.setText(R.id.tv_name, item.payCustomerName)
                    .setText(R.id.tv_gift_name, "送出 " + item.giftName)
                    .setText(R.id.tv_gift_price, item.giftPrice)
                    .setText(R.id.tv_time, item.createTime);
            ImageLoader.load(mContext, ImageUrlUtils.getThumbUrl(item.payCustomerPhoto), R.drawable.ic_girl,
                    (ImageView) helper.getView(R.id.iv_photo));
        }
    }
}
