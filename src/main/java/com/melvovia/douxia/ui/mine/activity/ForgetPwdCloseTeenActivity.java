/*
 * Turns off teen mode when the user cannot give the password, verifying them by a phone code
 * instead. Tapping tv_get_code checks the phone number, strips its spaces, requests a code and
 * starts a 60-second countdown on the activity's Timer. Tapping btn_next checks the phone and the
 * code, formats the phone and submits both. On success it posts a CloseTeenDialogEvent, finishes
 * this screen and opens MainActivity. The Timer is cancelled in onDestroy.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ForgetPwdBean;
import com.melvovia.douxia.module.event.CloseTeenDialogEvent;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.observer.BaseObserver;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.util.StringUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.EditPhoneNum;

import java.util.Timer;
import java.util.TimerTask;

/**
 * DES:青少年模式忘记密码
 */
public class ForgetPwdCloseTeenActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_phone_num)
    public EditPhoneNum mEdtPhoneNum;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    /**
     * Seconds left on the resend countdown; it is read and written only inside the runOnUiThread
     * block.
     */
    private int countdown;
    /**
     * A single Timer serves every countdown. After onDestroy cancels it, a java.util.Timer refuses
     * new schedules with an IllegalStateException.
     */
    public Timer timer = new Timer();

    @Override
    public int getLayoutId() {
      return R.layout.activity_forget_pwd_close_teen;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.close_teen);
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        String phone = mEdtPhoneNum.getText().toString();
        String code = mEdtCode.getText().toString();
        // The phone is checked before the code, and the first failure shows its toast and stops
        // the submit.
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.showError(getString(R.string.phone_num_illegal));
            return;
        }
        if (StringUtil.isInvalidCode(code)) {
            ToastUtils.showError(getString(R.string.code_illegal));
            return;
        }
        phone = StringUtil.formatPhone(phone);
        // The submit sends the phone after StringUtil.formatPhone, while the code request sends it
        // with spaces removed.
        addSubscribe(mDataManager.forgetPwdCloseTeen(phone,code).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<ForgetPwdBean>(mActivity) {
            @Override
            public void onNext(ForgetPwdBean response) {
                RxBus.getDefault().post(new CloseTeenDialogEvent());
                ToastUtils.showSuccess("关闭成功");
                finish();
                openActivity(new Intent(mActivity,MainActivity.class));
            }
        }));
    }

    @OnClick(R.id.iv_return)
    public void onMIvReturnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_get_code)
    public void onTvGetCodeClicked() {
        String phone = mEdtPhoneNum.getText().toString();
        if (!StringUtil.isMobileNum(phone)) {
            ToastUtils.showError("请输入正确的手机号！");
            return;
        }
        phone = phone.replaceAll(" ","");
        addSubscribe(mDataManager.sendCloseTeenCode(phone).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<Object>(mActivity) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Shows the API's display message on top of the base observer's own error
                // handling.
                ToastUtils.showError(""+e.getDisplayMessage());
            }

            @Override
            public void onNext(Object data) {
                countdown = 60;
                // The button stays disabled for the whole countdown, so repeated taps cannot
                // schedule a second task.
                mTvGetCode.setEnabled(false);
                // Ticks start at once and repeat every 1000 ms. The first tick shows "60S". The
                // tick that sees 0 shows "0S" and then restores the get_code text, re-enables the
                // button and stops, leaving countdown at -1, which makes 61 ticks over about 60
                // seconds.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tick only touches the view when the bound field is non-null.
                                if (mTvGetCode != null) {
                                    mTvGetCode.setText(countdown + "S");
                                    if (countdown <= 0) {
                                        mTvGetCode.setEnabled(true);
                                        mTvGetCode.setText(getString(R.string.get_code));
                                        // Runnable has no cancel method, so this call resolves to
                                        // the enclosing TimerTask and stops further ticks.
                                        cancel();
                                    }
                                    countdown--;
                                }
                            }
                        });
                    }
                },0,1000);
            }
        }));
    }
}
