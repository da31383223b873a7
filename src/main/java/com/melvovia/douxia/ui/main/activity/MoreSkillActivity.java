/*
 * Lists every skill in three five-column grids and turns a tap into navigation. initData only
 * creates the three backing lists; each onResume fetches all skills, refills the lists by
 * skillType and calls refreshAdapters, which builds the adapters over those same lists on the
 * first call and just notifies them afterwards. A tapped skill either opens MainListActivity with
 * its id and name or, for the id "-1", posts MainChatEvent on RxBus and closes the screen.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.bean.SkillInfoList;
import com.melvovia.douxia.module.event.MainChatEvent;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.adapter.SkillSelectAdapter;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreSkillActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.recycler_computer)
    RecyclerView mRecyclerComputer;
    @BindView(R.id.recycler_hand)
    RecyclerView mRecyclerHand;
    @BindView(R.id.recycler_fun)
    RecyclerView mRecyclerFun;

    /**
     * Owned by this activity and shared by reference with the adapters, so they are cleared and
     * refilled in place rather than replaced.
     */
    private List<SkillInfoBean> handSkillList;
    private List<SkillInfoBean> computerSkillList;
    private List<SkillInfoBean> funSkillList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_skill;
    }

    /**
     * The lists must exist before loadSkills runs, since it clears and fills them.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(R.string.more_ability);
        handSkillList = new ArrayList<>();
        computerSkillList = new ArrayList<>();
        funSkillList = new ArrayList<>();
    }

    /**
     * There is no handleResult step here, unlike MainListActivity, so onNext gets the whole
     * HttpResponse and unwraps getData itself. A null body or null skill list leaves the grids
     * unchanged.
     */
    private void loadSkills() {
        Disposable allSkill = mDataManager.getAllSkills()
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber(mContext) {
                    @Override
                    public void onNext(Object o) {
                        @SuppressWarnings("unchecked")
                        HttpResponse<SkillInfoList> response = (HttpResponse<SkillInfoList>) o;
                        SkillInfoList skillInfoList = response.getData();
                        if (skillInfoList != null && skillInfoList.skills != null) {
                            handSkillList.clear();
                            computerSkillList.clear();
                            funSkillList.clear();
                            List<SkillInfoBean> skills = skillInfoList.skills;
                            if (skills.size() > 0) {
                                for (SkillInfoBean item : skills) {
                                    // skillType "1" goes to handSkillList, "2" to
                                    // computerSkillList, and any other value, including null, to
                                    // funSkillList.
                                    if ("1".equals(item.skillType)) {
                                        handSkillList.add(item);
                                    } else if ("2".equals(item.skillType)) {
                                        computerSkillList.add(item);
                                    } else {
                                        funSkillList.add(item);
                                    }
                                }
                                refreshAdapters();
                            }
                        }
                    }
                });
        addSubscribe(allSkill);
    }

    /**
     * Skills are fetched again on every resume, so the grids are refreshed each time the screen
     * returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSkills();
    }

    /**
     * handAdapter stands for all three adapters, since they are created together below.
     */
    private void refreshAdapters() {
        if(handAdapter != null){
            handAdapter.notifyDataSetChanged();
            computerAdapter.notifyDataSetChanged();
            funAdapter.notifyDataSetChanged();
            return;
        }
        mRecyclerComputer.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerHand.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerFun.setLayoutManager(new GridLayoutManager(mContext, 5));
        handAdapter = new SkillSelectAdapter(mContext, handSkillList);
        mRecyclerHand.setAdapter(handAdapter);
        handAdapter.setOnItemClickListener(this);
        computerAdapter = new SkillSelectAdapter(mContext, computerSkillList);
        mRecyclerComputer.setAdapter(computerAdapter);
        computerAdapter.setOnItemClickListener(this);
        funAdapter = new SkillSelectAdapter(mContext, funSkillList);
        mRecyclerFun.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this);
    }

    /**
     * Created by refreshAdapters on the first load that returns at least one skill.
     */
    private SkillSelectAdapter handAdapter;
    private SkillSelectAdapter computerAdapter;
    private SkillSelectAdapter funAdapter;

    @OnClick(2131297102)
    public void onClick() {
        finish();
    }

    /**
     * The adapter argument says which grid was tapped, so one listener serves all three.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SkillInfoBean skillInfoBean = (SkillInfoBean) adapter.getItem(position);
        if (skillInfoBean != null) {
            if ("-1".equals(skillInfoBean.skillId)) {
                RxBus.getDefault().post(new MainChatEvent());
                finish();
            } else {
                // MainListActivity parses skillId as an integer, so every id other than "-1" must
                // be numeric.
                Intent intent = new Intent(mContext, MainListActivity.class);
                intent.putExtra("skillId", skillInfoBean.skillId);
                intent.putExtra("skillName", skillInfoBean.skillName);
                startActivity(intent);
            }
        }
    }
}
