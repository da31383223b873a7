/*
 * Sends a password login through ApiService2, along with the device model and this app's version
 * code, and reports the result to LoginView. The members injector fills the activity field after
 * construction, and getVersionCode reads the package info through it, so login can run only once
 * injection is done. Results pass through the ioMain and handleResult transformers. The
 * subscription is kept in RxPresenter, so detaching the view disposes it.
 */
package com.melvovia.douxia.presenter;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.ui.mine.module.LoginPhoneResultBean;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * The login screen's presenter: signs in with an account (phone number) and password through
 * customer/login.
 */
public class ProfilePresenter extends RxPresenter<ProfilePresenter.LoginView> {

    /** loginType of an account and password login. */
    public static final int LOGIN_TYPE_PASSWORD = 1;

    /**
     * The login screen as this presenter drives it.
     */
    public interface LoginView extends BaseView {
        /**
         * The server accepted the login; completeInfo tells that the profile still has to be
         * filled in.
         */
        void onLoginSuccess(String customerId, String token, boolean completeInfo);
    }

    @Inject
    Activity activity;

    private final ApiService2 apiService;

    @Inject
    public ProfilePresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    public void login(String account, String password) {
        // Apart from the account, the password, the model and the version code, every argument is
        // a constant.
        addSubscribe(apiService.login(account, password, LOGIN_TYPE_PASSWORD, "", "", "", "", "",
                AppUtils.getSystemModel(), 0, "", "", getVersionCode(), "", "", "", "", "")
                .compose(RxSchedulers.<HttpResponse<LoginPhoneResultBean>>ioMain())
                .compose(RxSchedulers.<LoginPhoneResultBean>handleResult())
                .subscribeWith(new ApiSubscriber<LoginPhoneResultBean>(activity, true, true) {
                    @Override
                    public void onNext(LoginPhoneResultBean result) {
                        if (mView == null) {
                            return;
                        }
                        // TextUtils.isEmpty treats null and empty alike, so a result missing
                        // either the id or the token counts as a failure and the view gets a fixed
                        // message instead.
                        if (result == null || TextUtils.isEmpty(result.customerId) || TextUtils.isEmpty(result.token)) {
                            mView.showError("登录失败，请稍后再试");
                            return;
                        }
                        // completeInfo is true unless isImprove is exactly "1": "0", an empty
                        // string and null all give true. Calling equals on the literal keeps a
                        // null isImprove from throwing.
                        mView.onLoginSuccess(result.customerId, result.token, !"1".equals(result.isImprove));
                    }
                }));
    }

    private int getVersionCode() {
        try {
            // A flags value of 0 asks only for the basic package info, which includes versionCode.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
