/*
 * Shows the user's received gifts as a list that loads in pages of PAGE_SIZE rows and can be
 * pulled to refresh. initView wires the RecyclerView, its adapter and the SwipeRefreshLayout into
 * a ListPager. The pager is given three things: a function from page number to request, a way to
 * pull the rows out of each response, and a test applied to each page. initView then starts the
 * first load with refresh. Tapping a row opens the giver's profile, and the back arrow closes the
 * screen.
 */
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
import com.melvovia.douxia.ui.base.ListPager;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.module.ReceiveGiftBeanWrap;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的礼物: the gifts the user was given (video/getGiftTrade), who gave each and when, page by
 * page. A row opens the giver's profile.
 */
public class ReceiveGiftActivity extends SimpleActivity {

    /**
     * Rows asked for per request; the value is sent to the server as the page size string and is
     * also the threshold in the full-page test below.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gift_recycler)
    RecyclerView mGiftRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;

    /**
     * Created in initView before the pager, which is handed this same instance.
     */
    private GiftRecordAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<ReceiveGiftBeanWrap, ReceiveGiftBeanWrap.ReceiveGiftBean> pager;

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
        // The adapter starts with an empty list.
        adapter = new GiftRecordAdapter(new ArrayList<ReceiveGiftBeanWrap.ReceiveGiftBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's payCustomerId
                // is the giver whose profile opens.
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).payCustomerId, false);
            }
        });
        mGiftRecycler.setAdapter(adapter);
        // Page numbers and PAGE_SIZE go to the API as strings. The last lambda returns true only
        // when a page holds at least PAGE_SIZE rows, so 20 rows gives true and 13 gives false.
        pager = new ListPager<>(this, adapter, mGiftRecycler, mSwLayout,
                page -> mApiService.getReceiveGiftList(String.valueOf(page), String.valueOf(PAGE_SIZE)),
                wrap -> wrap.list,
                (bean, rows) -> rows.size() >= PAGE_SIZE);
        // Starts the first load as soon as the views are wired.
        pager.refresh();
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
            // The gift line puts 送出 and a space before the gift name, so a giftName of 玫瑰 shows 送出
            // 玫瑰; price and time are shown as received.
            helper.setText(R.id.tv_name, item.payCustomerName)
                    .setText(R.id.tv_gift_name, "送出 " + item.giftName)
                    .setText(R.id.tv_gift_price, item.giftPrice)
                    .setText(R.id.tv_time, item.createTime);
            // The giver's photo is requested through its thumbnail URL into iv_photo, with ic_girl
            // passed as the drawable resource.
            ImageLoader.load(mContext, ImageUrlUtils.getThumbUrl(item.payCustomerPhoto), R.drawable.ic_girl,
                    (ImageView) helper.getView(R.id.iv_photo));
        }
    }
}
