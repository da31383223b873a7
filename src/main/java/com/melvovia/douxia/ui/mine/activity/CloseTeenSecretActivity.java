/*
 * Turns off teen mode by verifying a four-character password typed into a PwdEditText. The code is
 * submitted automatically as soon as the text reaches length 4, with no button press. On success
 * the activity shows a toast, locks the input, and after 300 ms posts a CloseTeenDialogEvent on
 * RxBus, hides the keyboard and finishes.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.event.CloseTeenDialogEvent;
import com.melvovia.douxia.module.http.observer.BaseObserver;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.CommonUtil;
import com.melvovia.douxia.util.KeyboardUtil;
import com.melvovia.douxia.util.StatusBarUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.PwdEditText;

public class CloseTeenSecretActivity extends SimpleActivity {
    public static final String TAG = "SettingTeenSecretActivity";
    @BindView(R.id.verificationCodeInput)
    public PwdEditText mVerificationCodeInput;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;
    @BindView(R.id.btn_next)
    public Button mBtnNext;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_secret;
    }

    @Override
    public void initView() {
        setStatusBarTranslucent(false);
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.black));
        mTvTitle.setText(R.string.input_secret);
        mVerificationCodeInput.requestFocus();
        // The soft keyboard is requested 500 ms after initView, once focus has been given to the
        // input above; posting through mTvTitle runs it on the main thread.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mVerificationCodeInput);
            }
        }, 500);
        mTvTips.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
        mVerificationCodeInput.setOnTextChangeListeven(new PwdEditText.OnTextChangeListeven() {
            @Override
            public void onTextChange(String text) {
                // Any change that leaves exactly 4 characters triggers a request, so deleting the
                // last digit and typing it again submits a second time.
                if (!TextUtils.isEmpty(text) && text.length() == 4) {
                    submitSecret(text);
                }
            }
        });
    }

    @OnClick(R.id.iv_return)
    public void onIvReturnClicked() {
        KeyboardUtil.hideSoftInput(mActivity);
        finish();
    }

    private void submitSecret(String text) {
        addSubscribe(mDataManager.closeTeenMode(text).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new BaseObserver<Object>(mActivity) {
            @Override
            public void onNext(Object data) {
                ToastUtils.showSuccess("关闭成功");
                // Disabling the input stops further edits from firing another submit during the
                // 300 ms delay before the screen closes.
                mVerificationCodeInput.setEnabled(false);
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted before finish so that subscribers can react while
                        // this screen is still closing.
                        RxBus.getDefault().post(new CloseTeenDialogEvent());
                        KeyboardUtil.hideSoftInput(mActivity);
                        finish();
                    }
                }, 300);
            }
        }));
    }

}
