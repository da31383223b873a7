/*
 * Supplies the register-specific parts of PhoneCodeFormActivity: layout, title, SMS type and the
 * submit request. submit sends customer/register through RxSchedulers.ioMain and handleResult. On
 * success it hands the new customerId and token to LoginActivity.onLoggedIn.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.RegisterPostBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Registration with phone number, SMS code and password (customer/register); the new account is
 * logged in and goes on to fill in its profile.
 */
public class RegisterActivity extends PhoneCodeFormActivity {

    @Inject
    RealmHelper realmHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.register;
    }

    @Override
    protected String getSmsType() {
        return LoginPhoneActivity.SMS_TYPE_REGISTER;
    }

    @Override
    protected void submit(String phone, String code, String password) {
        // The phone goes through formatPhone before sending, and the SMS type matches the one
        // getSmsType returns; the empty strings and the 0 are sent as given.
        addSubscribe(apiService.register(StringUtil.formatPhone(phone), password, code,
                LoginPhoneActivity.SMS_TYPE_REGISTER, "", "", AppUtils.getSystemModel(), 0, "", "")
                .compose(RxSchedulers.<HttpResponse<RegisterPostBean>>ioMain())
                .compose(RxSchedulers.<RegisterPostBean>handleResult())
                .subscribeWith(new ApiSubscriber<RegisterPostBean>(this, true, true) {
                    @Override
                    public void onNext(RegisterPostBean bean) {
                        // A reply without a customerId or a token counts as a failed registration
                        // even though the request succeeded, since onLoggedIn is given both.
                        if (bean == null || TextUtils.isEmpty(bean.customerId) || TextUtils.isEmpty(bean.token)) {
                            ToastUtils.show(getString(R.string.register_failed));
                            return;
                        }
                        // The last argument is true unless isImprove is exactly "1"; a null or "0"
                        // isImprove gives true.
                        LoginActivity.onLoggedIn(RegisterActivity.this, bean.customerId, bean.token,
                                !"1".equals(bean.isImprove));
                    }
                }));
    }
}
