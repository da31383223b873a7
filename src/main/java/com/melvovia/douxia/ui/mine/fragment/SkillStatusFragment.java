/*
 * Final screen of the skill application flow, showing the submission status. An optional message
 * passed under "msg" replaces the layout's status text. initData keeps the host ApplySkillActivity
 * and sets its finishOnBack flag. Resume and visibility changes then refresh the host's step
 * display. The button closes the whole host activity.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.util.LogUtils2;

public class SkillStatusFragment extends SimpleFragment {
    public static final String TAG = "SkillStatusFragment";
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_tips)
    TextView mTvStatusTips;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Assigned in initData; refreshActivity and the button handler dereference it, so they rely on
     * initData having run first.
     */
    private ApplySkillActivity activity;
    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_skill_status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // created without arguments when no status message is passed
        if (bundle != null) {
            message = bundle.getString("msg");
        }
        LogUtils2.logWithTag(TAG, "msg = " + message);
    }

    @Override
    protected void initData() {
        activity = (ApplySkillActivity) getActivity();
        if (activity != null) {
            activity.finishOnBack = true;
        }
        // An empty message, as with an instance made without arguments, keeps the layout's default
        // status text.
        if (!TextUtils.isEmpty(message)) {
            mTvStatus.setText(message);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshActivity();
    }

    private void refreshActivity() {
        activity.refreshStepState();
    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        activity.finish();
    }

    /**
     * Stores the message under the "msg" key that onCreate reads.
     */
    public static SkillStatusFragment newInstance(String message) {
        SkillStatusFragment fragment = new SkillStatusFragment();
        Bundle args = new Bundle();
        args.putString("msg", message);
        fragment.setArguments(args);
        return fragment;
    }
}
