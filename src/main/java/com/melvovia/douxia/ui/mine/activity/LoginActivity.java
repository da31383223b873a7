/*
 * Password login screen. initViews wires the buttons, ends any stored session in NimUIKit and
 * MsApplication, and shows a pending logout message once. login checks phone and password locally
 * and passes them to ProfilePresenter, whose answer returns through onLoginSuccess. onLoggedIn is
 * the shared exit after any login: this screen, ForgetPwdActivity and LoginPhoneActivity all call
 * it.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.AppConstants;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.presenter.ProfilePresenter;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * The login screen, where the app lands without a stored login and after a forced logout. It signs
 * in with phone number and password, and leads to the code login, registration and password reset.
 */
public class LoginActivity extends BaseActivity<ProfilePresenter> implements ProfilePresenter.LoginView, View.OnClickListener {

    private EditText mEdtAccount;
    private EditText mEdtPassword;

    /**
     * Stores the login that the server gave and goes on: to CompleteInfoActivity while the profile
     * is still to be filled in, else to MainActivity, as a new task without the login screens.
     */
    public static void onLoggedIn(Activity activity, String customerId, String token, boolean completeInfo) {
        // The session is stored in MsApplication before the next screen is started.
        MsApplication.saveLogin(customerId, customerId, token);
        Intent intent = new Intent(activity, completeInfo ? CompleteInfoActivity.class : MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from the next screen
        // cannot return to a login form. finish also closes the caller itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        mEdtAccount = findViewById(R.id.edt_account);
        mEdtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        // Reaching this screen ends any login that is still stored, as after a forced logout.
        if (MsApplication.isLogin()) {
            NimUIKit.logout();
            MsApplication.clearLogin();
        }
        // The message is cleared before the dialog shows, so it appears only once even if this
        // screen is created again.
        String logoutMessage = MsApplication.getPreferences().getString(AppConstants.LOGOUT_MESSAGE_KEY, "");
        if (!TextUtils.isEmpty(logoutMessage)) {
            MsApplication.getPreferences().putString(AppConstants.LOGOUT_MESSAGE_KEY, "");
            DialogUtils.showDialog(this, logoutMessage, getString(R.string.ok), null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_phone:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = mEdtAccount.getText().toString();
        // The password is trimmed before checking and sending. The phone is checked as typed and
        // normalised by StringUtil.formatPhone only for the request.
        String password = mEdtPassword.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast is shown.
        if (!StringUtil.isMobileNum(phone)) {
            showToast(getString(R.string.phone_num_illegal));
            return;
        }
        if (!isValidPassword(password)) {
            showToast(getString(R.string.PWD_point));
            return;
        }
        mPresenter.login(StringUtil.formatPhone(phone), password);
    }

    /** 6 to 16 letters or digits, as R.string.PWD_point says. */
    static boolean isValidPassword(String password) {
        // matches needs the whole string to fit the pattern. So "abc123" passes, while "abc12"
        // (five characters) and "abc_123" (underscore) fail; null fails before the regex runs.
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * Called by ProfilePresenter through LoginView. completeInfo true picks CompleteInfoActivity
     * over MainActivity.
     */
    @Override
    public void onLoginSuccess(String customerId, String token, boolean completeInfo) {
        onLoggedIn(this, customerId, token, completeInfo);
    }
}
