/*
 * Lists the skills of one customer, whose id arrives through the arguments set by newInstance.
 * initViews builds a vertical list with an empty view, then requests that customer's skill list
 * from the API service. The adapter receives the returned list only when at least one entry has
 * offType "1"; otherwise the empty view stays. Tapping a row opens CustomerSkillActivity with the
 * skill and customer ids, and tapping a child view registered by the adapter opens
 * ConfirmOrderActivity.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ApplySkillListVo;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.ConfirmOrderActivity;
import com.melvovia.douxia.ui.main.activity.CustomerSkillActivity;
import com.melvovia.douxia.ui.main.adapter.CustomerAbilityAdapter;
import com.melvovia.douxia.util.rx.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomerAbilityFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_ability)
    RecyclerView mRecyclerAbility;
    private View mEmptyView;
    private String mCustomerId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ability;
    }

    /**
     * The id is stored under "customerId", the same key initViews reads back, so it travels with
     * the fragment's arguments.
     */
    public static CustomerAbilityFragment newInstance(String customerId) {
        CustomerAbilityFragment fragment = new CustomerAbilityFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mCustomerId stays null when the fragment has no arguments.
            mCustomerId = "" + bundle.getString("customerId");
        }
        mRecyclerAbility.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<SkillInfoBean> data = new ArrayList<>();
        CustomerAbilityAdapter adapter = new CustomerAbilityAdapter(data);
        mRecyclerAbility.setAdapter(adapter);
        // Inflated with the RecyclerView's parent only for layout parameters and not attached; the
        // adapter shows it while its data is empty.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) mRecyclerAbility.getParent(), false);
        adapter.setEmptyView(mEmptyView);
        adapter.setOwnerId(mCustomerId);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // The subscriber is raw-typed, so onNext receives an Object and casts it; a response of
        // another type would throw ClassCastException there.
        addSubscription((Disposable) mApiService.getApplySkillList(mCustomerId)
                .compose(RxUtil.RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber(mContext) {
                    public void handleResponse(HttpResponse<ApplySkillListVo> response) {
                        ApplySkillListVo t = response.getData();
                        if (t != null) {
                            if (t.skillList != null) {
                                List<SkillInfoBean> skillList = t.skillList;
                                List<SkillInfoBean> skillInfos = new ArrayList<>();
                                // Example: entries with offType "1" and "0" give one match, so the
                                // adapter gets both entries; with all "0" the adapter is left
                                // unchanged.
                                for (SkillInfoBean vo : skillList) {
                                    if ("1".equals(vo.offType)) {
                                        skillInfos.add(vo);
                                    }
                                }
                                if (skillInfos.size() > 0) {
                                    adapter.replaceData(skillList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResponse<ApplySkillListVo>) o);
                    }
                }));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is skipped, so nothing is launched.
        SkillInfoBean skillInfoBean = (SkillInfoBean) adapter.getItem(position);
        if (skillInfoBean != null) {
            Intent intent = new Intent(mContext, CustomerSkillActivity.class);
            intent.putExtra("skillId", skillInfoBean.skillId);
            intent.putExtra("customerId", mCustomerId);
            startActivity(intent);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fires only for child views the adapter registered for clicks; it starts order
        // confirmation for this customer and the tapped skill.
        SkillInfoBean skillInfoBean = (SkillInfoBean) adapter.getItem(position);
        if (skillInfoBean != null) {
            ConfirmOrderActivity.start(mContext, mCustomerId, skillInfoBean.skillId);
        }
    }
}
