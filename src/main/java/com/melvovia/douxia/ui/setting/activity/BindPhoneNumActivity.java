/*
 * Collects a phone and an SMS code, reuses LoginPhoneActivity's code sending, validation and
 * countdown, and submits the binding under MsApplication.customerId. initView must run before
 * either click, because it creates the countdown that sendCode drives on mTvGetCode. On success
 * the cached user info takes the new phone, and the screen ends with RESULT_OK so the caller can
 * react.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.BindMobileBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.LoginPhoneActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.EditPhoneNum;

import javax.inject.Inject;

/**
 * Binds a phone to the account (customer/mobileBinding) with an SMS code sent to it. With the
 * "change" extra it binds the new phone of a phone change, after VerificationPhoneActivity. Finishes
 * with RESULT_OK once bound.
 */
public class BindPhoneNumActivity extends SimpleActivity {

    @Inject
    RealmHelper realmHelper;

    public TextView mTvTitle;
    public EditPhoneNum mEdtPhone;
    public EditText mEdtCode;
    public TextView mTvGetCode;
    public Button mBtnBind;

    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_num;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // The "change" extra picks only the title; the request sent is the same in both modes.
        mTvTitle.setText(getIntent().getBooleanExtra("change", false) ? "绑定新手机号" : getString(R.string.bind_phone));
        countdown = new LoginPhoneActivity.CodeCountdown(mTvGetCode);
    }

    public void onGetCodeClicked() {
        LoginPhoneActivity.sendCode(this, mEdtPhone, LoginPhoneActivity.SMS_TYPE_BIND_PHONE, countdown);
    }

    public void onBindClicked() {
        // The phone is formatted before validation and kept final so the success callback stores
        // the same value that was sent.
        final String phone = StringUtil.formatPhone(mEdtPhone.getText().toString());
        String code = mEdtCode.getText().toString().trim();
        // Invalid input stops here, and no request is sent.
        if (!LoginPhoneActivity.isPhoneAndCodeValid(this, phone, code)) {
            return;
        }
        addSubscribe(mApiService.bindPhoneNumber(MsApplication.customerId, phone, LoginPhoneActivity.SMS_TYPE_BIND_PHONE, "", code)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<BindMobileBean>(mActivity, true, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // userInfo may be null when no profile is cached; the bind still counts as
                        // done.
                        if (MsApplication.userInfo != null) {
                            MsApplication.userInfo.phoneNum = phone;
                        }
                        ToastUtils.showSuccess(getString(R.string.bind_phone_done));
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating mTvGetCode after the screen is gone;
        // countdown is null if initView never ran.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
