/*
 * Loads the goddess application state when the screen opens, shows one status text for it, and
 * enables the apply button only when applying is allowed. A tap on the button sends the
 * application. On success the screen shows a toast and closes. Otherwise it stays open and shows
 * the server's message. Both requests go through addSubscribe and run on io, with results
 * delivered on the main thread.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ApplyGoddessBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Upgrade to goddess: shows the state of the user's goddess application (customer/applyGoddess)
 * and sends the application (app/applyForGod). mApiService is set by UpdateToGoddessInjector.
 */
public class UpdateToGoddessActivity extends SimpleActivity {

    private TextView mTvStatus;
    private Button mBtnApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_to_goddess;
    }

    @Override
    protected void injectComponent() {
        // The injector called here sets mApiService, which both initData and apply() call into.
        getComponent().inject(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tx_mine_girl_god);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvStatus = findViewById(R.id.tv_goddess_status);
        mBtnApply = findViewById(R.id.btn_apply);
        mBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    @Override
    protected void initData() {
        // After handleResult the stream carries the ApplyGoddessBean itself, so onNext gets the
        // bean and not the HttpResponse. A null bean is shown as status 0, which takes the default
        // branch and enables the button.
        addSubscribe(mApiService.getApplyGoddessBean()
                .compose(RxSchedulers.<HttpResponse<ApplyGoddessBean>>ioMain())
                .compose(RxSchedulers.<ApplyGoddessBean>handleResult())
                .subscribeWith(new ApiSubscriber<ApplyGoddessBean>(this) {
                    @Override
                    public void onNext(ApplyGoddessBean bean) {
                        showStatus(bean == null ? 0 : bean.applyStatus);
                    }
                }));
    }

    /**
     * As ApplyGirlGodActivity and the mine tab read applyStatus: 2 did not pass the evaluation, 3
     * has applied already and 4 must complete the profile first; otherwise the user may apply.
     */
    private void showStatus(int applyStatus) {
        // Every branch sets both the text and the button state, so a repeated call fully replaces
        // the previous display. Example: 3 shows apply_god_already with the button disabled; 0, 1
        // or any other value shows mine_goddess_can_apply with it enabled.
        switch (applyStatus) {
            case 2:
                mTvStatus.setText(R.string.apply_god_failed);
                mBtnApply.setEnabled(false);
                break;
            case 3:
                mTvStatus.setText(R.string.apply_god_already);
                mBtnApply.setEnabled(false);
                break;
            case 4:
                mTvStatus.setText(R.string.apply_god_next);
                mBtnApply.setEnabled(false);
                break;
            default:
                mTvStatus.setText(R.string.mine_goddess_can_apply);
                mBtnApply.setEnabled(true);
                break;
        }
    }

    private void apply() {
        // No handleResult step here, so onNext receives the whole HttpResponse and decides on its
        // code itself.
        addSubscribe(mApiService.applyForGod()
                .compose(RxSchedulers.<HttpResponse<Object>>ioMain())
                .subscribeWith(new ApiSubscriber<HttpResponse<Object>>(this) {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        // Code 0 is treated as success: a toast, then the screen closes. Any other
                        // code keeps the screen open and shows the server's message.
                        if (response.getCode() == 0) {
                            ToastUtils.show(getString(R.string.apply_god_success));
                            finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                }));
    }
}
