/*
 * Wires its views by hand with findViewById in initView instead of through a binder. It keeps a
 * live character counter and posts the trimmed text through mDataManager. The counter starts at
 * zero and is updated after every edit. submit checks for blank text before making any request.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CustomerFeedbackDto;
import com.melvovia.douxia.module.bean.FeedBackBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * Sends the user's feedback text (customer/feedback). Empty text is refused; after the server
 * takes it the screen closes.
 */
public class FeedbackActivity extends SimpleActivity {

    /** The longest feedback the field takes. */
    public static final int MAX_LENGTH = 200;

    private EditText mEdtFeedback;
    private TextView mTvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_feedback_title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdtFeedback = findViewById(R.id.edt_feedback);
        mTvCount = findViewById(R.id.tv_count);
        mEdtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, spaces included: 12 typed characters show 12/200. submit
                // trims before sending, so the counter and the sent text can differ.
                mTvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Set once up front, because afterTextChanged fires only on an edit.
        mTvCount.setText("0/" + MAX_LENGTH);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so text made only of spaces counts as empty and is refused.
        String content = mEdtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.mine_input_feedback));
            return;
        }
        addSubscribe(mDataManager.getFeedback(new CustomerFeedbackDto(content))
                .compose(RxSchedulers.<HttpResponse<FeedBackBean>>ioMain())
                .compose(RxSchedulers.<FeedBackBean>handleResult())
                .subscribeWith(new ApiSubscriber<FeedBackBean>(this) {
                    @Override
                    public void onNext(FeedBackBean bean) {
                        ToastUtils.show(getString(R.string.mine_feedback_sent));
                        finish();
                    }
                }));
    }
}
