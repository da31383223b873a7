/*
 * Shows a rating screen after a video call. start packs the session, the other party and the end
 * details into the Intent. initData fills the name, avatar and end reason, shows the
 * caller-supplied amount if it is positive, then asks the server for the settled amount, which
 * replaces it when present. Submitting rounds the star rating and sends it with the trimmed remark
 * and the ids ordered by role, then closes on success. The complaint link opens ComplainActivity
 * for the same session.
 */
package com.melvovia.douxia.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.PayRewardBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * After a video call: who it was with and why it ended, what the session came to, a score (one to
 * five stars) with a remark sent to video/evaluate, and the way to a complaint.
 */
public class EvaluateActivity extends SimpleActivity {

    @BindView(R.id.iv_eva_head)
    ImageView mIvHead;
    @BindView(R.id.tv_eva_name)
    TextView mTvName;
    @BindView(R.id.tv_eva_over_info)
    TextView mTvOverInfo;
    @BindView(R.id.tv_eva_reward)
    TextView mTvReward;
    @BindView(R.id.rb_evaluate)
    RatingBar mRatingBar;
    @BindView(R.id.et_evaluate)
    EditText mEtEvaluate;

    /**
     * Read in initData and false when the extra is absent; askId and answerId use it to order the
     * two ids.
     */
    private boolean isAnswerer;
    private String targetId;
    private String sessionNo;
    private String sessionToken;

    /**
     * @param isAnswerer true on the answering side; the other side asked for the call and pays
     * @param callStatus how the call ended (3: hung up)
     * @param money      the amount of the session when the caller knows it, else 0
     * @param overInfo   why the call ended, shown as is
     */
    public static void start(Context context, boolean isAnswerer, String targetId, String sessionNo,
                             String sessionToken, String targetName, String headUrl, int callStatus,
                             double money, String overInfo) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("isAnswerer", isAnswerer);
        intent.putExtra("targetId", targetId);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("targetName", targetName);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("callStatus", callStatus);
        intent.putExtra("money", money);
        intent.putExtra("overInfo", overInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isAnswerer = intent.getBooleanExtra("isAnswerer", false);
        targetId = intent.getStringExtra("targetId");
        sessionNo = intent.getStringExtra("sessionNo");
        sessionToken = intent.getStringExtra("sessionToken");
        String targetName = intent.getStringExtra("targetName");
        // Falls back to the target id when the passed name is null or empty.
        mTvName.setText(TextUtils.isEmpty(targetName) ? targetId : targetName);
        // The head URL goes through formatHeadUrl first, and ic_girl is shown as the placeholder.
        ImageLoader.loadWithPlaceholder(this, ImageUrlUtils.formatHeadUrl(intent.getStringExtra("headUrl")),
                R.drawable.ic_girl, mIvHead);
        mTvOverInfo.setText(intent.getStringExtra("overInfo"));
        // Only a positive amount is shown, so the default of 0 leaves the reward text as laid out
        // until loadReward answers.
        double money = intent.getDoubleExtra("money", 0);
        if (money > 0) {
            mTvReward.setText(getString(R.string.tx_call_reward, String.valueOf(money)));
        }
        loadReward();
    }

    /** What the session came to, as the server settled it. */
    private void loadReward() {
        // Without a session number there is nothing to look up, and any amount taken from the
        // Intent stays on screen.
        if (TextUtils.isEmpty(sessionNo)) {
            return;
        }
        addSubscribe(mApiService.getOverSessionReward(sessionNo)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<PayRewardBean>handleResult())
                .subscribeWith(new ApiSubscriber<PayRewardBean>() {
                    @Override
                    public void onNext(PayRewardBean bean) {
                        // The server value replaces the Intent amount, but only when it is
                        // non-empty; a null bean or an empty amount keeps what is already shown.
                        if (bean != null && !TextUtils.isEmpty(bean.payRewardMoney)) {
                            mTvReward.setText(getString(R.string.tx_call_reward, bean.payRewardMoney));
                        }
                    }
                }));
    }

    /**
     * On the answering side the other party asked for the call; otherwise the current customer
     * did. With isAnswerer true and targetId "42", askId gives "42" and answerId gives the
     * customer id.
     */
    private String askId() {
        return isAnswerer ? targetId : MsApplication.customerId;
    }

    private String answerId() {
        return isAnswerer ? MsApplication.customerId : targetId;
    }

    @OnClick({R.id.btn_eva_submit, R.id.tv_eva_complain, R.id.iv_eva_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_eva_submit:
                submit();
                break;
            case R.id.tv_eva_complain:
                // The complaint carries the same session and role, and this screen stays open
                // beneath it.
                ComplainActivity.start(this, isAnswerer, targetId, sessionNo, sessionToken);
                break;
            case R.id.iv_eva_close:
                finish();
                break;
            default:
                break;
        }
    }

    /** Sends the score and remark; a score must be given. */
    private void submit() {
        // The rating is rounded to a whole star count: 0.4 rounds to 0 and is rejected, 0.5 rounds
        // to 1, and 4.5 rounds to 5.
        int score = Math.round(mRatingBar.getRating());
        if (score <= 0) {
            ToastUtils.show(this, getString(R.string.tx_evaluate_need_score));
            return;
        }
        // An empty remark is still sent; only the score is required.
        String remark = mEtEvaluate.getText().toString().trim();
        addSubscribe(mApiService.getVideoEvaluate(askId(), answerId(), String.valueOf(score), remark, sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(EvaluateActivity.this, getString(R.string.tx_evaluate_success));
                        finish();
                    }
                }));
    }
}
