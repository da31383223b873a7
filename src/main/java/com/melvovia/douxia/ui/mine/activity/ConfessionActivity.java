/*
 * Shows a paged list of confession entries for the customer whose id arrives in the intent, with
 * pull-to-refresh and load-more. requestFirstPage resets paging and fetches page 0. bindData
 * replaces the adapter contents and fills the two header avatars and the count text.
 * onLoadMoreRequested appends the page held in pageIndex, which only advances after a non-empty
 * page. A GuardianRefreshEvent carrying this screen's customer id reloads the first page. The
 * static helpers only return fields of, or call methods on, the instance they are given.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ConfessionList;
import com.melvovia.douxia.module.event.GuardianRefreshEvent;
import com.melvovia.douxia.module.http.observer.BaseObserver;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.adapter.ConfessionAdapter;
import com.melvovia.douxia.util.ResultUtil;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.ConfessionView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:表白墙
 */

public class ConfessionActivity extends SimpleActivity implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Zero-based index of the next page to request; after the first page loads with entries it
     * becomes 1.
     */
    private int pageIndex;//0,1,2,3........
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.guard_recycler)
    public RecyclerView mGuardRecycler;
    private ConfessionAdapter adapter;
    private List<ConfessionList.BeLoveDtoListBean> beLoveList = new ArrayList<>();
    private String customerId;
    /**
     * Stays 0 unless the logged-in customer is viewing their own list; it is sent with every list
     * request.
     */
    private int mineFlag;

    @BindView(R.id.guard_today)
    public TextView mGuardToday;
    /**
     * Bound to guard_iv_me but bindData loads the first list entry's photo into it.
     */
    @BindView(R.id.guard_iv_me)
    public ImageView mGuardIvHim;
    /**
     * Bound to guard_iv_him but bindData loads the viewed customer's own photo into it.
     */
    @BindView(R.id.guard_iv_him)
    public ImageView mGuardIvHMe;
    @BindView(R.id.sw_view)
    public SwipeRefreshLayout mSwLayout;
    @BindView(R.id.empty_layout)
    public FrameLayout mEmptyLayout;
    @BindView(R.id.tv_guardian_num)
    public TextView mTvNum;
    @BindView(R.id.btn_guardian)
    public Button mBtnGuardian;
    @BindView(R.id.iv_guardian)
    public ConfessionView mIvGuardian;
    private String title;
    private String sex;
    @BindView(R.id.tv_guardian_none)
    public TextView mTvGuardianNone;
    @BindView(R.id.layout_guardian)
    public LinearLayout mLayoutGuardian;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlLayout;
    @BindView(R.id.iv_img)
    public ImageView mImageView;
    @BindView(R.id.iv_title)
    public ImageView mIvTitle;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.layout_iv)
    public RelativeLayout mLayoutIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confession;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        title = intent.getStringExtra("title");
        sex = intent.getStringExtra("sex");
        mImageView.setImageResource(R.drawable.ic_confession);
        mTvTitle.setText(title);
        if (MsApplication.sCustomerId.equals(customerId)) {
            mineFlag = 1;
        }
        mGuardRecycler.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,
          false));
        adapter = new ConfessionAdapter(R.layout.item_main_rank,beLoveList,2);
        adapter.setOnLoadMoreListener(this,mGuardRecycler);
        adapter.disableLoadMoreIfNotFullPage();
        mGuardRecycler.setAdapter(adapter);
        mSwLayout.setOnRefreshListener(this);
        mSwLayout.setColorSchemeColors(Color.rgb(0xf2,0x60,0xc4));
        // The spinner is turned on here because requestFirstPage runs below; both its success and
        // error callbacks switch it off.
        mSwLayout.setRefreshing(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view,int position) {
                // Reads from the adapter's data rather than beLoveList, because load-more appends
                // pages to the adapter only.
                List<ConfessionList.BeLoveDtoListBean> data = adapter.getData();
                final ConfessionList.BeLoveDtoListBean bean = data.get(position);
                CustomerInfoActivity.start(getActivityForList(ConfessionActivity.this),
                  bean.customerCommonViewDto.customerId,false);
            }
        });
        requestFirstPage();
        mIvGuardian.initData(customerId,sex);
        addSubscribe(RxBus.getDefault().toFlowable(GuardianRefreshEvent.class).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new BaseObserver<GuardianRefreshEvent>() {
            @Override
            public void onNext(GuardianRefreshEvent refreshEvent) {
                // Only events for the customer shown here reload; events for other customers are
                // ignored.
                if (refreshEvent.customerId.equals(getCustomerId(ConfessionActivity.this))) {
                    reloadData(ConfessionActivity.this);
                }
            }
        }));
    }

    public static void reloadData(ConfessionActivity activity) {
        activity.requestFirstPage();
    }

    public static String getCustomerId(ConfessionActivity confessionActivity) {
        return confessionActivity.customerId;
    }

    /**
     * customerId must be a decimal integer string, because Integer.parseInt throws on anything
     * else. Load-more is re-enabled here because an earlier loadMoreEnd may have turned it off.
     */
    private void requestFirstPage() {
        pageIndex = 0;
        adapter.setEnableLoadMore(true);
        addSubscribe(mDataManager.getConfessionList(Integer.parseInt(customerId),pageIndex,mineFlag,PAGE_SIZE).map(ResultUtil.extractData())
          .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<ConfessionList>() {
            @Override
            public void onNext(ConfessionList taRankList) {
                showList(ConfessionActivity.this,taRankList);
                if (mSwLayout.isRefreshing()) {
                    mSwLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwLayout.isRefreshing()) {
                    mSwLayout.setRefreshing(false);
                }
            }
        }));
    }

    public static void showList(ConfessionActivity activity,ConfessionList taRankList) {
        activity.bindData(taRankList);
    }

    private void bindData(ConfessionList taRankList) {
        // beLoveList now refers to the response's list and may be null, which the checks below
        // handle.
        beLoveList = taRankList.beLoveDtoList;
        // Sex "1" selects the boy placeholder; any other value, null included, selects the girl
        // one.
        ImageLoader.load(mActivity,ImageUrlUtils.getFullUrl(taRankList.customerCommonViewDto.photo),
          "1".equals(taRankList.customerCommonViewDto.sex) ? R.drawable.ic_boy : R.drawable.ic_girl,mGuardIvHMe);
        if (beLoveList != null && beLoveList.size() > 0) {
            // The first entry of the page fills the second avatar, and tapping it opens that
            // customer's profile.
            final ConfessionList.CustomerCommonViewDtoBean c_bean = beLoveList.get(0).customerCommonViewDto;
            ImageLoader.load(mActivity,ImageUrlUtils.getFullUrl(c_bean.photo),
              "1".equals(c_bean.sex) ? R.drawable.ic_boy : R.drawable.ic_girl,mGuardIvHim);
            mGuardIvHim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerInfoActivity.start(getActivityForPhoto(ConfessionActivity.this),
                      c_bean.customerId,false);
                }
            });
        }
        mGuardIvHMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerInfoActivity.start(getActivityForMe(ConfessionActivity.this),
                  taRankList.customerCommonViewDto.customerId,false);
            }
        });
        // Sex "1" gives the pronoun 他 and anything else 她; it and the total fill the guardian_num
        // string.
        final String s = "1".equals(taRankList.customerCommonViewDto.sex) ? "他" : "她";
        mTvNum.setText(getString(R.string.guardian_num,s,taRankList.total));
        if (beLoveList == null || beLoveList.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mLayoutGuardian.setVisibility(View.GONE);
            // When the empty list is the viewer's own, the guardian button is hidden and the
            // message changes.
            if (customerId.equals(MsApplication.sCustomerId)) {
                mBtnGuardian.setVisibility(View.GONE);
                mTvGuardianNone.setText(R.string.confession_none_mine);
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mLayoutGuardian.setVisibility(View.VISIBLE);
        }
        // An empty first page clears the adapter and ends load-more, so no further page is
        // requested. A non-empty page moves pageIndex from 0 to 1, so the next load-more asks for
        // page 1. A first page shorter than PAGE_SIZE still leaves load-more on, and the next
        // request, if it returns no entries, ends it.
        if (beLoveList == null || beLoveList.size() == 0) {
            View inflate = View.inflate(mActivity,R.layout.layout_list_empty,null);
            adapter.setEmptyView(inflate);
            adapter.replaceData(new ArrayList<ConfessionList.BeLoveDtoListBean>());
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            adapter.replaceData(beLoveList);
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Returns the same mActivity as getActivityForPhoto and getActivityForList; the three differ
     * only in name.
     */
    public static Activity getActivityForMe(ConfessionActivity confessionActivity) {
        return confessionActivity.mActivity;
    }

    public static Activity getActivityForPhoto(ConfessionActivity confessionActivity) {
        return confessionActivity.mActivity;
    }

    public static Activity getActivityForList(ConfessionActivity confessionActivity) {
        return confessionActivity.mActivity;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_guardian)
    public void onBtnClicked() {
        ConfessionView.showConfession(mActivity,customerId,sex);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page in pageIndex. A null list adds nothing; a null or empty list ends
        // load-more. Otherwise pageIndex advances and the adapter accepts the next load-more. On
        // error pageIndex is unchanged, so a retry fetches the same page again.
        addSubscribe(mDataManager.getConfessionList(Integer.parseInt(customerId),pageIndex,mineFlag,PAGE_SIZE).map(ResultUtil.extractData())
          .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<ConfessionList>() {
            @Override
            public void onNext(ConfessionList taRankList) {
                if (taRankList.beLoveDtoList != null)
                    getAdapter(ConfessionActivity.this).addData(taRankList.beLoveDtoList);
                getAdapter(ConfessionActivity.this).notifyDataSetChanged();
                if (taRankList.beLoveDtoList == null || taRankList.beLoveDtoList.size() == 0)
                    getAdapter(ConfessionActivity.this).loadMoreEnd();
                else {
                    pageIndex++;
                    getAdapter(ConfessionActivity.this).loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getAdapter(ConfessionActivity.this).loadMoreFail();
            }
        }));
    }

    public static ConfessionAdapter getAdapter(ConfessionActivity confessionActivity) {
        return confessionActivity.adapter;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts paging from page 0 and replaces the whole list.
        requestFirstPage();
    }

}
