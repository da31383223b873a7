/*
 * Lists remarks in a RecyclerView driven by a ListPager, which requests getRemarkCustomerList with
 * the page and PAGE_SIZE, takes rows from customerRemarkVoBeanList and refreshes at start. A row
 * tap opens MarkNameActivity for a result, and on RESULT_OK the whole list is refreshed rather
 * than patched. Removal asks for confirmation first, then calls deleteRemark, clears the local
 * copy through DaoManager and drops the row. The back arrow only finishes the screen.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.MarkInfoBean;
import com.melvovia.douxia.module.bean.MarkInfoList;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.ListPager;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.activity.MarkNameActivity;
import com.melvovia.douxia.ui.mine.adapter.MarkAdapter;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

/**
 * 备注列表: the remarks the user gave other customers (remark/getRemarkCustomerList), page by
 * page. A row edits its remark (MarkNameActivity), its photo opens the profile and its remove
 * button deletes the remark (remark/deleteCustomerRemark).
 */
public class MarkListActivity extends SimpleActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public static final int PAGE_SIZE = 20;
    /**
     * Request code shared by the row tap and onActivityResult; the two must match for an edit to
     * trigger a refresh.
     */
    public static final int REQUEST_EDIT_MARK = 4001;

    public TextView mTvTitle;
    public RecyclerView mMarkRecycler;
    public SwipeRefreshLayout mSwLayout;

    private MarkAdapter adapter;
    /** Loads the list page by page. */
    private ListPager<MarkInfoList, MarkInfoBean> pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_list;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("备注列表");
        mMarkRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MarkAdapter(new ArrayList<MarkInfoBean>());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MarkInfoBean item = adapter.getItem(position);
                // The current remark is handed over so the edit screen can start from it.
                MarkNameActivity.start(mActivity, item.customerId, item.remark, REQUEST_EDIT_MARK);
            }
        });
        mMarkRecycler.setAdapter(adapter);
        // The third function returns true only when a page comes back full: 20 rows give true and
        // 13 give false. The response object itself is ignored.
        pager = new ListPager<>(this, adapter, mMarkRecycler, mSwLayout,
                page -> mApiService.getRemarkCustomerList(page, PAGE_SIZE),
                list -> list.customerRemarkVoBeanList,
                (bean, rows) -> rows.size() >= PAGE_SIZE);
        pager.refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The item is read before the id check, so both branches use it; other child ids do
        // nothing.
        final MarkInfoBean item = adapter.getItem(position);
        if (view.getId() == R.id.item_list_photo) {
            CustomerInfoActivity.start(mActivity, item.customerId, false);
        } else if (view.getId() == R.id.item_remove_mark) {
            DialogUtils.showDialog(mActivity, "确定删除对TA的备注吗？", getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Removal starts only after the user confirms; cancel just closes the dialog.
                    removeMark(item);
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Takes the item rather than a position, because the position can go stale between the dialog
     * and the response.
     */
    private void removeMark(final MarkInfoBean item) {
        addSubscribe(mApiService.deleteRemark(item.customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The local remark is cleared only after the server reports success, so a
                        // failed request leaves the local copy in place.
                        DaoManager.getInstance().clearRemark(item.customerId);
                        // The row is looked up again with indexOf, since the list may have been
                        // refreshed while the request ran; -1 skips the removal.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        ToastUtils.showToast("备注删除成功");
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_MARK && resultCode == RESULT_OK) {
            // After a saved edit the list is reloaded through the pager instead of updating the
            // one row.
            pager.refresh();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
