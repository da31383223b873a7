/*
 * Shows the blocked customers in a RecyclerView fed by a ListPager, which calls getBlackList with
 * the page number and a page size of 20 sent as a string, reads rows from homeDataDtos and
 * refreshes once at start. Tapping a row opens that customer's profile. Tapping its item_tv_follow
 * child asks for confirmation, then calls cancelBlackList and drops the row locally on success,
 * without reloading the list. The back arrow only finishes the screen.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomeListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.ListPager;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.adapter.RelationListAdapter;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * 黑名单: the customers the user blocked (customer/v3/findMyBlackList), page by page. A row's
 * button removes the block (customer/cancelBlackList) after a confirmation.
 */
public class BlacklistActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public static final int PAGE_SIZE = 20;

    public TextView mTvTitle;
    public RecyclerView mBlacklistRecycler;
    public SwipeRefreshLayout mSwLayout;

    private RelationListAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<HomeListBean, HomeListBean.HomeDataDtosBean> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("黑名单");
        mBlacklistRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RelationListAdapter(RelationListAdapter.TYPE_BLACKLIST, new ArrayList<HomeListBean.HomeDataDtosBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).customerId, false);
            }
        });
        mBlacklistRecycler.setAdapter(adapter);
        // The pager takes three functions: one builds the request for a page, one pulls the rows
        // out of a response, and one judges a response together with its rows. The last returns
        // true only for a non-null response whose lastPageType equals 2 and whose page has rows.
        pager = new ListPager<>(this, adapter, mBlacklistRecycler, mSwLayout,
                page -> mApiService.getBlackList(MsApplication.customerId, page, String.valueOf(PAGE_SIZE)),
                bean -> bean.homeDataDtos,
                (bean, rows) -> bean != null && bean.lastPageType == 2 && !rows.isEmpty());
        pager.refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Other child views of the row are ignored; only item_tv_follow starts the removal.
        if (view.getId() != R.id.item_tv_follow) {
            return;
        }
        // The item is read now and captured, because the dialog and the request finish later, when
        // the position may no longer point at it.
        final HomeListBean.HomeDataDtosBean item = adapter.getItem(position);
        DialogUtils.showDialog(mActivity, "确定将TA移出黑名单吗？", getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addSubscribe(mApiService.cancelBlackList(MsApplication.customerId, item.customerId)
                        .compose(RxSchedulers.ioMain())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The row is looked up again with indexOf, since the list may have
                                // changed while the request ran; -1 means it is gone and nothing
                                // is removed.
                                int index = adapter.getData().indexOf(item);
                                if (index >= 0) {
                                    adapter.remove(index);
                                }
                                ToastUtils.showToast("已移出黑名单");
                            }
                        }));
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Cancel only closes the dialog, and nothing is sent.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
