/*
 * Runs one voice call screen. start() packs the session into the intent. initData() passes the
 * session to the presenter, registers this activity for RTC callbacks on the application, joins
 * the channel and starts a 60-second wait timer. When the peer joins, the timer is cancelled and
 * onCallTime text replaces the state line. Ending paths (hang-up button, back, peer leaving,
 * timeout) call presenter.hangUp(). onLiveEnded() cancels the timer, leaves the channel and
 * finishes. onDestroy repeats that cleanup for any other way the activity goes away.
 */
package com.melvovia.douxia.ui.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.app.RtcEventHandler;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.presenter.AudioLiveHelper;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * The voice room: joins the voice channel of a voice session, times the call once the peer is in,
 * offers mute and speaker, and hangs up (settling or cancelling the session).
 */
public class AudioLiveActivity extends BaseActivity<AudioLiveHelper> implements AudioLiveHelper.AudioLiveView,
        RtcEventHandler {

    /** How long the room waits for the peer to join. */
    private static final long WAIT_TIMEOUT_MS = 60 * 1000;

    @BindView(R.id.iv_live_head)
    ImageView mIvHead;
    @BindView(R.id.tv_live_name)
    TextView mTvName;
    @BindView(R.id.tv_live_state)
    TextView mTvState;
    @BindView(R.id.iv_live_mute)
    ImageView mIvMute;
    @BindView(R.id.iv_live_speaker)
    ImageView mIvSpeaker;

    private String channelName;
    private String channelKey;
    /**
     * Set just before joinChannel and cleared on leave. leaveChannel() therefore leaves the engine
     * at most once, even though onLiveEnded and onDestroy both call it.
     */
    private boolean joined;
    private boolean muted;
    /**
     * Starts true, and initData applies it to both the engine and the speaker icon's selected
     * state, so the two agree from the start.
     */
    private boolean speakerOn = true;
    private RtcEngine rtcEngine;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper if no peer joins within WAIT_TIMEOUT_MS, and hangs up with the
     * no-answer text. onUserJoined, onLiveEnded and onDestroy each remove it, so it cannot end a
     * call that has connected or already ended.
     */
    private final Runnable waitTimeout = () -> presenter.hangUp(getString(R.string.tx_call_no_answer));

    public static void start(Context context, String targetId, String voiceSessionNo, String channelName,
                             String channelKey, boolean isCallee) {
        Intent intent = new Intent(context, AudioLiveActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("voiceSessionNo", voiceSessionNo);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelKey", channelKey);
        intent.putExtra("isCallee", isCallee);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_live;
    }

    @Override
    protected void inject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        String targetId = intent.getStringExtra("targetId");
        channelName = intent.getStringExtra("channelName");
        channelKey = intent.getStringExtra("channelKey");
        mTvName.setText(targetId);
        mTvState.setText(R.string.tx_call_waiting);
        // isCallee defaults to false when the extra is absent, so such a launch is handled as the
        // calling side.
        presenter.setSession(targetId, intent.getStringExtra("voiceSessionNo"), intent.getBooleanExtra("isCallee", false));
        presenter.loadPeer();

        // Registered before joining so the join's callbacks, such as onUserJoined, reach this
        // activity. It is removed again in onDestroy.
        MsApplication.getInstance().addRtcHandler(this);
        rtcEngine = MsApplication.getInstance().getRtcEngine();
        // Without an engine the channel is never joined and joined stays false. The wait timer
        // below still runs and ends the call after 60 seconds.
        if (rtcEngine != null) {
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            rtcEngine.enableAudio();
            rtcEngine.setEnableSpeakerphone(speakerOn);
            joined = true;
            // A uid of 0 leaves the choice of uid to the engine.
            rtcEngine.joinChannel(channelKey, channelName, "voice", 0);
        }
        mIvSpeaker.setSelected(speakerOn);
        handler.postDelayed(waitTimeout, WAIT_TIMEOUT_MS);
    }

    @OnClick({R.id.iv_live_mute, R.id.iv_live_speaker, R.id.iv_live_hangup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_live_mute:
                // Each tap flips the flag, then pushes that one value to the icon, the engine and
                // the toast, so they stay in step even when there is no engine.
                muted = !muted;
                mIvMute.setSelected(muted);
                if (rtcEngine != null) {
                    rtcEngine.muteLocalAudioStream(muted);
                }
                ToastUtils.show(this, getString(muted ? R.string.tx_close_voice : R.string.tx_open_voice));
                break;
            case R.id.iv_live_speaker:
                speakerOn = !speakerOn;
                mIvSpeaker.setSelected(speakerOn);
                if (rtcEngine != null) {
                    rtcEngine.setEnableSpeakerphone(speakerOn);
                }
                break;
            case R.id.iv_live_hangup:
                // Takes the same path as the back key: ending is left to the presenter instead of
                // finishing here.
                presenter.hangUp(getString(R.string.tx_self_over_video));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Replaces the default back behaviour with a hang-up, so leaving this screen by back
        // always ends the call.
        presenter.hangUp(getString(R.string.tx_self_over_video));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Cancels the no-answer timer first. The connected text shows until an onCallTime update
        // replaces it.
        handler.removeCallbacks(waitTimeout);
        mTvState.setText(R.string.tx_call_connected);
        presenter.onPeerJoined();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Any remote user going offline ends the call; uid and reason are not checked.
        presenter.hangUp(getString(R.string.tx_target_over_video));
    }

    @Override
    public void onPeerInfo(IMUserBean user) {
        // Keeps the target id set in initData when the peer has no nickname.
        if (!TextUtils.isEmpty(user.nickName)) {
            mTvName.setText(user.nickName);
        }
        ImageLoader.loadWithPlaceholder(this, ImageUrlUtils.formatHeadUrl(user.photo), R.drawable.ic_girl, mIvHead);
    }

    @Override
    public void onCallTime(int seconds, String text) {
        mTvState.setText(text);
    }

    @Override
    public void onLiveEnded(String reason, boolean connected) {
        // Cancelled again here because the call can end by paths that are neither the timer nor a
        // join.
        handler.removeCallbacks(waitTimeout);
        leaveChannel();
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.show(this, reason);
        }
        finish();
    }

    private void leaveChannel() {
        // Because of the flag check, repeated calls do nothing after the first.
        if (joined && rtcEngine != null) {
            joined = false;
            rtcEngine.leaveChannel();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(waitTimeout);
        MsApplication.getInstance().removeRtcHandler(this);
        leaveChannel();
        super.onDestroy();
    }
}
