/*
 * Shows who guards a given user. The customer id comes from the fragment arguments, initView wires
 * the list with its empty view, paging and item clicks, and initData starts the first load. Each
 * load asks getBeWatchList for one page of PAGE_SIZE entries, and showPage either replaces or
 * appends the adapter's data, updates the count heading and tells the adapter whether more pages
 * exist. The page number and the profile's sex are shared between the loads, the guardian button
 * and the heading.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.WatchListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.GuardianView;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's guardian tab: how many guard the user and who, most guarding first, paged; a
 * button lets another user become a guardian (GuardianView's gift dialog).
 */
public class GuardianFragment extends SimpleFragment {

    /**
     * Also the end-of-list test: a page shorter than this means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 20;
    /** The enterTheMouth value of ranking/getBeWatchList for the list opened from a profile. */
    private static final int ENTER_FROM_PROFILE = 1;

    private TextView mTvGuardianNum;
    private TextView mBtnGuardian;
    private RecyclerView mRecyclerGuardian;

    /**
     * Read from the arguments in initView. It may be null or non-numeric, and in either case
     * nothing is ever requested.
     */
    private String customerId;
    /** The profile's sex, "1" for male, from the list's own answer. */
    private String sex;
    /**
     * Last page shown successfully. Only showPage advances it, so load-more always asks for the
     * page after the last one that arrived.
     */
    private int page;
    private GuardianAdapter adapter;

    /**
     * The id is carried in the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static GuardianFragment newInstance(String customerId) {
        GuardianFragment fragment = new GuardianFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guardian;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        customerId = args != null ? args.getString("customerId") : null;
        mTvGuardianNum = mView.findViewById(R.id.tv_guardian_num);
        mBtnGuardian = mView.findViewById(R.id.btn_guardian);
        mRecyclerGuardian = mView.findViewById(R.id.recycler_guardian);
        // The button is hidden on the user's own profile, found by an exact string match with the
        // signed-in id.
        boolean own = customerId != null && customerId.equals(MsApplication.sCustomerId);
        mBtnGuardian.setVisibility(own ? View.GONE : View.VISIBLE);
        mBtnGuardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first page arrives, sex is still null and is passed on as null.
                GuardianView.showGuardian(mActivity, customerId, sex);
            }
        });
        mRecyclerGuardian.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GuardianAdapter(new ArrayList<WatchListBean.GuardianItem>());
        adapter.setEmptyView(View.inflate(mContext, R.layout.layout_list_empty, null));
        // Load-more is attached to the recycler and asks for the page after the current one;
        // showPage appends that response.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(page + 1);
            }
        }, mRecyclerGuardian);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                WatchListBean.GuardianItem item = adapter.getItem(position);
                // An anonymous guardian's profile stays hidden.
                if (item != null && !item.isAnonymous && item.customerCommonViewDto != null
                        && !TextUtils.isEmpty(item.customerCommonViewDto.customerId)) {
                    CustomerInfoActivity.start(mContext, item.customerCommonViewDto.customerId, false);
                }
            }
        });
        mRecyclerGuardian.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        // Before initView there is no adapter, and without an id there is nothing to ask for. Both
        // cases leave the list untouched.
        if (adapter == null || TextUtils.isEmpty(customerId)) {
            return;
        }
        load(1);
    }

    private void load(final int pageToLoad) {
        int id;
        // The API takes a numeric id, so a non-numeric customerId makes the load do nothing
        // without any message.
        try {
            id = Integer.parseInt(customerId);
        } catch (NumberFormatException e) {
            return;
        }
        addSubscribe(mDataManager.getBeWatchList(id, pageToLoad, ENTER_FROM_PROFILE, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<WatchListBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<WatchListBean>handleResult())
                .subscribeWith(new ApiSubscriber<WatchListBean>() {
                    @Override
                    public void onNext(WatchListBean bean) {
                        showPage(pageToLoad, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only a failed later page resets the load-more footer. A failed first
                        // page keeps whatever the list already shows.
                        if (pageToLoad > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void showPage(int loadedPage, WatchListBean bean) {
        page = loadedPage;
        // A missing list is treated as an empty page, which ends paging below.
        List<WatchListBean.GuardianItem> items = bean != null && bean.beWatchDtoList != null
                ? bean.beWatchDtoList : new ArrayList<WatchListBean.GuardianItem>();
        if (bean != null) {
            if (bean.customerCommonViewDto != null) {
                sex = bean.customerCommonViewDto.sex;
            }
            // Sex is kept from the last answer that included a user, so the pronoun stays the same
            // if a later page omits it. Any value other than "1" reads as female.
            String who = "1".equals(sex) ? "他" : "她";
            mTvGuardianNum.setText(getString(R.string.guardian_num, who, String.valueOf(bean.total)));
        }
        if (loadedPage == 1) {
            // Page 1 replaces the data with a copy, so a refresh drops all earlier pages.
            adapter.setNewData(new ArrayList<>(items));
        } else {
            adapter.addData(items);
        }
        // With PAGE_SIZE at 20, a page of 20 allows another load-more, while a page of 7 or 0 ends
        // the list.
        if (items.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * One guardian: photo, name (hidden ones as "神秘人") and how much they guard.
     */
    static class GuardianAdapter extends BaseQuickAdapter<WatchListBean.GuardianItem, BaseViewHolder> {

        /**
         * Starts with the list passed in. Rows are filled in later by setNewData and addData.
         */
        GuardianAdapter(List<WatchListBean.GuardianItem> data) {
            super(R.layout.item_guardian, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WatchListBean.GuardianItem item) {
            ImageView photo = helper.getView(R.id.iv_photo);
            WatchListBean.CustomerCommonViewDtoBean user = item.customerCommonViewDto;
            // Anonymous guardians and entries with no user both show the default picture and the
            // anonymous name.
            if (item.isAnonymous || user == null) {
                photo.setImageResource(R.drawable.ic_no_user);
                helper.setText(R.id.tv_name, R.string.guardian_anonymous);
            } else {
                ImageLoader.loadAvatar(mContext, ImageUrlUtils.getPhotoUrl(user.photo),
                        "1".equals(user.sex) ? R.drawable.ic_boy : R.drawable.ic_girl, photo);
                helper.setText(R.id.tv_name, TextUtils.isEmpty(user.nickName) ? user.customerId : user.nickName);
            }
            // The rank number is the row position plus one, so the first row shows 1.
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
            helper.setText(R.id.tv_watch_num, mContext.getString(R.string.guardian_value, item.watchNum));
        }
    }
}
