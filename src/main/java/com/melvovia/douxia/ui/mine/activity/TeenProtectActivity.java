/*
 * Entry screen for teen protection: it sets the title, shows the juvenile-mode UI text when
 * MsApplication.juvenileMode is loaded, and routes clicks either back with finish or forward to
 * SettingTeenSecretActivity to begin choosing a password.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.InitPromptBean;
import com.melvovia.douxia.ui.base.SimpleActivity;

public class TeenProtectActivity extends SimpleActivity {


    @BindView(R.id.iv_teen)
    public ImageView mIvTeen;
    @BindView(R.id.tv_teen_status)
    public TextView mTvTeenStatus;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_protect;
    }

    @Override
    public void initView() {

        mTvTitle.setText(R.string.teen_protect);

        InitPromptBean.JuvenileModeBean juvenileModeBean = MsApplication.juvenileMode;
        // With no juvenile-mode data the tip keeps its layout text.
        if (juvenileModeBean != null) {
            mTvTips.setText(juvenileModeBean.setUIText);
        }
    }

    @OnClick({R.id.iv_return, R.id.btn_open})
    public void onViewClicked(View view) {
        // One handler serves both bound ids; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_open:
                startNextActivity(new Intent(mContext, SettingTeenSecretActivity.class));
                break;
        }
    }
}
