/*
 * A phone-binding form. initViews shows the reminder text from MsApplication.homePhoneBind when
 * there is any, prefills the number and routes get code, next and back to onClick. Get code goes
 * through LoginPhoneActivity.sendCode with the bind-phone SMS type, which starts the shared
 * CodeCountdown. Next validates with LoginPhoneActivity.isPhoneAndCodeValid and calls
 * bindPhoneNumber. On success MsApplication.homeBindShowing is reset and a DismissHomeBindDialog
 * event goes out on RxBus before the screen closes.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.BindMobileBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.event.DismissHomeBindDialog;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Binds (or changes) the account's phone from the main screen's reminder
 * (customer/mobileBinding). The "phone" extra, when given, is the number the server has on file;
 * once bound, the reminder dialog is closed.
 */
public class HomeBindPhoneActivity extends SimpleActivity implements View.OnClickListener {

    private EditText mEdtPhone;
    private EditText mEdtCode;
    /**
     * Drives the 60 second lock of the get-code view. It posts to the main thread, so onDestroy
     * must cancel it.
     */
    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_bind_phone;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bind_phone);
        TextView tvMessage = findViewById(R.id.tv_message);
        String phone = getIntent().getStringExtra("phone");
        // Without popup text the message view is hidden rather than left blank.
        if (MsApplication.homePhoneBind != null && !TextUtils.isEmpty(MsApplication.homePhoneBind.popupText)) {
            tvMessage.setText(MsApplication.homePhoneBind.popupText);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtCode = findViewById(R.id.edt_code);
        // The extra is optional. With none, the field is left as the layout sets it.
        if (!TextUtils.isEmpty(phone)) {
            mEdtPhone.setText(phone);
        }
        countdown = new LoginPhoneActivity.CodeCountdown((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                LoginPhoneActivity.sendCode(this, mEdtPhone, LoginPhoneActivity.SMS_TYPE_BIND_PHONE, countdown);
                break;
            case R.id.btn_next:
                bindPhone();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void bindPhone() {
        // Only the code is trimmed. The phone text goes to the validator and to
        // StringUtil.formatPhone as typed.
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString().trim();
        if (!LoginPhoneActivity.isPhoneAndCodeValid(this, phone, code)) {
            return;
        }
        // The customer id comes from the login stored in MsApplication. The fourth argument is
        // sent empty, and the code goes as the typed string.
        addSubscribe(apiService.bindPhoneNumber(MsApplication.customerId, StringUtil.formatPhone(phone),
                LoginPhoneActivity.SMS_TYPE_BIND_PHONE, "", code)
                .compose(RxSchedulers.<HttpResponse<BindMobileBean>>ioMain())
                .compose(RxSchedulers.<BindMobileBean>handleResult())
                .subscribeWith(new ApiSubscriber<BindMobileBean>(this, true, true) {
                    @Override
                    public void onNext(BindMobileBean bean) {
                        // The flag is reset before the event is posted, so anything reacting to
                        // DismissHomeBindDialog already sees the reminder as not showing.
                        MsApplication.homeBindShowing = false;
                        RxBus.getDefault().post(new DismissHomeBindDialog());
                        ToastUtils.show(getString(R.string.bind_phone_done));
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick, so the countdown stops touching the view once the screen is
        // gone.
        countdown.cancel();
        super.onDestroy();
    }
}
