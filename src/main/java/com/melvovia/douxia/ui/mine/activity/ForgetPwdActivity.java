package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ChangePwdBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Sets a new password with the phone number and an SMS code (customer/resetPassword). When the
 * server logs the account in with it, the app goes on as after a login; else back to login.
 */
public class ForgetPwdActivity extends SimpleActivity implements View.OnClickListener {

    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPassword;
    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.forget_pwd);
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtCode = findViewById(R.id.edt_code);
        mEdtPassword = findViewById(R.id.edt_password);
        countdown = new LoginPhoneActivity.CodeCountdown((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                LoginPhoneActivity.sendCode(this, mEdtPhone, LoginPhoneActivity.SMS_TYPE_FORGET_PWD, countdown);
                break;
            case R.id.btn_next:
                resetPassword();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.show(getString(R.string.phone_num_illegal));
            return;
        }
        if (StringUtil.isInvalidCode(code)) {
            ToastUtils.show(getString(R.string.code_illegal));
            return;
        }
        if (!LoginActivity.isValidPassword(password)) {
            ToastUtils.show(getString(R.string.PWD_point));
            return;
        }
        addSubscribe(apiService.getChangePwdConfirm(StringUtil.formatPhone(phone), Integer.parseInt(code), password,
                LoginPhoneActivity.SMS_TYPE_FORGET_PWD)
                .compose(RxSchedulers.<HttpResponse<ChangePwdBean>>ioMain())
                .compose(RxSchedulers.<ChangePwdBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChangePwdBean>(this, true, true) {
                    @Override
                    public void onNext(ChangePwdBean bean) {
                        ToastUtils.show(getString(R.string.pwd_reset_done));
                        if (bean != null && !TextUtils.isEmpty(bean.customerId) && !TextUtils.isEmpty(bean.token)) {
                            LoginActivity.onLoggedIn(ForgetPwdActivity.this, bean.customerId, bean.token,
                                    !"1".equals(bean.isImprove));
                        } else {
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }
}
