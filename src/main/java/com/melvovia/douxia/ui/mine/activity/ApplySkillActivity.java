/*
 * Hosts the skill application flow in one container, picking the first fragment and a numbered
 * step bar from the "skillType" extra and the customer's certification value. Type 0 loads
 * SkillProfileFragment with no step bar. Type 1, the video path, loads SkillAuthFragment, but a
 * certified user is redirected to type 0 instead. Every other type loads SkillPhotoFragment with
 * tips, url and options read from the intent. refreshStepState highlights steps by fragment back
 * stack depth, and activity results are forwarded to the last fragment from the app's own package.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.fragment.SkillAuthFragment;
import com.melvovia.douxia.ui.mine.fragment.SkillPhotoFragment;
import com.melvovia.douxia.ui.mine.fragment.SkillProfileFragment;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.StepContentView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 申请技能
 */
public class ApplySkillActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_step_container)
    LinearLayout mLlStepContainer;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    // 类型 0 编辑资料 1 视频技能
    private int mSkillType;

    private String mSkillId;

    private CustomerInfoBean mCustomerInfo;

    /**
     * When true, both the back key and the return button finish the whole activity; it is public
     * so other code can set it.
     */
    public boolean finishOnBack = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_skill;
    }

    @Override
    protected void initData() {
        // Without customer info the activity closes before reading any extras.
        mCustomerInfo = MsApplication.sCustomerInfo;
        if (mCustomerInfo == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // A missing extra defaults to 0, the profile-editing path.
        mSkillType = intent.getIntExtra("skillType", 0);
        mSkillId = intent.getStringExtra("skillId");
        String skillName = intent.getStringExtra("skillName");

        if(mSkillType == 0){
            mTvTitle.setText("编辑资料");
            loadRootFragment(R.id.fl_container, new SkillProfileFragment());
        }else {
            List<StepContentView> steps = new ArrayList<>();
            boolean isVideoSkill = mSkillType == 1;
            // Non-video skills start with a skill certification step; type 2 is titled by the
            // skill name, and other types add an update suffix to it.
            if(!isVideoSkill){
                steps.add(new StepContentView(this, "技能认证"));
                if (mSkillType == 2) {
                    mTvTitle.setText(skillName);
                } else {
                    mTvTitle.setText(skillName + "资料更新");
                }
            }else {
                mTvTitle.setText("视频技能申请");
            }

            // A certification value other than "1" or "0", null included, adds the selfie and
            // profile steps and turns type 2 into type 3 before it reaches SkillPhotoFragment.
            // Example: an uncertified type 2 gets four steps: skill certification, selfie,
            // profile, submit.
            if(!"1".equals(mCustomerInfo.certification) && !"0".equals(mCustomerInfo.certification)) {
                if (mSkillType == 2) {
                    mSkillType = 3;
                }
                steps.add(new StepContentView(this, "自拍认证"));
                steps.add(new StepContentView(this, "修改资料"));
            }else if(isVideoSkill){
                ToastUtils.show("已通过视频技能!");
                Intent intent1 = new Intent(mContext,ApplySkillActivity.class);
                intent1.putExtra("skillType",0);
                mContext.startActivity(intent1);
                finish();
                return;
            }
            // The submit step always comes last and has no connector line on its right.
            StepContentView stepAuth = new StepContentView(this, "提交审核");

            stepAuth.hideRightLine(true);
            steps.add(stepAuth);

            // Numbers start at 1 and are set after each view is added; a certified type 2 shows
            // "1" and "2".
            int i = 1;
            for(StepContentView step : steps){
                mLlStepContainer.addView(step);
                step.setIndexNum(String.valueOf(i++));
            }
            // The first step has no left line and starts highlighted.
            StepContentView step0 = (StepContentView) mLlStepContainer.getChildAt(0);
            step0.hideLeftLine(true);
            step0.setSelect(true);

            if (isVideoSkill) {
                loadRootFragment(R.id.fl_container, new SkillAuthFragment());
            } else {
                String tips = intent.getStringExtra("skillTips");
                String url = intent.getStringExtra("skillUrl");
                // Null or empty extras become empty values, so SkillPhotoFragment.newInstance
                // always gets non-null tips, url and options.
                ArrayList skillOptionBeans =  intent.getParcelableArrayListExtra("skillOps");
                if(TextUtils.isEmpty(tips)){
                    tips = "";
                }
                if(TextUtils.isEmpty(url)){
                    url = "";
                }
                if(skillOptionBeans == null || skillOptionBeans.size() == 0){
                    skillOptionBeans = new ArrayList<>();
                }

                loadRootFragment(R.id.fl_container, SkillPhotoFragment.newInstance(mSkillType, mSkillId, tips, url,skillOptionBeans));
            }
        }
    }

    /**
     * Step i+1 is highlighted when i+1 is at most the back stack depth. With depth 2 and four
     * steps, steps 1 and 2 are on and 3 and 4 are off; depth 0 turns every step off.
     */
    public void refreshStepState() {
        int index = getSupportFragmentManager().getBackStackEntryCount();
        int childCount = mLlStepContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            StepContentView step = (StepContentView) mLlStepContainer.getChildAt(i);
            if ((i + 1) <= index) {
                step.setSelect(true);
            } else {
                step.setSelect(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are forwarded.
        if (resultCode != RESULT_OK){
            return;
        }

        if(data != null){
            LogUtils2.i("=======onActivityResult  =======");
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()){
                Fragment next = iterator.next();
                // Fragments whose class name lacks the app package name are dropped from the list,
                // and the result goes to the last one left.
                if(!next.getClass().getName().contains(mContext.getPackageName())){
                    iterator.remove();
                }
                LogUtils2.i("   next  " + next);
            }
            Fragment fragment = fragments.get(fragments.size() - 1);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With finishOnBack set, the activity finishes and super.onKeyDown still runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && finishOnBack){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_return})
    public void onClick() {
        // The return button mirrors the back key: it finishes when finishOnBack is set and
        // otherwise calls onBackPressed.
        if(finishOnBack){
            finish();
        }else {
            onBackPressed();
        }
    }

}
