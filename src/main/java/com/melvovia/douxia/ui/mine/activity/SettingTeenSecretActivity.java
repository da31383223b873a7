/*
 * Collects a four-digit teen-mode password and passes it to SettingEnsureTeenSecretActivity for
 * confirmation. initView focuses the PwdEditText, opens the soft keyboard after a short delay,
 * fills the tip from MsApplication.juvenileMode when it is set, and restyles the next button as
 * the input reaches or leaves four characters. The next click checks the length again before
 * sending the text on, so the button's look is only a cue, not a guard.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.InitPromptBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.widget.PwdEditText;

import com.melvovia.douxia.util.ActivityUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.StatusBarUtil;
import com.melvovia.douxia.util.ToastUtils;

public class SettingTeenSecretActivity extends SimpleActivity {

    public static final String TAG = "SettingTeenSecretActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.verificationCodeInput)
    public PwdEditText mVerificationCodeInput;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_secret;
    }

    @Override
    public void initView() {
        setStatusBarTransparent(false);
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.black));
        mTvTitle.setText(R.string.setting_secret);
        mVerificationCodeInput.requestFocus();
        // Runs showSoftInput 500 ms later through the title view's message queue, after the focus
        // request above has been made.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                DensityUtils.showSoftInput(mVerificationCodeInput);
            }
        }, 500);

        InitPromptBean.JuvenileModeBean juvenileModeBean = MsApplication.juvenileMode;
        // When juvenileMode has not been loaded, the tip keeps the text given by the layout.
        if (juvenileModeBean != null) {
            mTvTips.setText(juvenileModeBean.setPasswordText);
        }

        mVerificationCodeInput.setOnTextChangeListeven(new PwdEditText.OnTextChangeListeven() {
            @Override
            public void onTextChange(String content) {
                // Exactly four characters hides the keyboard and switches to the filled button
                // style; any other length, such as deleting back to three, restores the white
                // style.
                if (content.length() == 4) {
                    DensityUtils.hideSoftInput(mVerificationCodeInput);
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnNext.setTextColor(getResources().getColor(R.color.main_text_black));
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly_white);
                }
            }
        });
    }


    @OnClick(R.id.iv_return)
    public void onIvReturnClicked() {
        ActivityUtils.closeKeyboard(mContext);
        finish();
    }


    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        String s = mVerificationCodeInput.getText().toString();
        // The button is clickable at any length, so input shorter than four is stopped here with a
        // toast; longer input is not rejected by this check.
        if (TextUtils.isEmpty(s) || s.length() < 4) {
            ToastUtils.showToast("请输入完整的4位密码");
            return;
        }
        Intent intent = new Intent(mContext, SettingEnsureTeenSecretActivity.class);
        // The password travels to the confirmation screen under the extra key "secret".
        intent.putExtra("secret", s);
        startNextActivity(intent);
    }
}
