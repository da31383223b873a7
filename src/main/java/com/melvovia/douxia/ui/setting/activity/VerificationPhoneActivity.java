/*
 * Runs a two-step phone change. initView shows the masked current phone from the "phone" extra and
 * prepares a countdown on the get-code text. onGetCodeClicked asks for a code and starts the
 * countdown once the request completes. onNextClicked checks the typed code, unbinds with it, and
 * on completion opens the bind screen with "change" set. Only a RESULT_OK from that screen makes
 * this one report RESULT_OK and close, and onDestroy cancels the countdown.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.AccountUnbindBean;
import com.melvovia.douxia.module.bean.SendSmsForUnbindBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.LoginPhoneActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Verifies the bound phone before it is changed: a code is sent to it
 * (system/sendSmsCodeForUnbinding) and checked as the phone is unbound (customer/accountUnbinding).
 * Then the new phone is bound (BindPhoneNumActivity); RESULT_OK once that is done.
 */
public class VerificationPhoneActivity extends SimpleActivity {

    /** The unbindingKey of the phone account. */
    public static final String UNBINDING_KEY_MOBILE = "mobile";
    /**
     * Request code for the bind screen, checked in onActivityResult.
     */
    public static final int REQUEST_BIND = 3002;

    @Inject
    RealmHelper realmHelper;

    public TextView mTvTitle;
    public TextView mTvPhone;
    public EditText mEdtCode;
    public TextView mTvGetCode;
    public Button mBtnNext;

    /**
     * Created in initView and cancelled in onDestroy, so a running countdown does not outlive the
     * screen.
     */
    private LoginPhoneActivity.CodeCountdown countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_phone;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("验证手机号");
        // Only the masked form of the number is shown, as in SettingActivity.
        mTvPhone.setText("验证码将发送至 " + ChangePhoneActivity.maskPhone(getIntent().getStringExtra("phone")));
        countdown = new LoginPhoneActivity.CodeCountdown(mTvGetCode);
    }

    public void onGetCodeClicked() {
        // No number is passed, so the request names only the action.
        addSubscribe(mApiService.sendSmsCodeForUnbinding()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<SendSmsForUnbindBean>(mActivity) {
                    @Override
                    public void onComplete() {
                        // The countdown starts only on completion, so a failed request leaves the
                        // get-code text ready to tap again.
                        super.onComplete();
                        ToastUtils.showToast(getString(R.string.code_sent));
                        countdown.start();
                    }
                }));
    }

    public void onNextClicked() {
        String code = mEdtCode.getText().toString().trim();
        // A code that StringUtil.isInvalidCode rejects stops here with a toast, and nothing is
        // sent.
        if (StringUtil.isInvalidCode(code)) {
            ToastUtils.showError(getString(R.string.code_illegal));
            return;
        }
        // UNBINDING_KEY_MOBILE names the phone account to unbind, and the typed code goes with it
        // in the same request.
        addSubscribe(mApiService.unbindAccount(UNBINDING_KEY_MOBILE, code)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<AccountUnbindBean>(mActivity, true, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Intent intent = new Intent(mActivity, BindPhoneNumActivity.class);
                        // The "change" extra is set only on this path; SettingActivity opens the
                        // bind screen without it.
                        intent.putExtra("change", true);
                        startActivityForResult(intent, REQUEST_BIND);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the bind screen leaves this screen open, with the old phone already
        // unbound by the request above.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            // The result goes to whichever screen started this one for a result.
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // countdown is still null if the screen is destroyed before initView ran.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
