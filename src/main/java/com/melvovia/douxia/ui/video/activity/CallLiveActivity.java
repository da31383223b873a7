package com.melvovia.douxia.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.app.RtcEventHandler;
import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.presenter.ChatPresenter;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.msg.nim.msg.CallAttachment;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The one-to-one call room. The caller joins the channel the server gave and rings the peer over
 * IM; the callee (opened by handleIncoming) answers or refuses. When the peer joins, the call is
 * connected and timed; either side hangs up, and a connected call goes on to the evaluation.
 */
public class CallLiveActivity extends BaseActivity<ChatPresenter> implements ChatPresenter.CallLiveView,
        RtcEventHandler {

    /** How long a call rings before it is given up. */
    private static final long RING_TIMEOUT_MS = 60 * 1000;

    @BindView(R.id.fl_call_remote)
    FrameLayout mFlRemote;
    @BindView(R.id.fl_call_local)
    FrameLayout mFlLocal;
    @BindView(R.id.iv_call_head)
    ImageView mIvHead;
    @BindView(R.id.tv_call_name)
    TextView mTvName;
    @BindView(R.id.tv_call_state)
    TextView mTvState;
    @BindView(R.id.ll_call_answer)
    LinearLayout mLlAnswer;
    @BindView(R.id.iv_call_hangup)
    ImageView mIvHangup;
    @BindView(R.id.iv_call_mute)
    ImageView mIvMute;
    @BindView(R.id.iv_call_camera)
    ImageView mIvCamera;

    private String targetId;
    private String targetName;
    private String targetHead;
    private String channelKey;
    private String channelName;
    private String sessionNo;
    private String sessionToken;
    private boolean isCallee;
    private boolean video;

    private RtcEngine rtcEngine;
    private boolean joined;
    private boolean audioMuted;
    private boolean videoMuted;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ringTimeout = () -> {
        if (isCallee) {
            presenter.hangUp(getString(R.string.tx_call_missed));
        } else {
            presenter.hangUp(getString(R.string.tx_call_no_answer));
        }
    };

    private final Observer<List<IMMessage>> signalObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getAttachment() instanceof CallAttachment && targetId.equals(message.getSessionId())) {
                    CallAttachment call = (CallAttachment) message.getAttachment();
                    if (call.isInvite == 0 && presenter.isThisCall(call) && !presenter.isConnected()) {
                        presenter.endByPeer(getString(call.isBusy == 1 ? R.string.tx_call_busy : R.string.tx_call_cancelled));
                    }
                }
            }
        }
    };

    /** Opens the call as the caller or, with isCallee, as the callee; callType 1 is video, else voice. */
    public static void start(Context context, String targetId, String channelKey, String channelName, String sessionNo,
                             String sessionToken, int callType, boolean isCallee) {
        Intent intent = new Intent(context, CallLiveActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("channelKey", channelKey);
        intent.putExtra("channelName", channelName);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("callType", callType);
        intent.putExtra("isCallee", isCallee);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** As start; from tells which screen placed the call. */
    public static void startCall(Context context, String targetId, String channelKey, String channelName,
                                 String sessionNo, String sessionToken, int callType, boolean isCallee, int from) {
        start(context, targetId, channelKey, channelName, sessionNo, sessionToken, callType, isCallee);
    }

    /**
     * For the app's IM observer: a received call invitation opens the call as the callee. Returns
     * whether the message was one.
     */
    public static boolean handleIncoming(Context context, IMMessage message) {
        if (!(message.getAttachment() instanceof CallAttachment)) {
            return false;
        }
        CallAttachment call = (CallAttachment) message.getAttachment();
        if (call.isInvite != 1) {
            return false;
        }
        start(context, message.getSessionId(), call.channelKey, call.channelName, call.callId, call.sessionToken,
                call.isVideo == 1 ? 1 : 2, true);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_live;
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        if (targetId == null) {
            targetId = "";
        }
        channelKey = intent.getStringExtra("channelKey");
        channelName = intent.getStringExtra("channelName");
        sessionNo = intent.getStringExtra("sessionNo");
        sessionToken = intent.getStringExtra("sessionToken");
        isCallee = intent.getBooleanExtra("isCallee", false);
        video = intent.getIntExtra("callType", 1) == 1;
        mTvName.setText(targetId);

        presenter.setSession(targetId, channelName, channelKey, sessionNo, sessionToken, isCallee, video);
        presenter.loadPeer();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(signalObserver, true);
        MsApplication.getInstance().addRtcHandler(this);
        rtcEngine = MsApplication.getInstance().getRtcEngine();
        setupMedia();

        mIvCamera.setVisibility(video ? View.VISIBLE : View.GONE);
        if (isCallee) {
            mLlAnswer.setVisibility(View.VISIBLE);
            mIvHangup.setVisibility(View.GONE);
            mTvState.setText(video ? R.string.tx_call_invite_video : R.string.tx_call_invite_voice);
        } else {
            mLlAnswer.setVisibility(View.GONE);
            mIvHangup.setVisibility(View.VISIBLE);
            mTvState.setText(R.string.tx_call_waiting);
            joinChannel();
            presenter.sendInvite();
        }
        handler.postDelayed(ringTimeout, RING_TIMEOUT_MS);
    }

    private void setupMedia() {
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        rtcEngine.enableAudio();
        if (video) {
            rtcEngine.enableVideo();
            SurfaceView local = RtcEngine.CreateRendererView(getApplicationContext());
            mFlLocal.addView(local);
            rtcEngine.setupLocalVideo(new VideoCanvas(local, Constants.RENDER_MODE_HIDDEN, 0));
            rtcEngine.startPreview();
        }
    }

    private void joinChannel() {
        if (joined || rtcEngine == null) {
            return;
        }
        joined = true;
        rtcEngine.joinChannel(channelKey, channelName, "call", 0);
    }

    private void leaveChannel() {
        if (joined && rtcEngine != null) {
            joined = false;
            rtcEngine.leaveChannel();
            if (video) {
                rtcEngine.stopPreview();
            }
        }
    }

    @OnClick({R.id.tv_call_accept, R.id.tv_call_refuse, R.id.iv_call_hangup, R.id.iv_call_mute, R.id.iv_call_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_accept:
                mLlAnswer.setVisibility(View.GONE);
                mIvHangup.setVisibility(View.VISIBLE);
                mTvState.setText(R.string.tx_connecting);
                joinChannel();
                break;
            case R.id.tv_call_refuse:
                presenter.hangUp(getString(R.string.tx_call_refused));
                break;
            case R.id.iv_call_hangup:
                presenter.hangUp(getString(R.string.tx_self_over_video));
                break;
            case R.id.iv_call_mute:
                audioMuted = !audioMuted;
                mIvMute.setSelected(audioMuted);
                if (rtcEngine != null) {
                    rtcEngine.muteLocalAudioStream(audioMuted);
                }
                ToastUtils.show(this, getString(audioMuted ? R.string.tx_close_voice : R.string.tx_open_voice));
                break;
            case R.id.iv_call_camera:
                videoMuted = !videoMuted;
                mIvCamera.setSelected(videoMuted);
                mFlLocal.setVisibility(videoMuted ? View.GONE : View.VISIBLE);
                if (rtcEngine != null) {
                    rtcEngine.muteLocalVideoStream(videoMuted);
                }
                ToastUtils.show(this, getString(videoMuted ? R.string.tx_close_video : R.string.tx_open_video));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Leaving the room ends the call.
        presenter.hangUp(getString(R.string.tx_self_over_video));
    }

    // ---------------------------------------------------------------- RTC

    @Override
    public void onUserJoined(int uid, int elapsed) {
        handler.removeCallbacks(ringTimeout);
        if (video) {
            SurfaceView remote = RtcEngine.CreateRendererView(getApplicationContext());
            mFlRemote.removeAllViews();
            mFlRemote.addView(remote);
            if (rtcEngine != null) {
                rtcEngine.setupRemoteVideo(new VideoCanvas(remote, Constants.RENDER_MODE_HIDDEN, uid));
            }
        }
        mTvState.setText(R.string.tx_call_connected);
        presenter.onPeerJoined();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        presenter.hangUp(getString(R.string.tx_target_over_video));
    }

    @Override
    public void onError(int err) {
        ToastUtils.show(this, "CODE: " + err);
    }

    // ---------------------------------------------------------------- view

    @Override
    public void onPeerInfo(IMUserBean user) {
        targetHead = user.photo;
        if (!TextUtils.isEmpty(user.nickName)) {
            targetName = user.nickName;
            mTvName.setText(user.nickName);
        }
        ImageLoader.loadWithPlaceholder(this, ImageUrlUtils.formatHeadUrl(user.photo), R.drawable.ic_girl, mIvHead);
    }

    @Override
    public void onSessionStarted(ChannelKeyBean bean) {
    }

    @Override
    public void onCallTime(int seconds, String text) {
        mTvState.setText(text);
    }

    @Override
    public void onRechargeTip() {
        if (isCallee) {
            return;
        }
        DialogUtils.showChoiceDialog(this, getString(R.string.tx_to_recharge_1_min), getString(R.string.txt_to_pay),
                (dialog, which) -> {
                    DensityUtils.startRecharge(this);
                    dialog.dismiss();
                }, getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onCallEnded(String reason, boolean connected) {
        handler.removeCallbacks(ringTimeout);
        leaveChannel();
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.show(this, reason);
        }
        if (connected && presenter.getCallSeconds() > 1) {
            // Here the callee answers and the caller asks (pays).
            EvaluateActivity.start(this, isCallee, targetId, sessionNo, sessionToken, targetName, targetHead,
                    3, 0.0, reason);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ringTimeout);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(signalObserver, false);
        MsApplication.getInstance().removeRtcHandler(this);
        leaveChannel();
        super.onDestroy();
    }
}
