/*
 * Shows the optional server message, then lets the user request an SMS code and submit the phone
 * and code. Code sending, input checks and the resend countdown come from LoginPhoneActivity's
 * static helpers, used with the auth-phone SMS type. checkPhone sends the formatted phone and the
 * trimmed code, and on success shows a toast and closes the screen. The countdown is created in
 * initViews and cancelled in onDestroy, so it does not outlive the screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CheckPhoneBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Confirms the account's phone with an SMS code (customer/check/checkPhone) when the server asks
 * for it; MainActivity opens it with the server's message in the "msg" extra.
 */
public class AuthPhoneActivity extends SimpleActivity implements View.OnClickListener {

    private EditText mEdtPhone;
    private EditText mEdtCode;
    /**
     * Built in initViews around tv_get_code and handed to sendCode each time a code is requested.
     */
    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_phone;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.auth_phone);
        String message = getIntent().getStringExtra("msg");
        TextView tvMessage = findViewById(R.id.tv_message);
        // A missing or empty msg extra hides the message row instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtCode = findViewById(R.id.edt_code);
        countdown = new LoginPhoneActivity.CodeCountdown((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The phone field itself is passed, together with the auth-phone SMS type and this
                // screen's countdown.
                LoginPhoneActivity.sendCode(this, mEdtPhone, LoginPhoneActivity.SMS_TYPE_AUTH_PHONE, countdown);
                break;
            case R.id.btn_next:
                checkPhone();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void checkPhone() {
        // The phone is read as typed and formatted only when it is sent, while the code is trimmed
        // first.
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString().trim();
        // Returns without making a request when the shared check rejects the phone and code.
        if (!LoginPhoneActivity.isPhoneAndCodeValid(this, phone, code)) {
            return;
        }
        addSubscribe(apiService.checkPhone(StringUtil.formatPhone(phone), code)
                .compose(RxSchedulers.<HttpResponse<CheckPhoneBean>>ioMain())
                .compose(RxSchedulers.<CheckPhoneBean>handleResult())
                .subscribeWith(new ApiSubscriber<CheckPhoneBean>(this, true, true) {
                    @Override
                    public void onNext(CheckPhoneBean bean) {
                        // The returned bean is not read; a successful result alone is enough to
                        // finish.
                        ToastUtils.show(getString(R.string.auth_phone_done));
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops along with the screen.
        countdown.cancel();
        super.onDestroy();
    }
}
