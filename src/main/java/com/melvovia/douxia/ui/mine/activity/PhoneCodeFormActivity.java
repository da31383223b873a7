/*
 * Base for screens that take a phone number, an SMS code and a password. A subclass supplies the
 * title, the SMS type and what to do with the values. This class wires the views and sends codes
 * through LoginPhoneActivity.sendCode, with a countdown on the code button. It checks the fields
 * with the LoginPhoneActivity and LoginActivity rules before calling submit, and cancels the
 * countdown in onDestroy.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;

/**
 * A form of phone number, SMS code and password: tv_get_code sends the code (with a countdown),
 * btn_next checks the three fields and hands them to {@link #submit}, iv_return closes.
 */
public abstract class PhoneCodeFormActivity extends SimpleActivity implements View.OnClickListener {

    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPassword;
    private LoginPhoneActivity.CodeCountdown countdown;

    /** The screen's title. */
    protected abstract int getTitleRes();

    /** The SMS type the code is sent for. */
    protected abstract String getSmsType();

    /** Sends the checked form: phone as typed, code and password trimmed. */
    protected abstract void submit(String phone, String code, String password);

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtCode = findViewById(R.id.edt_code);
        mEdtPassword = findViewById(R.id.edt_password);
        // The countdown drives the same tv_get_code view that gets the click listener below.
        countdown = new LoginPhoneActivity.CodeCountdown((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, told apart by id; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_get_code:
                // sendCode is given the phone field itself, not its text, along with the
                // subclass's SMS type and the countdown.
                LoginPhoneActivity.sendCode(this, mEdtPhone, getSmsType(), countdown);
                break;
            case R.id.btn_next:
                checkAndSubmit();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void checkAndSubmit() {
        // The phone is not trimmed, unlike the code and password, so any spaces reach the phone
        // check and submit as typed.
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        // The check is given this screen as context and returns false for input it refuses; this
        // method then just stops.
        if (!LoginPhoneActivity.isPhoneAndCodeValid(this, phone, code)) {
            return;
        }
        // The password is checked only after phone and code pass, so at most one problem is
        // reported per tap.
        if (!LoginActivity.isValidPassword(password)) {
            ToastUtils.show(getString(R.string.PWD_point));
            return;
        }
        submit(phone, code, password);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so it no longer drives the code view; countdown is
        // created in initViews, which must have run.
        countdown.cancel();
        super.onDestroy();
    }
}
