/*
 * Shows the selectable skills in three five-column grids and opens the skill application screen
 * for a tapped skill. Each onResume reloads the list from mDataManager. The response is split by
 * skillType into three lists. The adapters hold these same lists, so after the first build a
 * reload only has to refill the lists and notify the adapters. A tap on a skill that is still
 * being checked shows a dialog instead of opening the application screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.bean.SkillInfoList;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.adapter.SkillSelectAdapter;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能选择列表
 */
public class WaitApplyActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_hand)
    RecyclerView mRecyclerHand;
    @BindView(R.id.recycler_computer)
    RecyclerView mRecyclerComputer;
    @BindView(R.id.recycler_fun)
    RecyclerView mRecyclerFun;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * Built together in refreshSkillLists, so a non-null handAdapter is taken to mean that all
     * three exist.
     */
    private SkillSelectAdapter handAdapter, computerAdapter, funAdapter;

    /**
     * These list objects are kept for the activity's life and only cleared and refilled, because
     * the adapters are built on them; replacing them would leave the grids showing stale lists.
     */
    private List<SkillInfoBean> handSkills, computerSkills, funSkills;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_apply;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.tx_choose_skill);
        handSkills = new ArrayList<>();
        computerSkills = new ArrayList<>();
        funSkills = new ArrayList<>();
    }

    private void loadSkills() {
        // The raw ApiSubscriber passes onNext an Object, which is cast to the expected response
        // type; addSubscribe hands the disposable to the base activity.
        addSubscribe((Disposable) mDataManager.getWaitApplySkillList().compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleSkills((HttpResponse<SkillInfoList>) o);
                    }

                    public void handleSkills(HttpResponse<SkillInfoList> result) {
                        SkillInfoList list = result.getData();
                        // A response with no data or no skill list leaves the current grids as
                        // they are.
                        if (list == null || list.skills == null) {
                            return;
                        }
                        handSkills.clear();
                        computerSkills.clear();
                        funSkills.clear();
                        List<SkillInfoBean> skills = list.skills;
                        // With an empty skill list the groups are cleared, and refreshSkillLists
                        // is called only when the adapters already exist.
                        if (skills.size() > 0) {
                            for (SkillInfoBean skillInfo : skills) {
                                // Example: skillType "1" goes to the hand group, "2" to the
                                // computer group, and "3", null or any other value to the fun
                                // group.
                                if ("1".equals(skillInfo.skillType)) {
                                    handSkills.add(skillInfo);
                                } else if ("2".equals(skillInfo.skillType)) {
                                    computerSkills.add(skillInfo);
                                } else {
                                    funSkills.add(skillInfo);
                                }
                            }
                            // The first non-empty response builds the grids and adapters; later
                            // responses only notify them.
                            refreshSkillLists();
                        } else if (handAdapter != null) {
                            refreshSkillLists();
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from ApplySkillActivity shows fresh
        // skill states.
        loadSkills();
    }

    private void refreshSkillLists() {
        // Example: on the second load, handAdapter already exists, so the three refilled lists are
        // shown by notifying the adapters.
        if (handAdapter != null) {
            handAdapter.notifyDataSetChanged();
            computerAdapter.notifyDataSetChanged();
            funAdapter.notifyDataSetChanged();
        } else {
            mRecyclerComputer.setLayoutManager(new GridLayoutManager(mContext, 5));
            mRecyclerHand.setLayoutManager(new GridLayoutManager(mContext, 5));
            mRecyclerFun.setLayoutManager(new GridLayoutManager(mContext, 5));
            handAdapter = new SkillSelectAdapter(mContext, handSkills);
            mRecyclerHand.setAdapter(handAdapter);
            // All three adapters share this activity as their click listener; onItemClick reads
            // the item from whichever adapter was tapped.
            handAdapter.setOnItemClickListener(this);
            computerAdapter = new SkillSelectAdapter(mContext, computerSkills);
            mRecyclerComputer.setAdapter(computerAdapter);
            computerAdapter.setOnItemClickListener(this);
            funAdapter = new SkillSelectAdapter(mContext, funSkills);
            mRecyclerFun.setAdapter(funAdapter);
            funAdapter.setOnItemClickListener(this);
        }


    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SkillInfoBean item = (SkillInfoBean) baseQuickAdapter.getItem(position);
        // A position with no item is ignored.
        if (item == null) {
            return;
        }
        // A skill under check never opens the application screen. If the current customer's
        // certification is "2", the failure dialog that offers to reapply is shown; otherwise only
        // a notice with an OK button is shown.
        if (item.checking) {
            CustomerInfoBean customer = MsApplication.customerInfo;
            if (customer != null && "2".equals(customer.certification)) {
                showSkillFailedDialog();
            } else {
                DialogUtils.showDialog(mContext, mContext.getResources().getString(R.string.tx_skill_checking), getString(R.string.ok), (dialog, which) -> dialog.dismiss());
            }
            return;
        }
        Intent intent = new Intent(mContext, ApplySkillActivity.class);

        // Per the inline comments, skillType "3" with skillId "-1" is the certification entry and
        // is sent as skillType 1 with no example data; every other skill is sent as skillType 2
        // with its example text and URL.
        if ("3".equals(item.skillType) && "-1".equals(item.skillId)) {//认证
            intent.putExtra("skillType", 1);
        } else {//技能
            intent.putExtra("skillType", 2);
            intent.putExtra("skillTips", item.exampleContent);
            intent.putExtra("skillUrl", item.exampleUrl);
            // Levels are added only when there is at least one; they are copied into an ArrayList
            // because putParcelableArrayListExtra takes that type.
            if (item.levels != null && item.levels.size() > 0) {
                intent.putParcelableArrayListExtra("skillOps", new ArrayList<>(item.levels));
            }
        }
        // Both branches pass the skill's id and name.
        intent.putExtra("skillId", item.skillId);
        intent.putExtra("skillName", item.skillName);
        startActivity(intent);
    }

    /**
     * 技能认证失败
     */
    private void showSkillFailedDialog() {
        String msg = mContext.getResources().getString(R.string.tx_skill_auth_failed);
        DialogUtils.showDialog(mContext, msg, getString(R.string.ok),
                (dialog1, which) -> {
                    // Confirming opens ApplySkillActivity as skillType 1 with no skill id or name,
                    // then dismisses the dialog; cancel only dismisses it.
                    Intent intent = new Intent(mContext, ApplySkillActivity.class);
                    intent.putExtra("skillType", 1);
                    startActivity(intent);
                    dialog1.dismiss();
                }, getString(R.string.cancel),
                (dialog, which) -> dialog.dismiss());
    }
}
