package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.RegisterPostBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Registration with phone number, SMS code and password (customer/register); the new account is
 * logged in and goes on to fill in its profile.
 */
public class RegisterActivity extends SimpleActivity implements View.OnClickListener {

    @Inject
    RealmHelper realmHelper;

    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPassword;
    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.register);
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
                LoginPhoneActivity.sendCode(this, mEdtPhone, LoginPhoneActivity.SMS_TYPE_REGISTER, countdown);
                break;
            case R.id.btn_next:
                register();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void register() {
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
        addSubscribe(apiService.register(StringUtil.formatPhone(phone), password, code,
                LoginPhoneActivity.SMS_TYPE_REGISTER, "", "", AppUtils.getSystemModel(), 0, "", "")
                .compose(RxSchedulers.<HttpResponse<RegisterPostBean>>ioMain())
                .compose(RxSchedulers.<RegisterPostBean>handleResult())
                .subscribeWith(new ApiSubscriber<RegisterPostBean>(this, true, true) {
                    @Override
                    public void onNext(RegisterPostBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.customerId) || TextUtils.isEmpty(bean.token)) {
                            ToastUtils.show(getString(R.string.register_failed));
                            return;
                        }
                        LoginActivity.onLoggedIn(RegisterActivity.this, bean.customerId, bean.token,
                                !"1".equals(bean.isImprove));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }
}
