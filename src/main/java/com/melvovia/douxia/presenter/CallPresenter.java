/*
 * Drives one paid video call on the client. createSession or startCallTimer stores the session
 * identifiers that every later request reuses. notifyAnswered marks the call connected and starts
 * the paid session; the one-second call timer then counts seconds, checks the charge each minute
 * and ends the call when maxSeconds is used up. Charge responses all pass through onChargeData and
 * onChargeError, so maxSeconds and the tip state change in one place. hangUpCall and settleCall
 * share the settled flag, so only one closing request goes out per session.
 */
package com.melvovia.douxia.presenter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.GreenWebBean;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.TapeChatBean;
import com.melvovia.douxia.module.bean.VideoStatus;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.CallView;
import com.melvovia.douxia.ui.msg.nim.msg.LiveAttachment;
import com.melvovia.douxia.ui.video.capture.BeautyPreprocessor;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The video call's work: the session calls of the video API (channel key, start, charge checks,
 * cancel, settle), the wait and call timers, live messages and gifts sent to the peer over IM,
 * follow and report.
 * <p>
 * The asker pays: the side that waited for a caller (the callee here) is the asker, the side that
 * called is the answerer. maxSeconds of the session's ChannelKeyBean is how long the asker's
 * balance lasts; the call ends when it runs out.
 */
public class CallPresenter extends RxPresenter<CallView.CallViewListener> {

    /** Server code: the balance does not cover the call. */
    public static final int CODE_NO_BALANCE = 5001;

    /** Seconds between two charge checks of a connected call. */
    private static final int CHARGE_CHECK_SECONDS = 60;

    /**
     * Every request reuses this one service; the session fields below are sent with each video
     * session call.
     */
    private final ApiService2 api;

    private String targetId;
    private String sessionNo;
    private String sessionToken;
    private String channelName;
    private String channelKey;
    /**
     * Decides which side of askId/answerId the local customer takes: true makes this client the
     * asker.
     */
    private boolean isCallee;

    /**
     * Set once by notifyAnswered and never cleared; it gates tick counting and decides whether
     * stopCallTimer settles.
     */
    private boolean connected;
    /**
     * Counts connected seconds only; uploadCallState also reports it.
     */
    private int callSeconds;
    /**
     * Paid seconds counted from the start of the call, so the time left is maxSeconds minus
     * callSeconds; 0 turns off the recharge tip and the balance end in onCallTick.
     */
    private int maxSeconds;
    /**
     * Keeps the recharge tip to once per top-up; onChargeData clears it when a recharge raises
     * maxSeconds.
     */
    private boolean rechargeTipped;
    /**
     * Lets endForBalance act once, although the timer reaching zero and a refused charge can both
     * call it.
     */
    private boolean balanceOver;
    /**
     * Shared by hangUpCall and settleCall, so a session is closed by one request only.
     */
    private boolean settled;

    private int waitSeconds;
    private final List<String> waitingHeaders = new ArrayList<>();
    private String begCallNo;

    /**
     * Both timers are also added to the presenter's subscriptions, so unSubscribe stops them too.
     */
    private Disposable callTimer;
    private Disposable waitTimer;
    private RxPermissions permissions;

    public CallPresenter(ApiService2 api) {
        this.api = api;
        // Runs on every construction, so the camera manager holds a beauty preprocessor before any
        // call screen reads it.
        prepareCamera();
    }

    /**
     * The call screen reads its beauty renderer from the camera manager's preprocessor, so the
     * manager must be built with a BeautyPreprocessor.
     */
    private static void prepareCamera() {
        MsApplication app = MsApplication.getInstance();
        // Without an application instance there is no camera manager to check, so construction
        // goes on without it.
        if (app == null) {
            return;
        }
        // Only a missing or different preprocessor is replaced; an existing BeautyPreprocessor is
        // left untouched and the RTC engine is not released.
        if (!(app.getCameraVideoManager().getPreprocessor() instanceof BeautyPreprocessor)) {
            app.setCameraPreprocessor(new BeautyPreprocessor(app));
            app.releaseRtc(true);
        }
    }

    private static String me() {
        return MsApplication.customerId;
    }

    /**
     * Here the callee is the asker and pays. Example: callee A with peer B sends ask=A, answer=B,
     * and caller B computes the same pair from its side.
     */
    private String askId() {
        return isCallee ? me() : targetId;
    }

    private String answerId() {
        return isCallee ? targetId : me();
    }

    private Context appContext() {
        return MsApplication.getAppContext();
    }

    // ---------------------------------------------------------------- session

    public void saveVideoStatus(VideoStatus videoStatus) {
        // insertOrReplace overwrites a stored row with the same key instead of adding a second
        // one.
        DaoManager.getInstance().getVideoStatusDao().insertOrReplace(videoStatus);
    }

    /**
     * Keeps the session the call runs in, then loads the peer's profile, the video check settings
     * and the channel key (the charge data) of the session.
     */
    public void createSession(String targetId, String sessionNo, String sessionToken, String channelName,
                              String channelKey, boolean isCallee) {
        this.targetId = targetId;
        this.sessionNo = sessionNo;
        this.sessionToken = sessionToken;
        this.channelName = channelName;
        this.channelKey = channelKey;
        this.isCallee = isCallee;
        // The profile, init config and channel key requests run side by side, so their results may
        // reach the view in any order.
        loadCustomerHome(targetId);
        addSubscribe(api.getInitConfig()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<InitBean>handleResult())
                .subscribeWith(new ApiSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean initBean) {
                        if (mView != null && initBean != null) {
                            mView.onInitConfig(initBean);
                        }
                    }
                }));
        // askId and answerId read isCallee, so the fields above must be stored before this request
        // is built.
        addSubscribe(api.getVideoChannelKey(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        // false: the first load is never treated as a recharge, so the tip state
                        // is not reset by it.
                        onChargeData(bean, false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onChargeError(e);
                    }
                }));
    }

    public void loadCustomerHome(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        addSubscribe(api.getCustomerHome(me(), targetId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<CustomerHomeBean>handleResult())
                .subscribeWith(new ApiSubscriber<CustomerHomeBean>() {
                    @Override
                    public void onNext(CustomerHomeBean bean) {
                        if (mView != null && bean != null && bean.baseInfo != null) {
                            mView.onCustomerHome(bean);
                        }
                    }
                }));
    }

    /**
     * The peer joined the channel: the paid session starts and the call counts as connected.
     */
    public void notifyAnswered(String begCallNo) {
        // Repeated join events are ignored; connected is set before the request, so a second call
        // made while the start request is pending also returns.
        if (connected) {
            return;
        }
        connected = true;
        addSubscribe(api.getVideoStartSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        // A null body still reports the call as connected, using an empty bean.
                        ChannelKeyBean data = bean != null ? bean : new ChannelKeyBean();
                        // Set directly rather than through onChargeData, so rechargeTipped is not
                        // touched by the start response.
                        maxSeconds = data.maxSeconds;
                        if (mView != null) {
                            mView.onCallConnected(data);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onChargeError(e);
                    }
                }));
    }

    /** A charge check now, e.g. after a recharge. */
    public void refreshBalance() {
        // Before a session is known there is nothing to check.
        if (TextUtils.isEmpty(sessionNo)) {
            return;
        }
        // No onError override here, so a failed refresh gets only ApiSubscriber's default handling
        // and never ends the call.
        addSubscribe(api.getVideoSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        onChargeData(bean, true);
                    }
                }));
    }

    /** The periodic charge check of a connected call. */
    private void checkCharge() {
        // Called from onCallTick every CHARGE_CHECK_SECONDS connected seconds; a CODE_NO_BALANCE
        // refusal ends the call through onChargeError.
        addSubscribe(api.getVideoUpdateSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        onChargeData(bean, true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onChargeError(e);
                    }
                }));
    }

    private void onChargeData(ChannelKeyBean bean, boolean recharged) {
        if (bean == null) {
            return;
        }
        // More paid time than before lets the recharge tip show again when it runs low.
        if (recharged && bean.maxSeconds > maxSeconds) {
            rechargeTipped = false;
        }
        // Always replaced by the server value, even a smaller one, so a lower maxSeconds shortens
        // the call at the next tick.
        maxSeconds = bean.maxSeconds;
        if (mView != null) {
            mView.onChannelKey(bean);
        }
    }

    /** A refused charge (no balance) ends the call; other failures are only shown. */
    private void onChargeError(ApiException e) {
        if (mView == null) {
            return;
        }
        // The dialog is shown before endForBalance, which then shows its own end text and asks the
        // view to hang up.
        if (e.getCode() == CODE_NO_BALANCE) {
            mView.showErrorDialog(e.getCode(), e.getDisplayMessage());
            endForBalance();
        }
    }

    private void endForBalance() {
        // Runs once per presenter; without a view nothing is marked, so a later call with a view
        // can still end the call.
        if (balanceOver || mView == null) {
            return;
        }
        balanceOver = true;
        String text = appContext().getString(R.string.tx_call_balance_over);
        // The same resource text is passed for both arguments of onPeerOver.
        mView.onPeerOver(text, text);
        // The view's hangUp is asked to close the call; this method sends no session request
        // itself.
        mView.hangUp();
    }

    /** Ends a call that never connected (or ran too short to be paid). */
    public void hangUpCall(boolean byPeer) {
        // Returns when no session was given, or when a cancel or settle was already sent.
        if (TextUtils.isEmpty(sessionNo) || settled) {
            return;
        }
        // A cancelled session is closed: it is not settled afterwards.
        settled = true;
        // byPeer picks the reason code, "2" when the peer ended the call and "1" when this side
        // did. The request is not added to the subscriptions, so release and unSubscribe cannot
        // drop it.
        api.getVideoCancelSession(askId(), answerId(), sessionNo, sessionToken, byPeer ? "2" : "1")
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>());
    }

    /** Closes the waiting screen: a session already given is cancelled. */
    public void cancelCall(String begCallNo) {
        // The wait timer stops first, so no more waiting ticks reach the view after the cancel.
        stopWaitTimer();
        hangUpCall(false);
    }

    /**
     * Settles a connected call once: the server charges the time used. Like the other closing
     * calls it is not dropped when the screen releases the presenter.
     */
    public void settleCall() {
        if (TextUtils.isEmpty(sessionNo) || settled) {
            return;
        }
        settled = true;
        // Skipped when a cancel already closed the session, since both requests share settled;
        // also kept out of the subscriptions.
        api.getVideoOverSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>());
    }

    /**
     * Reports a change of the call's state to the server's monitor: kind (1 video), state and
     * reason codes, with the session.
     */
    public void uploadCallState(String targetId, int kind, int state, int reason) {
        // Sends the current callSeconds, which is 0 for a call that never connected.
        JSONObject body = new JSONObject();
        body.put("kind", kind);
        body.put("state", state);
        body.put("reason", reason);
        body.put("sessionNo", sessionNo);
        body.put("callSeconds", callSeconds);
        // Fire-and-forget: not added to the subscriptions, and the result is ignored.
        api.getMonitorMsg(targetId, body.toJSONString())
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>());
    }

    // ---------------------------------------------------------------- timers

    /**
     * Ticks every second from joining. Seconds count once the peer answered; then every minute a
     * charge check runs, a minute before the paid time runs out the recharge tip shows, and when
     * it has run out the call ends.
     */
    public void startCallTimer(Context context, String targetId, String sessionNo, String sessionToken) {
        // The session fields are stored on every call, even while the timer runs, so a later call
        // can update them without restarting the count.
        this.targetId = targetId;
        this.sessionNo = sessionNo;
        this.sessionToken = sessionToken;
        if (callTimer != null && !callTimer.isDisposed()) {
            return;
        }
        // Ticks start one second after subscribing and arrive on the main thread, so onCallTick
        // and the view calls run on one thread.
        callTimer = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onCallTick());
        addSubscribe(callTimer);
    }

    private void onCallTick() {
        // Ticks before the peer answers are dropped, so callSeconds counts only connected time.
        if (!connected || mView == null) {
            return;
        }
        callSeconds++;
        // Seconds of paid time left, clamped at 0, and 0 when maxSeconds is unknown. Example:
        // maxSeconds 300 at callSeconds 240 gives 60, so the tip shows; at 300 it gives 0 and the
        // call ends.
        int balance = maxSeconds > 0 ? Math.max(0, maxSeconds - callSeconds) : 0;
        mView.onCallTime(callSeconds, formatTime(callSeconds), balance);
        // Example: checks run at 60, 120 and 180 connected seconds.
        if (callSeconds % CHARGE_CHECK_SECONDS == 0) {
            checkCharge();
        }
        if (maxSeconds > 0) {
            // With CHARGE_CHECK_SECONDS at 60 the tip shows in the last minute; rechargeTipped
            // holds it to one showing until a recharge resets it.
            if (balance <= CHARGE_CHECK_SECONDS && !rechargeTipped) {
                rechargeTipped = true;
                mView.onRechargeTip();
            }
            // Because balance stays at 0 once reached, every later tick calls endForBalance again,
            // and balanceOver makes those calls return at once.
            if (balance == 0) {
                endForBalance();
            }
        }
    }

    /** Stops the call timer; a connected call's paid time ends with it, so it is settled. */
    public void stopCallTimer() {
        if (callTimer != null) {
            callTimer.dispose();
            callTimer = null;
        }
        // Only a connected call is settled here; an unconnected one is closed through hangUpCall
        // or cancelCall.
        if (connected) {
            settleCall();
        }
    }

    /** The avatars shown in turn while waiting for a caller. */
    public void setWaitingHeaders(List<String> headers, String begCallNo) {
        this.begCallNo = begCallNo;
        // The list's contents are copied into the presenter's own list, so later changes to the
        // caller's list do not affect the rotation.
        waitingHeaders.clear();
        if (headers != null) {
            waitingHeaders.addAll(headers);
        }
    }

    public void startWaitTimer() {
        if (waitTimer != null && !waitTimer.isDisposed()) {
            return;
        }
        // A new timer restarts the count, so the avatar rotation begins again from the first tick.
        waitSeconds = 0;
        waitTimer = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onWaitTick());
        addSubscribe(waitTimer);
    }

    private void onWaitTick() {
        // Counts even without a view, so the rotation keeps its place if the view comes back.
        waitSeconds++;
        if (mView == null) {
            return;
        }
        // The avatar rotates with each tick. Example: with 3 headers, second 1 shows index 1,
        // second 2 index 2 and second 3 index 0. An empty list sends an empty URL.
        String url = waitingHeaders.isEmpty() ? "" : waitingHeaders.get(waitSeconds % waitingHeaders.size());
        mView.onCallWaiting(waitSeconds, url);
    }

    public void stopWaitTimer() {
        if (waitTimer != null) {
            waitTimer.dispose();
            waitTimer = null;
        }
    }

    /**
     * Hours appear only from 3600 seconds on. Example: 75 gives "01:15" and 3725 gives "1:02:05".
     * Locale.US keeps the digits ASCII.
     */
    public static String formatTime(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------- messages and gifts

    /** A chat line of the call: the server charges it, then it goes to the peer. */
    public void sendTextMessage(String targetId, final String msg) {
        // Empty text is neither charged nor sent.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        addSubscribe(api.sendVideoTapechat(targetId, msg)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<TapeChatBean>handleResult())
                .subscribeWith(new ApiSubscriber<TapeChatBean>() {
                    @Override
                    public void onNext(TapeChatBean bean) {
                        if (mView != null) {
                            // On success the sent text is echoed back with the bean; on failure
                            // the error text takes the message's place and the bean is null.
                            mView.onSendMessageResult(true, msg, bean);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (mView != null) {
                            mView.onSendMessageResult(false, e.getDisplayMessage(), null);
                        }
                    }
                }));
    }

    /**
     * Sends a live-room message to the peer: type "0" system text, "1" chat, "2" gift (details in
     * the extension), "3" end of call.
     */
    public void sendLiveMessage(String targetId, String msgType, String text, Map<String, Object> ext) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // The text becomes both the message content and the LiveAttachment's text.
        IMMessage message = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, text,
                new LiveAttachment(msgType, text));
        if (ext != null) {
            message.setRemoteExtension(ext);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** A warning of the content check: the peer is shown it too. */
    public void handleWarning(String message) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("sessionNo", sessionNo);
        // Goes as system type "0" to the targetId stored by createSession or startCallTimer, not
        // to one passed in.
        sendLiveMessage(targetId, "0", message, ext);
    }

    public void sendGift(String targetId, final GiftBean giftBean) {
        // Always one gift per send: the local customer pays and targetId receives.
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftBean.giftId);
        params.put("gainCustomerId", targetId);
        params.put("payCustomerId", me());
        params.put("giftNumber", "1");
        // Without a session the gift is sent with no sessionNo field.
        if (sessionNo != null) {
            params.put("sessionNo", sessionNo);
        }
        addSubscribe(api.sendVideoGift(params)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<GiftChatBean>handleResult())
                .subscribeWith(new ApiSubscriber<GiftChatBean>() {
                    @Override
                    public void onNext(GiftChatBean bean) {
                        if (mView != null) {
                            mView.onGiftSent(giftBean, bean);
                        }
                        // The balance is rechecked after a gift; refreshBalance passes
                        // recharged=true, so the tip resets only if maxSeconds went up.
                        refreshBalance();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (mView != null) {
                            mView.showErrorDialog(e.getCode(), e.getDisplayMessage());
                        }
                    }
                }));
    }

    /** Loads the gift list and keeps it in the gift table for the gift panel. */
    public void loadGiftList() {
        addSubscribe(api.getLiftList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<List<GiftBean>>handleResult())
                .subscribeWith(new ApiSubscriber<List<GiftBean>>() {
                    @Override
                    public void onNext(List<GiftBean> gifts) {
                        // A null or empty list only reports empty; the stored gift table is left
                        // as it was.
                        if (gifts == null || gifts.isEmpty()) {
                            if (mView != null) {
                                mView.onEmpty();
                            }
                            return;
                        }
                        DaoManager.getInstance().saveGiftList(gifts);
                        if (mView != null) {
                            mView.onMessage(appContext().getString(R.string.tx_gift_list_ready));
                        }
                    }
                }));
    }

    // ---------------------------------------------------------------- others

    public void follow(String targetId) {
        addSubscribe(api.followCustomer(me(), targetId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(appContext()) {
                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.onFocusSuccess();
                        }
                    }
                }));
    }

    /**
     * Reports the peer of this session. The outcome is posted on the bus as a GreenWebBean: 100
     * when sent, -100 with the reason when not.
     */
    public void reportTarget(View evidence) {
        // Apart from targetId and sessionNo the arguments are fixed: the report text from
        // resources, empty strings and "0".
        addSubscribe(api.getOldDoAccusation(targetId, appContext().getString(R.string.tx_video_report_content), "",
                "0", sessionNo, "")
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The outcome goes out on the RxBus instead of through mView, so any bus
                        // subscriber gets it, with or without an attached view.
                        GreenWebBean result = new GreenWebBean();
                        result.type = 100;
                        RxBus.getDefault().post(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        GreenWebBean result = new GreenWebBean();
                        result.type = -100;
                        result.message = e.getDisplayMessage();
                        RxBus.getDefault().post(result);
                    }
                }));
    }

    /** Asks for the camera and microphone; without them the call cannot run. */
    public void setPermissions(RxPermissions permissions) {
        this.permissions = permissions;
        // A denial shows the dialog with code 0; a failure of the request itself goes to the empty
        // error handler and shows nothing.
        addSubscribe(permissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (!granted && mView != null) {
                        mView.showErrorDialog(0, appContext().getString(R.string.tx_call_permission_denied));
                    }
                }, error -> { }));
    }

    /** Stops the timers and drops every pending request. */
    public void release() {
        // stopCallTimer settles a connected call before unSubscribe runs. The settle request is
        // kept out of the subscriptions, so unSubscribe does not cancel it.
        stopCallTimer();
        stopWaitTimer();
        unSubscribe();
    }

    public boolean isConnected() {
        return connected;
    }

    public int getCallSeconds() {
        return callSeconds;
    }
}
