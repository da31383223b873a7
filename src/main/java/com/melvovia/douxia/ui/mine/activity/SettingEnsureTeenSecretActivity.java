/*
 * Confirms the teen-mode password: the user types the four digits again, and they are compared
 * with the secret passed in the intent. While the user types, the next button switches to the
 * filled style at four digits and back to the plain style otherwise. On a match it calls
 * turnOnTeenMode through the data manager and stores the new mode in MsApplication. It then
 * returns to MainActivity and finishes this screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.TeenTurnOnBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.PwdEditText;

/**
 * Second step of setting the teen-mode password: the 4-digit code is typed again and must equal
 * the "secret" extra from SettingTeenSecretActivity. Then teen mode is turned on
 * (juvenile/turnOn) and the main screen, which locks itself in teen mode, comes back.
 */
public class SettingEnsureTeenSecretActivity extends SimpleActivity {

    /**
     * These public fields are set by SettingEnsureTeenSecretActivityUnbinder, which also routes
     * the back and next clicks to the handlers below.
     */
    public ImageView mIvReturn;
    public TextView mTvTitle;
    public PwdEditText mVerificationCodeInput;
    public Button mBtnNext;
    public TextView mTvTips;

    /**
     * The first entry from the previous step; if the extra is missing it is null and no input can
     * match it.
     */
    private String secret;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_secret;
    }

    @Override
    protected void initView() {
        secret = getIntent().getStringExtra("secret");
        mTvTitle.setText("确认密码");
        mTvTips.setText("请再次输入4位数字密码");
        mBtnNext.setText("确定");
        // Focus starts in the code input.
        mVerificationCodeInput.requestFocus();
        mVerificationCodeInput.setOnTextChangeListeven(new PwdEditText.OnTextChangeListeven() {
            @Override
            public void onTextChange(String content) {
                // Exactly four characters marks the code as complete: the keyboard hides and the
                // button takes the filled style. Any other length, including after a digit is
                // deleted, restores the plain style.
                if (content.length() == 4) {
                    DensityUtils.hideSoftInput(mVerificationCodeInput);
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnNext.setTextColor(getResources().getColor(R.color.main_text_black));
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly_white);
                }
            }
        });
    }

    public void onIvReturnClicked() {
        DensityUtils.hideSoftInput(mVerificationCodeInput);
        finish();
    }

    public void onBtnNextClicked() {
        String s = mVerificationCodeInput.getText().toString();
        // Rejects short input such as 123 before any comparison.
        if (TextUtils.isEmpty(s) || s.length() < 4) {
            ToastUtils.showToast("请输入完整的4位密码");
            return;
        }
        if (!s.equals(secret)) {
            ToastUtils.showToast("两次输入的密码不一致");
            // A mismatch clears the field so that all four digits are entered again.
            mVerificationCodeInput.setText("");
            return;
        }
        // The confirmed code is the value sent to the server.
        addSubscribe(mDataManager.turnOnTeenMode(s)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<TeenTurnOnBean>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Set only after the server accepted the request; 2 is the value this flow
                        // stores.
                        MsApplication.juvenileModeType = 2;
                        ToastUtils.showSuccess("青少年模式已开启");
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is
                        // reused, and every activity above it, this one included, is finished. The
                        // finish call below covers the case where no MainActivity exists.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }));
    }
}
