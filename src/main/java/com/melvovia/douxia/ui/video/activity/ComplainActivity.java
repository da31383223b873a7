/*
 * Lets a user file a complaint after a video call. start packs the caller's role, the other
 * party's id and the session number and token into the Intent, and initData reads them back.
 * initViews fills the reason group with one radio button per entry of the reason string array.
 * submit takes the checked reason, appends the trimmed detail if there is one, orders the two ids
 * by role and sends everything with the session. On success it shows a toast and closes.
 */
package com.melvovia.douxia.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A complaint about a video call: one of the reasons, an optional detail, sent to video/complain
 * with the call's session.
 */
public class ComplainActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rg_complain_reason)
    RadioGroup mRgReason;
    @BindView(R.id.et_complain_detail)
    EditText mEtDetail;

    /**
     * Read from the Intent in initData and false when the extra is absent; submit uses it to
     * decide which of the two ids is the asker and which the answerer.
     */
    private boolean isAnswerer;
    private String targetId;
    private String sessionNo;
    private String sessionToken;

    /**
     * The extra keys here must match the ones initData reads; a string extra that was never put
     * comes back as null there.
     */
    public static void start(Context context, boolean isAnswerer, String targetId, String sessionNo, String sessionToken) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("isAnswerer", isAnswerer);
        intent.putExtra("targetId", targetId);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_complain;
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_complain_title);
        String[] reasons = getResources().getStringArray(R.array.video_complain_reasons);
        for (int i = 0; i < reasons.length; i++) {
            // Each button gets a fresh id so it is distinct within the group;
            // getCheckedRadioButtonId later returns that id, and submit looks the button up by it.
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(reasons[i]);
            mRgReason.addView(button);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isAnswerer = intent.getBooleanExtra("isAnswerer", false);
        targetId = intent.getStringExtra("targetId");
        sessionNo = intent.getStringExtra("sessionNo");
        sessionToken = intent.getStringExtra("sessionToken");
    }

    @OnClick({R.id.iv_return, R.id.btn_complain_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        } else if (view.getId() == R.id.btn_complain_submit) {
            submit();
        }
    }

    /** Sends the complaint; a reason must be chosen. */
    private void submit() {
        // With nothing checked the group reports -1 and the lookup yields no RadioButton, so the
        // instanceof test fails and a toast asks for a reason instead of sending.
        View checked = mRgReason.findViewById(mRgReason.getCheckedRadioButtonId());
        if (!(checked instanceof RadioButton)) {
            ToastUtils.show(this, getString(R.string.tx_complain_need_reason));
            return;
        }
        String complain = ((RadioButton) checked).getText().toString();
        // The detail is trimmed and appended after a colon only when it is non-empty: reason "A"
        // with detail " late " gives "A:late", and a blank detail leaves just "A".
        String detail = mEtDetail.getText().toString().trim();
        if (!detail.isEmpty()) {
            complain = complain + ":" + detail;
        }
        String me = MsApplication.customerId;
        // Ids go in asker, answerer order. On the answering side the other party is the asker and
        // the current customer the answerer; otherwise it is the reverse.
        addSubscribe(mApiService.getVideoComplain(isAnswerer ? targetId : me, isAnswerer ? me : targetId, complain,
                sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(ComplainActivity.this, getString(R.string.tx_complain_success));
                        finish();
                    }
                }));
    }
}
