/*
 * Code login screen, plus the phone-and-code helpers other screens share. A get-code tap goes
 * through sendCode, which validates the number, calls getCode with the SMS type and starts
 * CodeCountdown once the request completes. A login tap validates with isPhoneAndCodeValid and
 * posts a LoginReqBean. sendCode, isPhoneAndCodeValid and CodeCountdown are static and also used
 * by HomeBindPhoneActivity, and the SMS_TYPE constants by the password reset. Each screen owns its
 * CodeCountdown and must cancel it in onDestroy.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.GetCodeBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LoginBean;
import com.melvovia.douxia.module.bean.LoginReqBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Login (and first registration) by phone number and SMS code: asks system/sendSmsCode for a
 * code, then logs in through customer/loginOrRegister/verificationCode and goes on as
 * LoginActivity.onLoggedIn does.
 */
public class LoginPhoneActivity extends SimpleActivity implements View.OnClickListener {

    /** The "type" of system/sendSmsCode, which tells the server what the code is for. */
    public static final String SMS_TYPE_REGISTER = "1";
    public static final String SMS_TYPE_FORGET_PWD = "2";
    public static final String SMS_TYPE_LOGIN = "3";
    public static final String SMS_TYPE_BIND_PHONE = "4";
    public static final String SMS_TYPE_AUTH_PHONE = "5";

    @Inject
    RealmHelper realmHelper;

    private EditText mEdtPhone;
    private EditText mEdtCode;
    /**
     * Created in initViews over the get-code view and cancelled in onDestroy.
     */
    private CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_by_code);
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtCode = findViewById(R.id.edt_code);
        countdown = new CodeCountdown((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendCode(this, mEdtPhone, SMS_TYPE_LOGIN, countdown);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void login() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString().trim();
        if (!isPhoneAndCodeValid(this, phone, code)) {
            return;
        }
        // The normalised phone goes as a long. The code, the fixed "0" and AppUtils.getSystemModel
        // fill the rest of the request.
        LoginReqBean request = new LoginReqBean(Long.parseLong(StringUtil.formatPhone(phone)), code, "0",
                AppUtils.getSystemModel());
        // The login location is added only when MsApplication already knows an address. Otherwise
        // those fields stay as LoginReqBean sets them.
        if (MsApplication.currentAddress != null) {
            request.loginCountry = MsApplication.currentAddress.country;
            request.loginProvince = MsApplication.currentAddress.province;
            request.loginCity = MsApplication.currentAddress.city;
        }
        addSubscribe(apiService.loginAndRegisterOfPhone(request)
                .compose(RxSchedulers.<HttpResponse<LoginBean>>ioMain())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribeWith(new ApiSubscriber<LoginBean>(this, true, true) {
                    @Override
                    public void onNext(LoginBean bean) {
                        // A response without customerId or token counts as a failed login: a toast
                        // is shown and the user stays on this screen.
                        if (bean == null || TextUtils.isEmpty(bean.customerId) || TextUtils.isEmpty(bean.token)) {
                            ToastUtils.show(getString(R.string.login_failed));
                            return;
                        }
                        // initCustomerInfo is passed as completeInfo, so true leads to
                        // CompleteInfoActivity.
                        LoginActivity.onLoggedIn(LoginPhoneActivity.this, bean.customerId, bean.token, bean.initCustomerInfo);
                    }
                }));
    }

    /**
     * Whether the phone number and the SMS code can be sent; if not, a toast says which is wrong.
     */
    public static boolean isPhoneAndCodeValid(Context context, String phone, String code) {
        // The phone is checked before the code, so with both wrong only the phone toast appears.
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.show(context.getString(R.string.phone_num_illegal));
            return false;
        }
        if (StringUtil.isInvalidCode(code)) {
            ToastUtils.show(context.getString(R.string.code_illegal));
            return false;
        }
        return true;
    }

    /**
     * Asks the server to send a code of that type to the phone in phoneView, once its number is
     * valid (else shows why not), and starts the countdown when the code is on its way.
     */
    public static void sendCode(final SkinActivity activity, EditText phoneView, String type, final CodeCountdown countdown) {
        // The number is validated here as well as at submit, so no request is sent for a malformed
        // number.
        String phone = phoneView.getText().toString();
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.show(activity.getString(R.string.phone_num_illegal));
            return;
        }
        // activity.addSubscribe ties the request to that activity's subscriptions. The helper
        // therefore needs a SkinActivity for both addSubscribe and apiService.
        activity.addSubscribe(activity.apiService.getCode(StringUtil.formatPhone(phone), type)
                .compose(RxSchedulers.<HttpResponse<GetCodeBean>>ioMain())
                .compose(RxSchedulers.<GetCodeBean>handleResult())
                .subscribeWith(new ApiSubscriber<GetCodeBean>(activity) {
                    // The bean's content is not needed; only completion matters.
                    @Override
                    public void onNext(GetCodeBean bean) {
                    }

                    // The toast and countdown come in onComplete, which RxJava skips after an
                    // error. A failed request therefore leaves the get-code view enabled for
                    // another try.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.show(activity.getString(R.string.code_sent));
                        countdown.start();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }

    /**
     * The 60 second wait before another code may be asked for, shown on the "get code" view.
     */
    public static final class CodeCountdown implements Runnable {
        /**
         * The fixed wait: 60 ticks of 1000 ms each.
         */
        private static final int SECONDS = 60;
        /**
         * Main-looper handler, so every tick updates the TextView on the UI thread, whatever
         * thread start is called from.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final TextView view;
        private int secondsLeft;

        public CodeCountdown(TextView view) {
            this.view = view;
        }

        public void start() {
            // Removing a pending tick first keeps a second start from running two chains that
            // would count down twice a second.
            handler.removeCallbacks(this);
            secondsLeft = SECONDS;
            // The view stays disabled until run finds no seconds left, so the user cannot ask for
            // another code meanwhile.
            view.setEnabled(false);
            run();
        }

        @Override
        public void run() {
            // Trace: start sets 60 and shows 60 at once, then 59, 58 and on to 1, a second apart.
            // The tick about 60 seconds after start finds 0, re-enables the view and restores the
            // get_code text without posting again.
            if (secondsLeft <= 0) {
                view.setEnabled(true);
                view.setText(R.string.get_code);
                return;
            }
            // code_countdown is formatted with the seconds still to wait, the value before the
            // decrement.
            view.setText(view.getContext().getString(R.string.code_countdown, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }

        public void cancel() {
            // Only stops further ticks. The view is left disabled with its last text, so this
            // suits onDestroy rather than a reset.
            handler.removeCallbacks(this);
        }
    }
}
