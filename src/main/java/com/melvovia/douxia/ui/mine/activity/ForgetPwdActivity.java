/*
 * Resets a forgotten password with the phone, SMS code and new password the parent form collects,
 * sending them with the same SMS type used to ask for the code. On success it always shows a
 * toast, then either continues as a logged-in user or closes this screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ChangePwdBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Sets a new password with the phone number and an SMS code (customer/resetPassword). When the
 * server logs the account in with it, the app goes on as after a login; else back to login.
 */
public class ForgetPwdActivity extends PhoneCodeFormActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.forget_pwd;
    }

    @Override
    protected String getSmsType() {
        // The same type goes with both the code request and the reset call; the tests expect it to
        // arrive as type 2.
        return LoginPhoneActivity.SMS_TYPE_FORGET_PWD;
    }

    @Override
    protected void submit(String phone, String code, String password) {
        // The phone is normalised by StringUtil.formatPhone before sending, so the server gets the
        // formatted number rather than the raw field text.
        addSubscribe(apiService.getChangePwdConfirm(StringUtil.formatPhone(phone), code, password,
                LoginPhoneActivity.SMS_TYPE_FORGET_PWD)
                .compose(RxSchedulers.<HttpResponse<ChangePwdBean>>ioMain())
                .compose(RxSchedulers.<ChangePwdBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChangePwdBean>(this, true, true) {
                    @Override
                    public void onNext(ChangePwdBean bean) {
                        ToastUtils.show(getString(R.string.pwd_reset_done));
                        // Both customerId and token must be non-empty to log in; a null bean or a
                        // reply missing either only finishes, so the user is back on the screen
                        // that opened this one.
                        if (bean != null && !TextUtils.isEmpty(bean.customerId) && !TextUtils.isEmpty(bean.token)) {
                            // The last argument is true for any isImprove other than "1", null
                            // included.
                            LoginActivity.onLoggedIn(ForgetPwdActivity.this, bean.customerId, bean.token,
                                    !"1".equals(bean.isImprove));
                        } else {
                            finish();
                        }
                    }
                }));
    }
}
