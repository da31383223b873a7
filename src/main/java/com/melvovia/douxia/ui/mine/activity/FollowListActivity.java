/*
 * Binds its views with ButterKnife annotations and sets up a RelationListAdapter in follow mode. A
 * ListPager loads pages from getFollowList, with a predicate that holds only for a non-null
 * response with lastPageType 2 and a non-empty page. initView starts the first load directly
 * through the pager. Unfollowing takes two steps: the row button opens a confirm dialog, and only
 * its OK button sends cancelFollow, which removes the row once the server answers.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 我的关注: the customers the user follows (customer/v4/findMyFollows), page by page, with pull to
 * refresh. A row opens the profile; its button cancels the follow after a confirmation.
 */
public class FollowListActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.follow_recycler)
    RecyclerView mFollowRecycler;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;

    private RelationListAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<HomeListBean, HomeListBean.HomeDataDtosBean> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的关注");
        mFollowRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RelationListAdapter(RelationListAdapter.TYPE_FOLLOW, new ArrayList<HomeListBean.HomeDataDtosBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CustomerInfoActivity.start(mActivity, adapter.getItem(position).customerId, false);
            }
        });
        mFollowRecycler.setAdapter(adapter);
        // No refresh listener is set in this class; the swipe layout is simply handed to the pager
        // along with the recycler.
        pager = new ListPager<>(this, adapter, mFollowRecycler, mSwLayout,
                page -> mApiService.getFollowList(MsApplication.customerId, page, PAGE_SIZE),
                bean -> bean.homeDataDtos,
                (bean, rows) -> bean != null && bean.lastPageType == 2 && !rows.isEmpty());
        pager.refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        if (view.getId() != R.id.item_tv_follow) {
            return;
        }
        final HomeListBean.HomeDataDtosBean item = adapter.getItem(position);
        // item is captured before the dialog opens, so the confirmation acts on the bean that was
        // tapped even if positions shift while the dialog is showing.
        DialogUtils.showDialog(mActivity, "确定不再关注TA吗？", getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelFollow(item);
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void cancelFollow(final HomeListBean.HomeDataDtosBean item) {
        addSubscribe(mApiService.cancelFollow(MsApplication.customerId, item.customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Looks the bean up again instead of reusing the tapped position, since
                        // rows may have moved or been reloaded while the request ran. An index of
                        // -1 means the bean is gone, and nothing is removed.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        // The toast shows even when the row was no longer in the list.
                        ToastUtils.showToast("已取消关注");
                    }
                }));
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
