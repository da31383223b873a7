/*
 * Plays a short "evaluating" text animation, then shows the outcome of a goddess application
 * according to the "status" extra. A StatusHandler walks six message codes 300 ms apart, each
 * setting the text with one more dot, so the last step fires about 1800 ms after initData. On
 * status 1 a yes/no dialog appears, and yes submits the application through
 * mDataManager.confirmGoddess. On status 2 a message dialog only closes the screen, and any other
 * status shows no dialog. onDestroy removes every pending step and clears the handler.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

public class ApplyGirlGodActivity extends SimpleActivity{

    /**
     * First of six message codes; handling each code queues the next, from START through STEP5.
     */
    private static final int MSG_ANIM_START = 1000;

    private static final int MSG_ANIM_STEP1 = 1001;

    private static final int MSG_ANIM_STEP2 = 1002;

    private static final int MSG_ANIM_STEP3 = 1003;

    private static final int MSG_ANIM_STEP4 = 1004;

    private static final int MSG_ANIM_STEP5 = 1005;

    /**
     * Created in initData and set to null in onDestroy.
     */
    private StatusHandler mHandler;

    // 1: 申请通过 2: 申请未通过
    private int mStatus;
    /**
     * Text of the result dialog, read from string resources at the last step.
     */
    private String mResultMessage;

    @BindView(R.id.iv_return)
    ImageView mIvReturn;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.iv_top1_bg)
    GifImageView mIvTop1Bg;

    @BindView(R.id.tv_apply_god)
    TextView mTvApplyGod;

    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_girl_god;
    }

    /**
     * Queuing START before reading status is harmless: the handler is bound to this thread's
     * looper, so the step cannot run until initData has returned.
     */
    @Override
    protected void initData() {

        mTvTitle.setText(getString(R.string.tx_mine_girl_god));

        mHandler = new StatusHandler(mContext);
        mHandler.sendEmptyMessageDelayed(MSG_ANIM_START,300);
        // A missing extra gives 0, which matches neither case at the last step, so the text stops
        // at six dots with no dialog.
        mStatus = getIntent().getIntExtra("status",0);
    }

    @OnClick({R.id.iv_return})
    public void onClick(View view){
        finish();
    }


    /**
     * Sends the confirmation request, and the Disposable goes to addSubscribe. On a response it
     * toasts the server message, dismisses the dialog that started it and closes the activity.
     */
    private void submitApplication(final DialogInterface dialogInterface){
        addSubscribe((Disposable) mDataManager.confirmGoddess().compose(RxSchedulers.ioMain())
                .subscribeWith(new ApiSubscriber(mContext) {

                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to HttpResponse.
                        handleResponse((HttpResponse) o);
                    }

                    public void handleResponse(HttpResponse response) {
                        ToastUtils.show(response.getMessage());
                        dialogInterface.dismiss();
                        ApplyGirlGodActivity.this.finish();
                    }
                })
        );
    }



    private class StatusHandler extends Handler {
        WeakReference<Context> mContextRef;

        public StatusHandler(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case except STEP5 sets the text and queues the next code after 300 ms, so the
            // chain runs once from START to STEP5.
            switch (msg.what) {
                case MSG_ANIM_START:
                    mTvApplyGod.setText("女神申请评估中.");
                    mHandler.sendEmptyMessageDelayed(MSG_ANIM_STEP1,300);
                    break;
                case MSG_ANIM_STEP1:
                    mTvApplyGod.setText("女神申请评估中..");
                    mHandler.sendEmptyMessageDelayed(MSG_ANIM_STEP2,300);
                    break;
                case MSG_ANIM_STEP2:
                    mTvApplyGod.setText("女神申请评估中...");
                    mHandler.sendEmptyMessageDelayed(MSG_ANIM_STEP3,300);
                    break;
                case MSG_ANIM_STEP3:
                    mTvApplyGod.setText("女神申请评估中....");
                    mHandler.sendEmptyMessageDelayed(MSG_ANIM_STEP4,300);
                    break;
                case MSG_ANIM_STEP4:
                    mTvApplyGod.setText("女神申请评估中.....");
                    mHandler.sendEmptyMessageDelayed(MSG_ANIM_STEP5,300);
                    break;
                case MSG_ANIM_STEP5:
                    mTvApplyGod.setText("女神申请评估中......");

                    // At STEP5 the outcome depends on mStatus: 1 offers to confirm, 2 reports
                    // failure, and any other value shows no dialog.
                    switch (mStatus) {
                        case 1:


                            mResultMessage = getString(R.string.apply_god_success);
                            // The no button closes the dialog and the screen; yes leaves the
                            // dialog open until the request in submitApplication answers.
                            DialogUtils.showConfirmDialog(mContext, mResultMessage,
                                                            getString(R.string.no), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                   finish();
                                                                }
                                                            },
                                                            getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    submitApplication(dialog);

                                                                }
                                                }
                                    );
                            break;
                        case 2:

                                    mResultMessage = getString(R.string.apply_god_failed);
                                    // A single OK button closes both the dialog and the screen.
                                    DialogUtils.showMessageDialog(mContext, mResultMessage,
                                                    getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    }
                                    );
                            break;

                    }

                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all six codes stops the chain, because a step can be queued only by the one
        // before it.
        mHandler.removeMessages(MSG_ANIM_START);
        mHandler.removeMessages(MSG_ANIM_STEP1);
        mHandler.removeMessages(MSG_ANIM_STEP2);
        mHandler.removeMessages(MSG_ANIM_STEP3);
        mHandler.removeMessages(MSG_ANIM_STEP4);
        mHandler.removeMessages(MSG_ANIM_STEP5);
        mHandler = null;
    }
}
