/*
 * Runs one side of a one-to-one video call, from waiting or dialing through the live call to
 * teardown and the evaluation screen. initData picks one of two paths. If the intent carries a
 * sessionNo, the activity joins the RTC channel at once. Otherwise it waits with isCallee set and
 * joins only when a MeetAttachment arrives through the NIM observer. RTC callbacks from
 * VideoCallback are turned into Message codes for MeetHandler, so their UI work runs on the
 * handler's thread, while CallPresenter reports timers, config, gifts and chat results through
 * CallView callbacks. The flags joinedChannel, channelLeft, closing and released make joining,
 * leaving and releasing happen once. Ending runs hangUp, then leaveChannel, then
 * MSG_LEAVE_CHANNEL_SUCCESS, then releaseResources; finish happens at once or after the camera
 * reports closed.
 */
package com.melvovia.douxia.ui.video.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GreenWebBean;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.MsgLiveBean;
import com.melvovia.douxia.module.bean.PermissionEvent;
import com.melvovia.douxia.module.bean.RechargeSuccess;
import com.melvovia.douxia.module.bean.TapeChatBean;
import com.melvovia.douxia.module.bean.VideoStatus;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.msg.nim.msg.LiveAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.MeetAttachment;
import com.melvovia.douxia.ui.video.adapter.ChatIMAdapter;
import com.melvovia.douxia.util.MsNativeUtils;
import com.melvovia.douxia.widget.CircleImageView;
import com.melvovia.douxia.widget.WaveView;
import com.melvovia.douxia.widget.dialog.AlertDialog;
import com.melvovia.douxia.widget.dialog.LiveTipsDialog;
import com.melvovia.douxia.widget.framework.util.LogUtils;
import com.melvovia.douxia.widget.giftanimation.GiftSendModel;
import com.melvovia.douxia.widget.giftanimation.GiftView;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyParams;
import com.faceunity.nama.ui.BeautyControlView;
import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.ui.FaceUnityView;
import com.faceunity.nama.utils.CameraUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.contract.CallView;
import com.melvovia.douxia.presenter.CallPresenter;
import com.melvovia.douxia.ui.video.widget.GiftPanel;
import com.melvovia.douxia.ui.video.capture.BeautyPreprocessor;
import com.melvovia.douxia.ui.video.capture.VideoCallback;
import com.melvovia.douxia.ui.video.capture.VideoSource;
import com.melvovia.douxia.ui.video.widget.ImPanel;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.greendao.DaoManager;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoCapture;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Flowable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import yellow5a5.clearscreenhelper.ClearScreenHelper;

import org.jetbrains.annotations.NotNull;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * Registered with the application as an RTC handler in setupCameraManager and init, and removed in
 * releaseResources, so the engine's VideoCallback methods reach this instance only while the call
 * screen is alive.
 */
public class FlashMeetActivity extends BaseActivity<CallPresenter> implements CallView.CallViewListener, VideoCallback {

    /**
     * Handed to cameraManager.setLocalPreview and moved between mFlLagerContianer and
     * mFlSmallPreview whenever the local and remote views swap, so it has one parent at any
     * moment.
     */
    @BindView(R.id.local_video_view)
    public TextureView mLocalVideoView;

    //按钮
    @BindView(R.id.iv_bt_video)
    public ImageView mIvBtVideo;
    @BindView(R.id.iv_bt_audio)
    public ImageView mIvBtAudio;
    @BindView(R.id.iv_bt_switch_cam)
    public ImageView mIvBtSwitchCam;
    @BindView(R.id.iv_bt_gift)
    public ImageView mIvBtGift;
    @BindView(R.id.iv_bt_effects)
    public ImageView mIvBtEffects;
    @BindView(R.id.iv_bt_im)
    public ImageView mIvBtIm;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_want_cp)
    public TextView mTvWantCp;
    @BindView(R.id.cc_iv_header)
    public CircleImageView mCircleImageView;
    @BindView(R.id.tv_wait_timer)
    public TextView mTvWaitTimer;
    @BindView(R.id.wv_wave)
    public WaveView mWvWave;
    @BindView(R.id.tv_connect_tips)
    public TextView mTvConnectTips;
    @BindView(R.id.tv_call_time)
    public TextView mTvCallTime;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    public TextView mTvNickName;
    @BindView(R.id.tv_focus)
    public TextView mTvFocus;
    @BindView(R.id.tv_focus_success)
    public TextView mTvFocusSuccess;
    @BindView(R.id.iv_video_close)
    public ImageView mIvVideoClose;

    /**
     * Holds the waiting and dialing UI until showRemoteVideo clears it and puts mIvBg inside as a
     * cover, which MSG_SHOW_PREVIEW hides one second later.
     */
    @BindView(R.id.fl_lager_preview)
    public RelativeLayout mFlLagerPreview;
    /**
     * Bound by swipeHelper in init together with the button and head containers, so a swipe can
     * clear these overlays from the screen.
     */
    @BindView(R.id.fl_rcv_container)
    public FrameLayout mFlRcvContainer;
    @BindView(R.id.fl_lager_container)
    public FrameLayout mFlLagerContianer;
    /**
     * Floating preview sized to a third of the screen in init. It holds whichever video is not in
     * mFlLagerContianer, and once onCallConnected has attached touchListener it can be dragged or
     * tapped to swap.
     */
    @BindView(R.id.fl_small_preview)
    public FrameLayout mFlSmallPreview;
    @BindView(R.id.rcv_im)
    public RecyclerView mRcvChat;
    @BindView(R.id.rl_bt_container)
    public RelativeLayout mRlBtContainer;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.rl_video_info)
    public RelativeLayout mRlVideoInfo;
    @BindView(R.id.rl_head_container)
    public RelativeLayout mRlHeadContainer;
    @BindView(R.id.ll_root_swipe_container)
    public FrameRootView mLlRootSwipeContainer;
    @BindView(R.id.fl_bty_out)
    public FrameLayout mFlBtyOut;
    @BindView(R.id.faceunity_control)
    public FaceUnityView mFaceunityControl;
    @BindView(R.id.gift_view)
    public GiftView mGiftView;
    @BindView(R.id.svga_show)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.rl_info_root)
    public View mRlRootView;

    /**
     * The same object as mPresenter, set in initPresenter; kept under a typed name so
     * CallPresenter methods need no cast.
     */
    private CallPresenter callPresenter;

    private CameraVideoManager cameraManager;

    private RtcEngine rtcEngine;

    /**
     * Set to true only in the waiting branch of initData. It selects the Ask or Answer config keys
     * in onInitConfig, the gift confirmation dialog, the recharge tip, and which side uploads
     * state or stops capture in MSG_JOIN_SUCCESS.
     */
    private boolean isCallee;

    private boolean audioMuted;
    /**
     * Starts true, so when the waiting branch calls muteLocalVideo(false) the local stream is
     * muted until the video button is toggled.
     */
    private boolean videoMuted = true;
    /**
     * Set just before switchCamera so that onCameraClosed ignores the close caused by the switch
     * and does not tear the beauty surface down.
     */
    private boolean cameraSwitching;

    private ChatIMAdapter chatAdapter;
    private ImPanel imDialog;
    private GiftPanel giftPanel;

    private String targetId;
    public String begCallNo;
    private String targetName;

    /**
     * Toggled between 1 and 0 by 1 - cameraFacing on each camera switch and passed with its
     * orientation to beautyRenderer.onCameraChanged.
     */
    private int cameraFacing = 1;

    private int callDuration;
    /**
     * Milliseconds between MSG_SCREEN_SHOT_CHECK runs, derived from config seconds in
     * onInitConfig; 0 stops the check from rescheduling itself or taking a screenshot.
     */
    private int uploadIntervalMs = 0;
    /**
     * Delay in milliseconds for the first MSG_PORN_CHECK. Like secondPornInterval, it is scheduled
     * only when non-zero.
     */
    private long firstPornInterval;
    private int secondPornInterval;

    private ClearScreenHelper swipeHelper;

    private CustomerHomeBean customerHome;
    private String sessionToken;
    private String agoraChannelKey;
    private String sessionNo;

    public boolean foreground;
    private ChannelKeyBean channelKeyBean;
    private long uploadInterval = 0;

    /**
     * Backing list of chatAdapter, created in init with one system tip as entry 0. Every append is
     * followed by notifyDataSetChanged and a scroll to the last index.
     */
    private List<MsgLiveBean> messages;

    private FURenderer beautyRenderer;

    /**
     * Passed to EvaluateActivity when the channel is left. Hang-up paths set it to 3, and a
     * GreenWebBean of type 2 sets it to 2.
     */
    private int callStatus;

    /**
     * Raw screen coordinates of the last ACTION_DOWN. touchListener compares each later event
     * against them to tell a drag from a tap.
     */
    private int touchStartX;
    private int touchStartY;

    /**
     * Created lazily on the first drag. Its left/right hold 10dp and its top/bottom 20dp, used as
     * screen margins that the dragged preview may not cross.
     */
    private Rect touchBounds;
    /**
     * Offset of the finger inside mFlSmallPreview at ACTION_DOWN, so the view keeps the same point
     * under the finger while dragging.
     */
    private int previewOffsetX;
    private int previewOffsetY;

    /**
     * Elapsed call seconds pushed by onCallTime. It decides whether a leave ends in evaluation or
     * a plain hang-up, whether onInitConfig schedules checks itself, and the MSG_ERROR settle
     * branch.
     */
    private int callSeconds;
    private int popUpTime;
    private String popUpImageUrl;
    /**
     * Created on the first MSG_SHOW_POPUP and shown again on later ones rather than built anew.
     */
    private LiveTipsDialog tipsDialog;
    private boolean rechargeTipShown;

    /**
     * True while an SVGA gift animation runs. Gifts that arrive meanwhile wait in giftQueue and
     * are played in arrival order by the SVGA onFinished callback or a parse error.
     */
    public boolean giftPlaying;
    public LinkedList<GiftBean> giftQueue = new LinkedList<>();

    /**
     * Text that explains who ended the call. While it is empty, MSG_PEER_LEFT treats the peer as
     * the one who left first and fills it in.
     */
    private String peerHangupInfo;

    private GiftPanel.GiftPanelListener giftPanelListener;
    private SurfaceView remoteSurfaceView;
    /**
     * False from setupCameraManager until the first captured frame, which lets
     * onFirstCapturedFrame reapply orientation and makeup once per setup.
     */
    public boolean cameraPreviewReady = true;
    /**
     * Guards startCapture against a second start. onCameraClosed clears it after stopping capture,
     * and releaseResources reads it to decide whether finish waits for the camera.
     */
    public boolean cameraCapturing = false;

    /**
     * Call record written through DaoManager with insertOrReplace. Fields are filled as the
     * session, errors and hang-up reasons become known.
     */
    private VideoStatus videoStatus;
    /**
     * Set after the first joinChannel so a later MeetAttachment does not join again. onError also
     * reads it to route errors to the handler.
     */
    private boolean joinedChannel;
    private String channelName;

    /**
     * Set by onCallConnected; in MSG_ERROR it chooses between hanging up and settling the call.
     */
    private boolean connected;

    /**
     * Makes releaseResources run once. onCameraClosed reads it to finish the activity after a
     * deferred release.
     */
    private boolean released;
    /**
     * Set by the first hangUp. It stops a second hangUp from leaving the channel again and makes
     * handleImMessage ignore hang-up messages while closing.
     */
    private boolean closing;
    /**
     * Stops leaveChannel from being called twice across hangUp, MSG_PEER_LEFT and
     * releaseResources.
     */
    private boolean reported;
    private boolean channelLeft;

    /**
     * What codes MeetHandler dispatches on. The RTC callbacks post the join, leave, user, error
     * and mute codes, and sendDelayedMessage schedules the rest. MSG_PORN_CHECK may be queued
     * twice with different delays.
     */
    private static final int MSG_REMOVE_FIRST_MESSAGE = 3101;
    private static final int MSG_RESERVED_3102 = 3102;
    private static final int MSG_SCREEN_SHOT_CHECK = 3107;
    private static final int MSG_CALL_TIMEOUT = 3108;
    private static final int MSG_SHOW_PREVIEW = 3110;
    private static final int MSG_PORN_CHECK = 111;
    private static final int MSG_RESERVED_3113 = 3113;
    private static final int MSG_SHOW_POPUP = 3114;
    private static final int MSG_CHECK_CHARGE = 1009;
    private static final int MSG_STOP_CALL = 10100;
    private static final int MSG_RESERVED_60 = 60;
    private static final int MSG_LEAVE_CHANNEL_SUCCESS = 202;
    private static final int MSG_JOIN_SUCCESS = 201;
    private static final int MSG_PEER_LEFT = 204;
    private static final int MSG_USER_JOINED = 203;
    private static final int MSG_ERROR = 403;
    private static final int MSG_MUTE_VIDEO = 208;
    private static final int MSG_RESERVED_10 = 10;

    /**
     * Runs every message from RTC callbacks, timers and checks. It reads the outer activity's
     * fields directly, and uses the weak reference only to see whether the activity is gone.
     */
    public class MeetHandler extends Handler {
        public WeakReference<FlashMeetActivity> activityRef;

        public MeetHandler(FlashMeetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            FlashMeetActivity activity = activityRef.get();
            // When the activity has been collected, the whole process is killed instead of the
            // message being ignored.
            if (activity == null) {
                //彻底退出程序
                Process.killProcess(Process.myPid());
                return;
            }
            LogUtils2.log("call message " + msg.what);
            switch (msg.what) {
                case MSG_SCREEN_SHOT_CHECK:
                    LogUtils.debug("     EVENT_SCREEN_SHOT      check   ");
                    // Reschedules itself every uploadIntervalMs and asks the native helper for a
                    // remote screenshot. Once the interval is 0, the chain stops on the next run.
                    if (uploadIntervalMs != 0) {
                        sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadIntervalMs);
                        MsNativeUtils.getInstance().screenShotRemote(true);
                    }
                    break;
                case MSG_CHECK_CHARGE:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    // Releases the call only if fewer than 5 call seconds have passed; longer
                    // calls ignore this message.
                    if (callSeconds < 5) {
                        releaseResources();
                    }
                    break;
                case MSG_PORN_CHECK:
                    LogUtils.debug("     EVENT_FIRST_SCREEN_SHOT    check  ");
                    MsNativeUtils.getInstance().screenShotRemote(true);
                    break;
                case MSG_STOP_CALL:
                    releaseResources();
                    break;
                case MSG_REMOVE_FIRST_MESSAGE:
                    // Drops the oldest chat line; this assumes messages is not empty when the
                    // message runs.
                    messages.remove(0);
                    chatAdapter.notifyDataSetChanged();
                    break;
                case MSG_ERROR:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   出错了");
                    // msg.obj is the boxed error int that onError put there. The string built from
                    // it is shown and stored on videoStatus.
                    int code = (int) msg.obj;
                    String error = " CODE " + code;
                    ToastUtils.show(baseActivity, error);
                    videoStatus.agoraCode = error;
                    DaoManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
                    // For code 111 this side tells the peer that the call ended and schedules the
                    // stop through hangUp. Execution then falls through to the checks below.
                    if (code == 111) {  //网络错误
                        onPeerOver("网络异常,视频断开", "网络异常,视频断开");
                        hangUp();
                    }

                    // The rest runs only on the non-callee side and only for code 1003; every
                    // other code or side returns here after the toast and record.
                    if (isCallee) {
                        return;
                    }
                    if (code != 1003) {
                        return;
                    }
                    if (code == 1003) {
                        RxBus.getDefault().post(new PermissionEvent());
                    }
                    // Drops all pending delayed work before settling. If connected for 2 or more
                    // seconds the call is settled; a call under 2 seconds, or never connected, is
                    // hung up instead. For example, 10 connected seconds lead to settleCall.
                    handler.removeCallbacksAndMessages(null);
                    if (connected) {
                        if (callSeconds < 2) {
                            callPresenter.hangUpCall(false);
                        } else {
                            callPresenter.settleCall();
                        }
                    } else {
                        callPresenter.hangUpCall(false);
                    }
                    callPresenter.uploadCallState(targetId, 1, 1, 3);
                    releaseResources();
                    break;
                case MSG_SHOW_PREVIEW:
                    mIvBg.setVisibility(View.GONE);
                    mRlRootView.setVisibility(View.VISIBLE);
                    mRlVideoInfo.setVisibility(View.VISIBLE);
                    break;
                case MSG_SHOW_POPUP:
                    showWarningDialog();
                    break;
                // The peer has appeared, so the 10-second MSG_CALL_TIMEOUT from initData is
                // cancelled before the remote view is built and the answer is reported.
                case MSG_USER_JOINED:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    handler.removeMessages(MSG_CALL_TIMEOUT);
                    showRemoteVideo((int) msg.obj);
                    callPresenter.notifyAnswered(begCallNo);
                    break;
                case MSG_JOIN_SUCCESS:
                    // The non-callee uploads its call state. The callee instead stops camera
                    // capture and the RTC preview, which matches its local video starting muted.
                    if (!isCallee) {
                        callPresenter.uploadCallState(targetId, 1, 0, 0);
                    } else {
                        LogUtils2.log("==onJoinChannelSuccess===");
                        cameraManager.stopCapture();
                        rtcEngine.stopPreview();
                    }
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    break;
                case MSG_PEER_LEFT:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    String info = "call   对方先离开 --> " + targetId;

                    // An empty peerHangupInfo means this side did not end the call first. It sends
                    // its own over message to the peer and records the peer-ended text locally. A
                    // filled value keeps the earlier reason.
                    if (TextUtils.isEmpty(peerHangupInfo)) {
                        callStatus = 3;
                        sendOverMessage(getString(R.string.tx_self_over_video));
                        peerHangupInfo = getString(R.string.tx_target_over_video);
                    }

                    LogUtils2.d(info);
                    videoStatus.overInfo = info;
                    DaoManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
                    // Leaves the channel only if no other path already has; the engine answers
                    // with onLeaveChannel, which leads to MSG_LEAVE_CHANNEL_SUCCESS.
                    if (!channelLeft) {
                        rtcEngine.leaveChannel();
                        channelLeft = true;
                    }
                    break;
                case MSG_LEAVE_CHANNEL_SUCCESS:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    LogUtils2.d("call   离开channel成功");
                    // Clears all pending work, including the 3-second MSG_STOP_CALL that hangUp
                    // queued, because this case releases resources itself.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // More than 1 call second opens the evaluation screen with the status and
                    // hang-up text; otherwise the call is only reported as hung up. Resources are
                    // released either way.
                    if (callSeconds > 1) {
                        callPresenter.stopCallTimer();
                        EvaluateActivity.start(activity, !isCallee, targetId, sessionNo, sessionToken, targetName, customerHome == null ? "" : customerHome.baseInfo.headUrl, callStatus, 0.0, TextUtils.isEmpty(peerHangupInfo) ? "" : peerHangupInfo);
                    } else {
                        callPresenter.hangUpCall(false);
                    }
                    releaseResources();
                    break;
                case MSG_MUTE_VIDEO:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    // arg1 0 means the peer unmuted, so the small preview shows again. arg1 1
                    // means muted: if the remote view is already small it is simply hidden;
                    // otherwise the views swap first so the local video fills the large area.
                    if (msg.arg1 == 0) {
                        mFlSmallPreview.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup parent = (ViewGroup) remoteSurfaceView.getParent();
                        if (parent == mFlSmallPreview) {
                            mFlSmallPreview.setVisibility(View.GONE);
                        } else {
                            mFlSmallPreview.removeAllViews();
                            mFlLagerContianer.removeAllViews();
                            mFlSmallPreview.addView(remoteSurfaceView);
                            mFlLagerContianer.addView(mLocalVideoView);
                            mFlSmallPreview.setVisibility(View.GONE);
                        }
                    }
                    LogUtils2.d("call   关闭视频  " + isCallee);
                    break;
                case MSG_CALL_TIMEOUT:
                    LogUtils2.d("http", "handleMessage  " + msg.what);
                    // For the non-callee, the timeout shows a toast, reports state, hangs up and
                    // releases. The callee branch only shows a toast.
                    if (!isCallee) {
                        ToastUtils.show(baseActivity, "对方取消通话");
                        callPresenter.uploadCallState(targetId, 1, 1, 0);
                        callPresenter.hangUpCall(false);
                        releaseResources();
                    } else {
                        ToastUtils.show(baseActivity, "对方无人接听");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public MeetHandler handler;

    /**
     * Registered in initData and unregistered in releaseResources. Each incoming batch is scanned
     * in order: MeetAttachment starts the session, LiveAttachment is chat, and other attachments
     * are skipped. A false result from handleImMessage drops the rest of the batch.
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof MeetAttachment) {
                    handleAttachmentMessage(message, (MeetAttachment) attachment);
                } else {
                    if (attachment instanceof LiveAttachment) {
                        //处理聊天消息
                        if (!handleImMessage(message)) {
                            return;
                        }
                    }
                }
            }
        }

        // Adopts the call from the meet message: peer id from the session, ids and keys from the
        // attachment. It fills and saves videoStatus, creates the session, joins the channel at
        // most once, and switches from the wait timer to the call timer.
        private void handleAttachmentMessage(IMMessage message, MeetAttachment meetAttachment) {
            LogUtils2.log(" MeetMessage   " + meetAttachment);
            targetId = message.getSessionId();
            sessionNo = meetAttachment.callId;
            sessionToken = meetAttachment.sessionToken;
            channelName = meetAttachment.channelName;
            agoraChannelKey = meetAttachment.channelKey;
            videoStatus.callId = sessionNo;
            videoStatus.customerId = MsApplication.customerId;
            videoStatus.opCustomerId = targetId;
            videoStatus.channelKey = agoraChannelKey;
            videoStatus.channelName = channelName;
            videoStatus.startTime = new Date().getTime();
            callPresenter.saveVideoStatus(videoStatus);

            callPresenter.createSession(targetId, sessionNo, sessionToken, channelName, agoraChannelKey, isCallee);

            if (!joinedChannel) {
                rtcEngine.joinChannel(agoraChannelKey, channelName, "meet", 0);
                joinedChannel = true;
            }
            callPresenter.startCallTimer(baseActivity, targetId, sessionNo, sessionToken);
            callPresenter.stopWaitTimer();

            // The video button is shown as selected (muted), and the effects and switch-camera
            // buttons are hidden, because local video starts muted on this path.
            mIvBtVideo.setSelected(true);
            mIvBtEffects.setVisibility(View.GONE);
            mIvBtSwitchCam.setVisibility(View.GONE);
            MsNativeUtils.getInstance().screenShotRemote(false);
        }

        // Returns false when the remaining messages of this batch must be skipped.
        private boolean handleImMessage(IMMessage message) {
            // With the view gone there is nowhere to show chat, so the batch stops here.
            if (mRcvChat == null) {
                return false;
            }
            LiveAttachment liveAttachment = (LiveAttachment) message.getAttachment();
            // Type "3" is the hang-up signal that sendOverMessage produces. It ends the call only
            // when its sessionNo extension equals this call's sessionNo and no hang-up is in
            // progress. It returns false in every case.
            if ("3".equals(liveAttachment.msgType)) {
                Map<String, Object> remoteExt = message.getRemoteExtension();
                if (remoteExt != null) {
                    if (!closing) {
                        String callSessionNo = String.valueOf(remoteExt.get("sessionNo"));
                        if (sessionNo != null && sessionNo.equals(callSessionNo)) {
                            callStatus = 3;
                            peerHangupInfo = liveAttachment.msgText;
                            hangUp();
                        }
                    }
                }
                return false;
            }
            // buildLiveMessage returns null for unknown types and for gifts without an extension,
            // in which case nothing is appended.
            MsgLiveBean msgLiveBean = buildLiveMessage(message);
            if (msgLiveBean != null && messages != null) {
                messages.add(msgLiveBean);
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                    mRcvChat.scrollToPosition(messages.size() - 1);
                }
            }
            // The received message is removed from local chat history after it has been shown.
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            return true;
        }
    };

    /**
     * Passes register straight to the NIM observer call: true adds messageObserver and false
     * removes it.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_meet;
    }

    @Override
    public void initPresenter() {
        // Creates the presenter with the base apiService and stores it in both fields.
        mPresenter = callPresenter = new CallPresenter(apiService);
    }

    /**
     * Entry for the path that already has a session; initData reads these extras only when
     * sessionNo is non-empty.
     */
    public static void startCall(Context context, String targetId, String begCallNo,
                                 String sessionNo, String sessionToken,
                                 String agoraChannel, String agoraChannelKey) {
        Intent intent = new Intent(context, FlashMeetActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("begCallNo", begCallNo);
        intent.putExtra("sessionNo", sessionNo);
        intent.putExtra("sessionToken", sessionToken);
        intent.putExtra("agoraChannel", agoraChannel);
        intent.putExtra("agoraChannelKey", agoraChannelKey);
        context.startActivity(intent);
    }

    /**
     * Entry for the waiting path; it passes no sessionNo, so initData takes the isCallee branch.
     * Without avatars no "headers" extra is added, so that branch passes null to
     * setWaitingHeaders.
     */
    public static void startFromBegCall(Context context, String begCallNo, List<String> headUrlList) {
        Intent intent = new Intent(context, FlashMeetActivity.class);
        intent.putExtra("begCallNo", begCallNo);
        if (headUrlList != null && headUrlList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("headers", new ArrayList<String>(headUrlList));
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The handler must exist before init, because init starts the RTC engine and camera, whose
        // callbacks post to it.
        handler = new MeetHandler(this);
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        // init creates rtcEngine through setupVideoSource, which the joinChannel and
        // muteLocalVideoStream calls below depend on.
        init();
        videoStatus = new VideoStatus();
        Intent intent = getIntent();
        begCallNo = intent.getStringExtra("begCallNo");
        sessionNo = intent.getStringExtra("sessionNo");

        // A non-empty sessionNo means the session details came in the intent, so the channel is
        // joined now. An empty one starts the waiting animation and timer until a MeetAttachment
        // arrives.
        if (!TextUtils.isEmpty(sessionNo)) {
            targetId = intent.getStringExtra("targetId");
            targetName = targetId;
            sessionToken = intent.getStringExtra("sessionToken");
            channelName = intent.getStringExtra("agoraChannel");
            agoraChannelKey = intent.getStringExtra("agoraChannelKey");
            videoStatus.callId = sessionNo;
            videoStatus.customerId = MsApplication.customerId;
            videoStatus.opCustomerId = targetId;
            videoStatus.channelKey = agoraChannelKey;
            videoStatus.channelName = channelName;
            videoStatus.startTime = new Date().getTime();
            MsApplication.currentSessionNo = sessionNo;
            callPresenter.saveVideoStatus(videoStatus);
            callPresenter.startCallTimer(baseActivity, targetId, sessionNo, sessionToken);
            callPresenter.createSession(targetId, sessionNo, sessionToken, channelName, agoraChannelKey, isCallee);
            // With true this call changes nothing; only false applies the current videoMuted value
            // to the stream.
            muteLocalVideo(true);
            rtcEngine.joinChannel(agoraChannelKey, channelName, "meet", 0);
            joinedChannel = true;
            // Gives the peer 10 seconds to appear; MSG_USER_JOINED removes this timeout.
            sendDelayedMessage(MSG_CALL_TIMEOUT, 10 * 1000);
            MsNativeUtils.getInstance().screenShotRemote(false);
        } else {
            startWaveAnimation();
            isCallee = true;
            callPresenter.startWaitTimer();
            rtcEngine.muteLocalVideoStream(true);
            // Mutes the outgoing stream twice over: directly above, and again here through
            // videoMuted, which is still true.
            muteLocalVideo(false);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                ArrayList<String> avatarList = extras.getStringArrayList("headers");
                callPresenter.setWaitingHeaders(avatarList, begCallNo);
            }
        }
        registerObservers(true);

        // When an SVGA animation finishes, the next queued gift (if any) starts, so queued gifts
        // play one at a time in order.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                giftPlaying = false;
                if (giftQueue != null && giftQueue.size() > 0) {
                    GiftBean giftBean = giftQueue.removeFirst();
                    playGiftAnimation(giftBean);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

    }

    /**
     * Configures the shared engine for 840x480 at 10 fps in fixed portrait as a broadcaster, then
     * starts the preview and camera capture. setupVideoSource calls it after the custom video
     * source is set.
     */
    private void startRtcEngine() {
        rtcEngine = MsApplication.getInstance().getRtcEngine();

        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine.startPreview();
        startCapture();
    }

    private void showNotMeetDialog() {
        // The only button runs onAcknowledgeClick, which clicks iv_close, cancelling the beg call
        // and releasing the screen.
        DialogUtils.showTipDialog(baseActivity, getString(R.string.tx_not_meet_flash),
                getString(R.string.tx_yes_i_know), (dialog, which) -> onAcknowledgeClick(dialog, which));
    }

    private void sendDefaultMessage(String msg) {
        callPresenter.sendTextMessage(targetId, msg);
    }

    /**
     * Reuses the iv_close click path so cancelling from the dialog does the same as the close
     * button.
     */
    private void onAcknowledgeClick(DialogInterface dialog, int which) {
        mIvClose.performClick();
    }

    private void openPayPage(DialogInterface dialog, int which) {
        DensityUtils.startRecharge(baseActivity);
        dialog.dismiss();
    }

    private void openRechargePage(DialogInterface dialog, int which) {
        DensityUtils.startRecharge(baseActivity);
        dialog.dismiss();
    }

    /**
     * Sends a type "3" live message carrying this sessionNo. The peer's handleImMessage compares
     * that value with its own sessionNo before hanging up.
     */
    public void sendOverMessage(String msg) {
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("sessionNo", sessionNo);
        callPresenter.sendLiveMessage(targetId, "3", msg, extMap);
    }

    /**
     * The panel is built once. Text sent from it goes to the presenter, and the outcome comes back
     * through onSendMessageResult.
     */
    private void showImDialog() {
        if (imDialog == null) {
            imDialog = new ImPanel();
            imDialog.setOnSendListener(s -> sendDefaultMessage(s));
        }
        imDialog.show(baseActivity);
    }

    /**
     * Builds the panel and its listener once. The non-callee side must confirm a gift in a second
     * dialog before it is sent, and both dialogs are dismissed together.
     */
    private void showGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPanel();
            giftPanelListener = new GiftPanel.GiftPanelListener() {
                @Override
                public void onRecharge() {
                    DensityUtils.startRecharge(baseActivity);
                }

                @Override
                public void onSendGift(GiftBean giftBean, String count, AlertDialog dialog) {
                    if (!isCallee) {
                        DialogUtils.showChoiceDialog(baseActivity, getString(R.string.tx_female_gift_to_male), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog1, int which) {
                                callPresenter.sendGift(targetId, giftBean);
                                dialog.dismiss();
                                dialog1.dismiss();
                            }
                        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog.dismiss();
                                dialog1.dismiss();
                            }
                        });
                    } else {
                        callPresenter.sendGift(targetId, giftBean);
                        dialog.dismiss();
                    }
                }
            };
        }
        // Shows the panel only when a cached gift list exists; otherwise it asks the presenter to
        // load the list, and this click opens nothing.
        List<GiftBean> giftBeans = DaoManager.getInstance().getGiftList();
        if (giftBeans != null && giftBeans.size() > 0) {
            giftPanel.show(baseActivity, giftBeans, giftPanelListener);
        } else {
            callPresenter.loadGiftList();
        }
    }

    /**
     * Ripple around the waiting avatar: one 5-second cycle growing to 1.3 times the radius,
     * filled, started only on the waiting path.
     */
    private void startWaveAnimation() {
        WaveView wv = findViewById(R.id.wv_wave);
        wv.setDuration(5000);
        wv.setMaxRadiusRate(1.3f);
        wv.setStyle(Paint.Style.FILL);
        wv.setColor(getResources().getColor(R.color.main_blue));
        wv.setInterpolator(new LinearOutSlowInInterpolator());
        wv.start();
    }

    /**
     * Queried for each gift; showGiftMessage skips the banner and animation when the system
     * reports low memory.
     */
    private ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Creates the remote render view, tagged with targetId, and places it in the large container.
     * On the callee side it stays there; on the other side it moves to the small preview while
     * local video takes the large area. It then binds the view to uid and covers the area with
     * mIvBg for one second.
     */
    private void showRemoteVideo(int uid) {
        remoteSurfaceView = RtcEngine.CreateRendererView(getApplicationContext());
        remoteSurfaceView.setTag(targetId);
        mFlLagerContianer.addView(remoteSurfaceView);

        if (isCallee) {
            mFlSmallPreview.setVisibility(View.GONE);
            mFlLagerPreview.removeAllViews();
            callPresenter.stopWaitTimer();
            // Applies the callee's current video choice to the outgoing stream now that the call
            // has connected.
            rtcEngine.muteLocalVideoStream(videoMuted);
        } else {
            mFlSmallPreview.setVisibility(View.GONE);
            mIvBtVideo.setVisibility(View.GONE);
            mIvBtAudio.setVisibility(View.GONE);
            mFlSmallPreview.removeAllViews();
            mFlLagerContianer.removeAllViews();
            mFlLagerContianer.addView(mLocalVideoView);
            mFlSmallPreview.addView(remoteSurfaceView);
            mFlLagerPreview.removeAllViews();
            mTvConnectTips.setVisibility(View.GONE);
        }
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurfaceView,
                Constants.RENDER_MODE_HIDDEN, uid));
        mFlLagerPreview.addView(mIvBg);
        sendDelayedMessage(MSG_SHOW_PREVIEW, 1 * 1000);
    }

    /**
     * Drag-or-tap handling for mFlSmallPreview, attached in onCallConnected. A move of 10 px or
     * more in either axis drags the view; a release within 5 px counts as a tap; movement between
     * the two does neither.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = rawX;
                    touchStartY = rawY;
                    int[] loc = new int[2];
                    mFlSmallPreview.getLocationOnScreen(loc);
                    // Stores where inside the view the finger landed, so the view does not jump
                    // under the finger on the first move.
                    previewOffsetX = rawX - loc[0];
                    previewOffsetY = rawY - loc[1];
                    break;

                case MotionEvent.ACTION_MOVE:
                    // if finger moves more 10 pixels then it is dragging
                    if (Math.max(Math.abs(touchStartX - rawX), Math.abs(touchStartY - rawY)) >= 10) {

                        if (touchBounds == null) {
                            touchBounds = new Rect(DensityUtils.dp2px(baseActivity, 10), DensityUtils.dp2px(baseActivity, 20),
                                    DensityUtils.dp2px(baseActivity, 10), DensityUtils.dp2px(baseActivity, 20));
                        }

                        // Drag the small preview view.
                        int dragX = (rawX - previewOffsetX) <= touchBounds.left ? touchBounds.left
                                : (rawX - previewOffsetX + v.getWidth()) >= DensityUtils.getScreenWidth() - touchBounds.right
                                ? DensityUtils.getScreenWidth() - v.getWidth() - touchBounds.right
                                : rawX - previewOffsetX;
                        int dragY = (rawY - previewOffsetY) <= touchBounds.top ? touchBounds.top
                                : (rawY - previewOffsetY + v.getHeight()) >= DensityUtils.getScreenHeight() - touchBounds.bottom
                                ? DensityUtils.getScreenHeight() - v.getHeight() - touchBounds.bottom
                                : rawY - previewOffsetY;

                        // Gravity is cleared so that the left and top margins alone place the view
                        // inside its FrameLayout.
                        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) v.getLayoutParams();
                        layout.gravity = Gravity.NO_GRAVITY;
                        layout.leftMargin = dragX;
                        layout.topMargin = dragY;
                        v.setLayoutParams(layout);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // if finger barely moves then it is a click
                    if (Math.max(Math.abs(touchStartX - rawX), Math.abs(touchStartY - rawY)) <= 5) {
                        if (mFlSmallPreview != null) {
                            mFlSmallPreview.performClick();
                        }
                        return true;
                    }
            }
            return true;
        }
    };

    /**
     * Acts only for false, pushing videoMuted to the engine; true does nothing.
     */
    private void muteLocalVideo(boolean mute) {
        if (!mute) {
            rtcEngine.muteLocalVideoStream(videoMuted);
        }
    }

    /**
     * Signature matches an Rx consumer so it can be subscribed directly; the emitted value is
     * ignored.
     */
    private void hideFocusSuccess(Integer intTime) throws Exception {
        mTvFocusSuccess.setVisibility(View.GONE);
    }

    @Override
    public void onLeaveChannel() {
        // The leave arrives from the engine and is handed to MeetHandler, where the evaluation or
        // hang-up and the release happen.
        Message msg = Message.obtain();
        msg.what = MSG_LEAVE_CHANNEL_SUCCESS;
        handler.sendMessage(msg);
        LogUtils2.log("video     ==========      onLeaveChannel  ");
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Message msg = Message.obtain();
        msg.what = MSG_JOIN_SUCCESS;  //切换到主线程处理
        // The uid is sent as text, but the MSG_JOIN_SUCCESS case does not read msg.obj.
        msg.obj = uid + "";
        handler.sendMessage(msg);
        LogUtils2.log("video     ==========      onJoinChannelSuccess    channel " + channel + " uid  " + uid + "    elapsed" + elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtils2.log("video     ==========      onFirstRemoteVideoDecoded   uid" + uid + "    width " + width + "     height  " + height + "   elapsed  " + elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils2.log("video     ==========      onUserJoined     uid " + uid + "   elapsed " + elapsed);
        Message msg = Message.obtain();
        msg.what = MSG_USER_JOINED;
        // The uid stays boxed as an Integer because MSG_USER_JOINED casts it back to int for
        // setupRemoteVideo.
        msg.obj = uid;
        handler.sendMessage(msg);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils2.log("video     ==========      onUserOffline     uid " + uid + "   reason " + reason);

        Message msg = Message.obtain();
        msg.what = MSG_PEER_LEFT;
        msg.obj = uid + "";
        handler.sendMessage(msg);
    }

    @Override
    public void onUserMuteVideo(final int uid, final boolean b) {
        Message message = Message.obtain();
        message.what = MSG_MUTE_VIDEO;
        message.obj = uid;
        message.arg1 = b ? 1 : 0;
        // A mute is handled after 200 ms and an unmute after 1200 ms.
        handler.sendMessageDelayed(message, b ? 200 : 1200);
        LogUtils2.log("video     ==========      onUserMuteVideo   uid  " + uid + "  muted " + b);
    }

    @Override
    public void onError(int err) {
        LogUtils2.log("video     ==========      onError  " + err);
        LogUtils2.d("onError", "ERROR " + err);

        // Errors go to MSG_ERROR once the channel has been joined, or on SDK versions below 21.
        // Before joining on newer versions they only show a toast with the code.
        if (joinedChannel || Build.VERSION.SDK_INT < 21) {
            Message msg = Message.obtain();
            msg.what = MSG_ERROR;
            msg.obj = err;
            handler.sendMessage(msg);
        } else {
            ToastUtils.show(baseActivity, "CODE: " + err);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A no-op while capture is still running; it restarts the camera only after capture has
        // been stopped.
        startCapture();
    }

    /**
     * Returns early when already capturing or before setupCameraManager has run. Otherwise it
     * starts capture, queues onSurfaceCreated on the beauty renderer's own thread, and tells the
     * renderer the facing and orientation.
     */
    private void startCapture() {
        if (cameraCapturing) {
            return;
        }
        if (cameraManager != null) {
            cameraCapturing = true;
            cameraManager.startCapture();
            beautyRenderer.queueEvent(new Runnable() {
                @Override
                public void run() {
                    beautyRenderer.onSurfaceCreated();
                }
            });
            beautyRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read by the presenter through isForeground.
        foreground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        foreground = false;
    }

    /**
     * Turns config seconds into milliseconds, taking the Ask keys when isCallee and the Answer
     * keys otherwise. For example, 30 becomes 30000 ms. The checks and popup are scheduled here
     * only if the call is already timing; otherwise onCallConnected schedules them from these
     * fields.
     */
    @Override
    public void onInitConfig(InitBean initConfig) {
        if (isCallee) {
            firstPornInterval = initConfig.firstAskCheckPornInterval * 1000;
            secondPornInterval = initConfig.secondAskCheckPornInterval * 1000;
            uploadIntervalMs = initConfig.uploadAskInterval * 1000;
            if (callSeconds > 0) {
                if (uploadIntervalMs != 0) {
                    sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadIntervalMs);
                }
                if (firstPornInterval != 0) {
                    sendDelayedMessage(MSG_PORN_CHECK, firstPornInterval);
                }
                if (secondPornInterval != 0) {
                    sendDelayedMessage(MSG_PORN_CHECK, secondPornInterval);
                }
            }

            popUpTime = initConfig.videoStartAskPopUpTime;
            popUpImageUrl = initConfig.videoStartAskPopUpImageUrl;
            if (callSeconds != 0 && popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedMessage(MSG_SHOW_POPUP, popUpTime * 1000);
            }
        } else {
            firstPornInterval = initConfig.firstAnswerCheckPornInterval * 1000;
            secondPornInterval = initConfig.secondAnswerCheckPornInterval * 1000;
            uploadIntervalMs = initConfig.uploadAnswerInterval * 1000;
            if (callSeconds > 0) {
                // Scheduled without a zero check; with an interval of 0 the handler runs once and
                // neither screenshots nor reschedules.
                sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadIntervalMs);
                if (firstPornInterval != 0) {
                    sendDelayedMessage(MSG_PORN_CHECK, firstPornInterval);
                }
                if (secondPornInterval != 0) {
                    sendDelayedMessage(MSG_PORN_CHECK, secondPornInterval);
                }
            }
            popUpTime = initConfig.videoStartAnswerPopUpTime;
            popUpImageUrl = initConfig.videoStartAnswerPopUpImageUrl;
            if (callSeconds != 0 && popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
                sendDelayedMessage(MSG_SHOW_POPUP, popUpTime * 1000);
            }
        }
    }

    @Override
    public void onCustomerHome(CustomerHomeBean customerHome) {
        this.customerHome = customerHome;
        if (customerHome != null) {
            // Relation "1" or "4" hides the follow button; any other value shows it.
            mTvFocus.setVisibility("1".equals(customerHome.relation) || "4".equals(customerHome.relation) ? View.GONE : View.VISIBLE);
            // Falls back to targetId when the nickname is empty, so chat prefixes and gift texts
            // always have a name.
            targetName = customerHome.baseInfo.nickName;
            if (TextUtils.isEmpty(targetName)) {
                targetName = targetId;
            }
            mTvNickName.setText(targetName);
            ImageLoader.load(baseActivity, ImageUrlUtils.formatHeadUrl(customerHome.baseInfo.headUrl), mIvHead);
            if (mCircleImageView != null) {
                ImageLoader.loadWithPlaceholder(baseActivity, ImageUrlUtils.formatHeaderUrl(customerHome.baseInfo.headUrl),
                        R.drawable.ic_girl, mCircleImageView);
                mTvWaitTimer.setVisibility(View.GONE);
                mTvWantCp.setText(getString(R.string.tx_connecting));
            }
        } else {
            // A null profile triggers another load, which comes back through this same callback.
            callPresenter.loadCustomerHome(targetId);
        }
    }

    @Override
    public void onCallWaiting(final int waiting, String url) {

        // After 300 waiting ticks the not-matched dialog appears and the wait timer stops. For
        // example, 301 stops it, while 300 still updates the counter and avatar.
        if (waiting > 300) {
            showNotMeetDialog();
            callPresenter.stopWaitTimer();
        } else {
            ImageLoader.loadWithPlaceholder(baseActivity, ImageUrlUtils.formatHeaderUrl(url),
                    R.drawable.ic_girl, mCircleImageView);

            mTvWaitTimer.setText(String.valueOf(waiting));
        }
    }

    @Override
    public void onCallTime(int incTime, String callTime, int balance) {
        // Only the elapsed seconds and the formatted time are used; balance is ignored here.
        callSeconds = incTime;
        mTvCallTime.setText(callTime);
    }

    @Override
    public void onChannelKey(ChannelKeyBean channelKeyBean) {
        this.channelKeyBean = channelKeyBean;
        uploadInterval = this.channelKeyBean.maxSeconds;
    }

    @Override
    public void onCallConnected(ChannelKeyBean channelKeyBean) {
        // Marks the call as connected for MSG_ERROR's settle choice, then schedules the
        // screenshot, check and popup messages from the intervals onInitConfig stored.
        connected = true;
        this.channelKeyBean = channelKeyBean;
        uploadInterval = channelKeyBean.maxSeconds;
        if (handler == null) {
            Process.killProcess(Process.myPid());
        }
        if (uploadIntervalMs != 0) {
            sendDelayedMessage(MSG_SCREEN_SHOT_CHECK, uploadIntervalMs);
        }
        if (firstPornInterval != 0) {
            sendDelayedMessage(MSG_PORN_CHECK, firstPornInterval);
        }
        if (secondPornInterval != 0) {
            sendDelayedMessage(MSG_PORN_CHECK, secondPornInterval);
        }
        if (popUpTime != 0 && !TextUtils.isEmpty(popUpImageUrl)) {
            sendDelayedMessage(MSG_SHOW_POPUP, popUpTime * 1000);
        }
        // Dragging and tapping the small preview become possible only after connection.
        mFlSmallPreview.setOnTouchListener(touchListener);
    }

    @Override
    public void onSendMessageResult(boolean isSuccess, String content, TapeChatBean tapeChatBean) {

        // On success the text is relayed as a type "1" live message with sessionNo and any signal
        // extension, and echoed locally as a line from this user. On failure content holds the
        // text that is shown in a toast.
        if (isSuccess) {
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("sessionNo", sessionNo);
            if (tapeChatBean != null) {
                if (tapeChatBean.signalExtDto != null) {
                    extMap.put("signalExtDto", tapeChatBean.signalExtDto.toJsonExt());
                }
            }
            callPresenter.sendLiveMessage(targetId, "1", content, extMap);
            MsgLiveBean msgLiveBean = new MsgLiveBean("1", getString(R.string.tx_im_me), content);
            messages.add(msgLiveBean);
            chatAdapter.notifyDataSetChanged();
            mRcvChat.scrollToPosition(messages.size() - 1);
        } else {
            ToastUtils.show(baseActivity, content);
        }
    }

    @Override
    public void onFocusSuccess() {
        mTvFocus.setVisibility(View.GONE);
        mTvFocusSuccess.setVisibility(View.VISIBLE);
        // Hides the success label after 3 seconds through a delayed Flowable tied to the
        // presenter's subscriptions.
        Flowable<Integer> delay = Flowable.just(1).delay(3, TimeUnit.SECONDS);
        callPresenter.addSubscribe(delay.compose(RxSchedulers.ioMain())
                .subscribe(integer -> hideFocusSuccess(integer)));
    }

    @Override
    public void onPeerOver(String info, String message) {
        // Stores the local reason and sends the peer its own text through the type "3" message.
        peerHangupInfo = info;
        callStatus = 3;
        sendOverMessage(message);
    }

    @Override
    public void hangUp() {
        // Queues MSG_STOP_CALL 3 seconds out, so the screen is released even if the leave callback
        // never comes. Without a handler it releases right away.
        if (handler != null) {
            sendDelayedMessage(MSG_STOP_CALL, 3 * 1000);
        } else {
            releaseResources();
        }

        // Only the first call marks closing and leaves the channel; later calls only queue another
        // MSG_STOP_CALL.
        if (closing) {
            return;
        }
        closing = true;

        if (channelLeft) {
            return;
        }
        rtcEngine.leaveChannel();
        channelLeft = true;
    }

    @Override
    public void showErrorDialog(final int code, String msg) {
        // Code 5001 gives a choice that leads to the payment page; every other code shows a plain
        // tip with a confirm button.
        if (code == 5001) {
            DialogUtils.showChoiceDialog(baseActivity, msg, baseActivity.getString(R.string.txt_to_pay), (dialog, which) -> openPayPage(dialog, which),
                    baseActivity.getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss());
        } else {
            DialogUtils.showTipDialog(baseActivity, msg, baseActivity.getText(R.string.ensure),
                    (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onRechargeTip() {
        // Only the callee side gets the one-minute recharge choice.
        if (isCallee) {
            DialogUtils.showChoiceDialog(baseActivity, getString(R.string.tx_to_recharge_1_min),
                    getString(R.string.txt_to_pay), (dialog, which) -> openRechargePage(dialog, which), getString(R.string.tx_yes_i_know), (dialog, which) -> dialog.dismiss());
            rechargeTipShown = true;
        }
    }

    private void showWarningDialog() {
        if (tipsDialog != null) {
            tipsDialog.show();
        } else {
            tipsDialog = DialogUtils.showLiveTipsDialog(baseActivity, popUpImageUrl);
        }
    }

    /**
     * Prepares the window and views before any call state exists. It sizes the small preview to a
     * third of the screen (1080x2340 gives 360x780), keeps the screen on and wakes it, and builds
     * the chat list with its tip. It restores beauty settings, sets up camera and RTC, and
     * subscribes to recharge and moderation events.
     */
    private void init() {
        ViewGroup.LayoutParams layoutParams = mFlSmallPreview.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth() / 3;
        layoutParams.height = DensityUtils.getScreenHeight() / 3;
        mFlSmallPreview.setLayoutParams(layoutParams);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Turning the screen on and showing over the lock screen are skipped when
        // Build.MANUFACTURER is "360".
        if (!"360".equals(Build.MANUFACTURER)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // With the screen off, a wake lock carrying ACQUIRE_CAUSES_WAKEUP is taken and released at
        // once just to light the display; FLAG_KEEP_SCREEN_ON keeps it on afterwards.
        if (!pm.isScreenOn()) {
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock
                    (PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");

            wl.acquire();  //点亮屏幕
            wl.release();  //任务结束后释放
        }

        messages = new ArrayList<>();
        chatAdapter = new ChatIMAdapter(messages);
        messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                getString(R.string.tx_chat_live_tips)));

        mRcvChat.setLayoutManager(new LinearLayoutManager(this));
        mRcvChat.setAdapter(chatAdapter);

        swipeHelper = new ClearScreenHelper(this, mLlRootSwipeContainer);
        // FLAG_SECURE makes the system block screenshots and recording of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        String json = MsApplication.getPreferences().getString("beauty_config", "");
        // Beauty settings saved by releaseResources are restored into the control view; malformed
        // JSON is printed and skipped, leaving the defaults.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                BeautyParams beautyParams = gson.fromJson(json, BeautyParams.class);
                if (beautyParams != null) {
                    mFaceunityControl.beautyControlView.setLocalParam(beautyParams);
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Creates cameraManager, beautyRenderer and rtcEngine; everything later in initData
        // depends on these fields being set.
        setupVideoSource();
        callPresenter.setPermissions(new com.tbruyelle.rxpermissions2.RxPermissions(this));
        MsApplication.getInstance().addRtcHandler(this);

        callPresenter.addSubscribe(RxBus.getDefault().toFlowable(RechargeSuccess.class)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new ApiSubscriber<RechargeSuccess>() {

                    @Override
                    public void onNext(RechargeSuccess rechargeSuccess) {
                        // A completed recharge anywhere in the app refreshes the balance of this
                        // call.
                        callPresenter.refreshBalance();
                    }
                }));

        callPresenter.addSubscribe(RxBus.getDefault().toFlowable(GreenWebBean.class)
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new ApiSubscriber<GreenWebBean>() {

                    @Override
                    public void onNext(GreenWebBean s) {
                        // Moderation events by type: 2 ends the call with the given message as
                        // reason and status 2; 1 with a message appends a system warning; 100 and
                        // -100 set or clear the reported flag.
                        if (s.type == 2) {
                            peerHangupInfo = s.message;
                            callStatus = s.type;
                            callPresenter.uploadCallState(targetId, 1, 4, 0);
                            hangUp();
                        } else if (s.type == 1 && !TextUtils.isEmpty(s.message)) {
                            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg), s.message));
                            callPresenter.handleWarning(s.message);
                            callPresenter.uploadCallState(targetId, 1, 5, 0);
                            chatAdapter.notifyDataSetChanged();
                            mRcvChat.scrollToPosition(messages.size() - 1);
                        } else if (s.type == 100) {
                            reported = true;
                            ToastUtils.show(baseActivity, getString(R.string.tx_report_success));
                        } else if (s.type == -100) {
                            ToastUtils.show(baseActivity, s.message);
                            reported = false;
                        }
                    }
                }));
        mFaceunityControl.setVisibility(View.GONE);
        mGiftView.setViewCount(2);
        mGiftView.init();
        swipeHelper.bind(mFlRcvContainer, mRlBtContainer, mRlHeadContainer);
    }

    /**
     * Runs only once. It unregisters NIM, stops timers and the presenter, detaches from RTC,
     * leaves the channel if needed, clears the global session number and all pending handler
     * messages, and releases RTC.
     */
    private void releaseResources() {
        if (released) {
            return;
        }
        released = true;

        registerObservers(false);
        LogUtils2.log("video      releaseRes      ");
        callPresenter.stopCallTimer();
        callPresenter.release();
        MsApplication.getInstance().removeRtcHandler(this);
        if (!channelLeft) {
            rtcEngine.leaveChannel();
        }
        MsApplication.currentSessionNo = "";
        handler.removeCallbacksAndMessages(null);
        releaseBase();
        if (giftPanel != null) {
            giftPanel.dismiss();
        }
        MsApplication.getInstance().releaseRtc(true);
        // While capturing, finish waits for onCameraClosed, which sees released; the beauty
        // settings are saved here for init to restore next time. Without capture the activity
        // finishes now.
        if (cameraCapturing) {
            cameraManager.stopCapture();
            MsApplication.getInstance().getRtcEngine().stopPreview();

            BeautyParams beautyParams = BeautyParameterModel.getLocalParams();
            if (mFaceunityControl != null) {
                BeautyControlView beautyControlView = mFaceunityControl.beautyControlView;
                if (beautyControlView != null) {
                    beautyParams.setFilter(beautyControlView.mFilterPositionSelect, beautyControlView.getCurrentFilterLevel()
                            , mFaceunityControl.getSelMakeUpPos(), mFaceunityControl.getMakeLevel());
                    MsApplication.getPreferences().putString("beauty_config", new Gson().toJson(beautyParams));
                }
            }
        } else {
            finish();
        }
    }

    /**
     * The camera manager must exist before the engine gets the custom VideoSource and starts,
     * because startRtcEngine ends by starting capture.
     */
    private void setupVideoSource() {
        setupCameraManager();
        MsApplication.getInstance().getRtcEngine().setVideoSource(new VideoSource());
        startRtcEngine();
    }

    /**
     * Takes the shared camera manager and listens to its state. It gets the beauty renderer from
     * the preprocessor and fixes the capture size, frame rate, facing, mirror and preview view.
     */
    private void setupCameraManager() {
        cameraPreviewReady = false;
        cameraManager = MsApplication.getInstance().getCameraVideoManager();
        cameraManager.setCameraStateListener(new VideoCapture.VideoCaptureStateListener() {
            @Override
            public void onFirstCapturedFrame(int width, int height) {
                Log.i("SkinActivity", "onFirstCapturedFrame: " + width + "x" + height);
                // Only the first frame after setup reapplies camera orientation and makeup, on the
                // UI thread; later frames only keep the flag true.
                if (!cameraPreviewReady) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            beautyRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                            mFaceunityControl.setMakeUpParams(mFaceunityControl.beautyControlView.mCurrentMakeUpPos, mFaceunityControl.beautyControlView.mCurrentMakeUpLevel);
                        }
                    });
                }
                cameraPreviewReady = true;
            }

            @Override
            public void onCameraClosed() {
                LogUtils2.log(cameraCapturing + "=====onCameraClosed====" + cameraSwitching);
                // A close caused by switching cameras is ignored once, and the flag is reset for
                // the next switch.
                if (cameraSwitching) {
                    cameraSwitching = false;
                    return;
                }
                if (cameraCapturing) {
                    // The beauty surface is destroyed on the renderer's thread, and the latch
                    // blocks this callback until that finishes, so capture is stopped only after
                    // the renderer has released its surface.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    beautyRenderer.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            beautyRenderer.onSurfaceDestroyed();
                            countDownLatch.countDown();
                        }
                    });
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    cameraManager.stopCapture();
                    cameraCapturing = false;
                }
                // Completes a deferred releaseResources by finishing on the UI thread once the
                // camera has closed.
                if (released) {
                    runOnUiThread(() -> finish());
                }
                Log.i("SkinActivity", "onCameraClosed:");
            }

            @Override
            public void onCameraCaptureError(int error, String msg) {
                Log.i("SkinActivity", "onCameraCaptureError: error:" + error + " " + msg);
                if (cameraManager != null) {
                    cameraManager.stopCapture();
                }
            }
        });
        // Assumes the manager's preprocessor is a BeautyPreprocessor; the renderer is shared with
        // the face control view.
        beautyRenderer = ((BeautyPreprocessor) cameraManager.getPreprocessor()).getRenderer();
        mFaceunityControl.setModuleManager(beautyRenderer);

        // Capture runs at 1280x720 and 24 fps, while the encoder set in startRtcEngine sends
        // 840x480 at 10 fps.
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        cameraManager.setFacing(0);
        cameraManager.setLocalPreviewMirror(0);

        cameraManager.setLocalPreview(mLocalVideoView);

        MsApplication.getInstance().addRtcHandler(this);
    }

    @OnClick({R.id.tv_focus,
            R.id.iv_bt_audio,
            R.id.iv_bt_video,
            R.id.iv_close,
            R.id.iv_bt_gift,
            R.id.iv_video_close,
            R.id.iv_video_report,
            R.id.iv_bt_im,
            R.id.iv_bt_switch_cam,
            R.id.iv_bt_effects,
            R.id.fl_small_preview,
            R.id.fl_bty_out
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_audio:
                audioMuted = !audioMuted;
                ToastUtils.show(baseActivity, getString(audioMuted ? R.string.tx_close_voice : R.string.tx_open_voice));
                mIvBtAudio.setSelected(audioMuted);
                // The button's selected state mirrors the mute, and the engine stops or resumes
                // sending audio to match.
                rtcEngine.muteLocalAudioStream(audioMuted);
                break;
            case R.id.fl_small_preview:
                // Ignored after release, or before both video views exist, since the swap needs
                // both.
                if (released) {
                    return;
                }
                if (mLocalVideoView == null || remoteSurfaceView == null) {
                    return;
                }
                // Whichever view is in the small preview moves to the large container and the
                // other way round.
                if (mFlSmallPreview.getChildAt(0) == mLocalVideoView) {
                    mFlSmallPreview.removeAllViews();
                    mFlLagerContianer.removeAllViews();
                    mFlSmallPreview.addView(remoteSurfaceView);
                    mFlLagerContianer.addView(mLocalVideoView);
                } else {
                    mFlSmallPreview.removeAllViews();
                    mFlLagerContianer.removeAllViews();
                    mFlSmallPreview.addView(mLocalVideoView);
                    mFlLagerContianer.addView(remoteSurfaceView);
                }
                break;
            case R.id.iv_bt_video:
                videoMuted = !videoMuted;
                mIvBtVideo.setSelected(videoMuted);
                ToastUtils.show(baseActivity, getString(videoMuted ? R.string.tx_close_video : R.string.tx_open_video));
                ViewGroup parent = (ViewGroup) mLocalVideoView.getParent();
                // Muting stops capture and preview and hides the small preview, first swapping if
                // the local view was in the large area so the remote video stays visible. Unmuting
                // shows the local view's container again and restarts capture.
                if (videoMuted) {
                    cameraManager.stopCapture();
                    rtcEngine.stopPreview();
                    if (parent == mFlSmallPreview) {
                        mFlSmallPreview.setVisibility(View.GONE);
                    } else {
                        mFlSmallPreview.removeAllViews();
                        mFlLagerContianer.removeAllViews();
                        mFlSmallPreview.addView(mLocalVideoView);
                        mFlLagerContianer.addView(remoteSurfaceView);
                        mFlSmallPreview.setVisibility(View.GONE);
                    }
                    mIvBtEffects.setVisibility(View.GONE);
                    mIvBtSwitchCam.setVisibility(View.GONE);
                } else {
                    parent.setVisibility(View.VISIBLE);
                    mIvBtEffects.setVisibility(View.VISIBLE);
                    mIvBtSwitchCam.setVisibility(View.VISIBLE);
                    startCapture();
                }
                rtcEngine.muteLocalVideoStream(videoMuted);
                break;
            case R.id.iv_bt_switch_cam:
                // The flag is set before switching so the camera close this causes does not tear
                // down capture; facing flips between 1 and 0.
                cameraSwitching = true;
                cameraManager.switchCamera();
                cameraFacing = 1 - cameraFacing;
                beautyRenderer.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
                break;
            case R.id.iv_video_report:
                // A report already made, or confirmed through GreenWebBean type 100, only shows a
                // toast. Confirming the dialog sets reported before the presenter sends the report
                // with mRlRootView.
                if (reported) {
                    ToastUtils.show(baseActivity, getString(R.string.tx_you_has_reported));
                    return;
                }
                DialogUtils.showConfirmDialog(baseActivity, R.string.ensure_report_target, R.string.txt_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reported = true;
                        callPresenter.reportTarget(mRlRootView);
                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_video_close:
                DialogUtils.showConfirmDialog(baseActivity, R.string.ensure_close_connect, R.string.txt_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The peer gets the target-ended text and this side keeps the self-ended
                        // text, then the call is hung up and the reason and duration are stored.
                        callStatus = 3;
                        sendOverMessage(getString(R.string.tx_target_over_video));
                        peerHangupInfo = getString(R.string.tx_self_over_video);
                        hangUp();
                        videoStatus.overInfo = "自己挂断视频";
                        videoStatus.overTime = callSeconds;
                        DaoManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);

                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_close:
                // Cancels the beg call by number and releases the screen at once, without hangUp.
                callPresenter.cancelCall(begCallNo);
                releaseResources();
                break;
            case R.id.iv_bt_gift:
                showGiftPanel();
                break;
            case R.id.iv_bt_effects:
                // Toggles the beauty panel and shows the fl_bty_out overlay; tapping that overlay
                // hides both.
                mFaceunityControl.setVisibility(mFaceunityControl.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mFlBtyOut.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_bt_im:
                showImDialog();
                break;
            case R.id.tv_focus:
                callPresenter.follow(targetId);
                break;
            case R.id.fl_bty_out:
                mFaceunityControl.setVisibility(View.GONE);
                mFlBtyOut.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Maps a received live message to a chat line. "0" becomes a system line, and "1" becomes the
     * peer's text prefixed with targetName. "2" rebuilds the gift from its extension, starts the
     * gift display and refreshes the balance. Other types, and gifts without an extension, give
     * null.
     */
    public MsgLiveBean buildLiveMessage(IMMessage im) {
        LiveAttachment liveAttachment = (LiveAttachment) im.getAttachment();
        if ("0".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, getString(R.string.tx_im_system_msg), liveAttachment.msgText);
        } else if ("1".equals(liveAttachment.msgType)) {
            return new MsgLiveBean(liveAttachment.msgType, targetName + " : ", liveAttachment.msgText);
        } else if ("2".equals(liveAttachment.msgType)) {
            Map<String, Object> remoteExt = im.getRemoteExtension();
            if (remoteExt != null) {
                GiftBean giftBean = new GiftBean();
                String giftName = String.valueOf(remoteExt.get("name"));
                String giftId = String.valueOf(remoteExt.get("id"));
                String price = String.valueOf(remoteExt.get("price"));
                String giftUrl = String.valueOf(remoteExt.get("image"));
                String amt = String.valueOf(remoteExt.get("amt"));
                String animationUrl = "";
                if (remoteExt.get("animation") != null) {
                    animationUrl = String.valueOf(remoteExt.get("animation"));
                }
                giftBean.giftName = giftName;
                giftBean.giftId = giftId;
                giftBean.giftPrice = price;
                giftBean.giftUrl = giftUrl;
                giftBean.giftAnimationUrl = animationUrl;
                showGiftMessage(giftBean, false);
                callPresenter.refreshBalance();

                String guardGiftId = MsApplication.guardGiftId;

                // The amount shown is amt, or when amt is empty the price cut to an int and
                // multiplied by 0.7. For example, "100.5" gives 100*0.7 = 70.
                if (giftBean.giftId.equals(guardGiftId)) {
                    return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                            String.format(getString(R.string.tx_im_guard_rec_tips), TextUtils.isEmpty(amt) ? (int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f) + "" : amt));
                } else {
                    return new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                            String.format(getString(R.string.tx_chat_gift_tips), targetName, giftBean.giftName, TextUtils.isEmpty(amt) ? (int) ((int) Double.parseDouble(giftBean.giftPrice) * 0.7f) + "" : amt));
                }
            }
        }
        return null;
    }

    /**
     * Messages are dropped silently when there is no handler.
     */
    private void sendDelayedMessage(int msg, long delay) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msg, delay);
        }
    }

    /**
     * Builds the gift extension with the keys buildLiveMessage reads on the peer, and strips ".00"
     * from amt, so "52.00" becomes "52". It sends the gift as live type "2" with empty text, then
     * adds a local system line and shows the sender's own animation.
     */
    @Override
    public void onGiftSent(GiftBean giftBean, GiftChatBean evenBean) {
        Map<String, Object> extMap = new HashMap<>();
        if (evenBean != null) {
            String amt = evenBean.amt;
            if (!TextUtils.isEmpty(amt)) {
                extMap.put("amt", amt.replace(".00", ""));
            }
        }
        extMap.put("name", giftBean.giftName);
        extMap.put("id", giftBean.giftId);
        extMap.put("price", giftBean.giftPrice);
        extMap.put("status", giftBean.giftStatus);
        extMap.put("image", giftBean.giftUrl);
        if (!TextUtils.isEmpty(giftBean.giftAnimationUrl)) {  //记录礼物动画
            extMap.put("animation", giftBean.giftAnimationUrl);
        }
        if (evenBean != null && evenBean.signalExtDto != null) {
            extMap.put("signalExtDto", evenBean.signalExtDto.toJsonExt());
        }

        callPresenter.sendLiveMessage(targetId, "2", "", extMap);
        String guardGiftId = MsApplication.guardGiftId;
        if (giftBean.giftId.equals(guardGiftId)) {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                    String.format(getString(R.string.tx_im_guard_send_tips), giftBean.giftPrice)));
        } else {
            messages.add(new MsgLiveBean("0", getString(R.string.tx_im_system_msg),
                    String.format(getString(R.string.tx_chat_gift_send_tips), targetName, giftBean.giftName, giftBean.giftPrice)));
        }
        chatAdapter.notifyDataSetChanged();
        mRcvChat.scrollToPosition(messages.size() - 1);

        showGiftMessage(giftBean, true);
    }

    @Override
    public void onEmpty() {
    }

    /**
     * Does nothing under low memory. Otherwise it adds a banner naming sender or receiver, with a
     * special text for the guard gift, and plays the SVGA animation now or queues it while another
     * is playing.
     */
    private void showGiftMessage(GiftBean giftBean, boolean isMine) {
        if (getMemoryInfo().lowMemory) {
            return;
        }
        GiftSendModel giftSendModel = new GiftSendModel(1);
        if (giftBean.giftId.equals(MsApplication.guardGiftId)) {  //守护
            giftSendModel.setNickname(getString(isMine ? R.string.tx_guard_ta : R.string.tx_xx_guard_you));
        } else {
            giftSendModel.setNickname(isMine ? getString(R.string.tx_me_send) : getString(R.string.tx_rec_) + targetName);
        }
        giftSendModel.setGiftUrl(ImageUrlUtils.formatGiftUrl(giftBean.getGiftUrl()));
        giftSendModel.setSig(giftBean.getGiftName());
        giftSendModel.setUserAvatarRes(ImageUrlUtils.formatAvatarUrl(isMine ? MsApplication.userInfo.photo : (customerHome == null ? "" : customerHome.baseInfo.headUrl)));
        mGiftView.addGift(giftSendModel);
        if (giftBean != null && !TextUtils.isEmpty(giftBean.giftAnimationUrl)) {
            if (giftPlaying) {
                giftQueue.add(giftBean);
            } else {
                giftPlaying = true;
                playGiftAnimation(giftBean);
            }
        }
    }

    /**
     * Plays one loop of a gift's SVGA animation. It uses a cached file in the SVGA directory,
     * named after the URL's file name, when one exists, and otherwise decodes from the URL. A
     * parse error moves on to the next queued gift, and a normal end continues through the
     * onFinished callback set in initData.
     */
    private void playGiftAnimation(GiftBean giftBean) {
        mSVGAImageView.setLoops(1);//设置动画执行的次数
        SVGAParser parser = SVGAParser.Companion.shareParser();
        String name = DensityUtils.getFileName(giftBean.giftAnimationUrl);
        File destDir = new File(FileUtils.getSvgaDir(), name);
        try {
            if (destDir.exists()) {
                parser.decodeFromInputStream(new FileInputStream(destDir), name, new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        mSVGAImageView.setVideoItem(videoItem);
                        mSVGAImageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        giftPlaying = false;
                        if (giftQueue!=null&&giftQueue.size()>0){
                            GiftBean giftNext = giftQueue.removeFirst();
                            giftPlaying = true;
                            playGiftAnimation(giftNext);
                        }

                    }
                }, true);
            } else {
                parser.decodeFromURL(new URL(giftBean.giftAnimationUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        mSVGAImageView.setVideoItem(videoItem);
                        mSVGAImageView.stepToFrame(0, true);
                    }
                    @Override
                    public void onError() {
                        giftPlaying = false;
                        if (giftQueue!=null&&giftQueue.size()>0){
                            GiftBean giftNext = giftQueue.removeFirst();
                            giftPlaying = true;
                            playGiftAnimation(giftNext);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


}
