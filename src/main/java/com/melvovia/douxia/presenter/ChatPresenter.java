/*
 * Runs one call between two users from the room screen. setSession must come first, because every
 * IM signal and session request reads the fields it stores. onPeerJoined marks the call connected
 * and starts the one-second timer; on the dialling side it also starts the paid session. The timer
 * counts seconds, checks the charge each minute and hangs up when paid time is used. hangUp and
 * endByPeer share the ended flag, so a call ends once and the timer stops either way.
 */
package com.melvovia.douxia.presenter;

import android.text.TextUtils;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.ui.msg.nim.msg.CallAttachment;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The one-to-one call room's work (CallLiveActivity): the invitation and its answers over IM as
 * CallAttachments, the video session calls (start, charge checks, cancel, settle) and the call
 * timer. The side that dialled is the asker and pays.
 */
public class ChatPresenter extends RxPresenter<ChatPresenter.CallLiveView> {

    /** Server code: the balance does not cover the call. */
    public static final int CODE_NO_BALANCE = 5001;

    /**
     * Seconds between charge checks, and also how close to the end of paid time the recharge tip
     * shows.
     */
    private static final int CHARGE_CHECK_SECONDS = 60;

    /** What the call room shows. */
    public interface CallLiveView extends BaseView {

        void onPeerInfo(IMUserBean user);

        /** The paid session started: the call is connected. */
        void onSessionStarted(ChannelKeyBean bean);

        void onCallTime(int seconds, String text);

        /** About a minute of paid time is left. */
        void onRechargeTip();

        /**
         * The call is over; connected tells whether it was connected (and so settled), reason
         * is shown as is.
         */
        void onCallEnded(String reason, boolean connected);
    }

    private final ApiService2 api;
    private final RealmHelper realmHelper;

    private String targetId;
    private String channelName;
    private String channelKey;
    private String sessionNo;
    private String sessionToken;
    private boolean isCallee;
    /**
     * Sent in every CallAttachment, 1 for video and 0 otherwise; it stays 1 until setSession sets
     * it.
     */
    private int isVideo = 1;

    private boolean connected;
    /**
     * Once set it is never cleared: it blocks onPeerJoined and further ticks, and makes repeated
     * hangUp or endByPeer calls return at once.
     */
    private boolean ended;
    private int callSeconds;
    /**
     * 0 means unknown and turns off both the recharge tip and the balance hang-up in onTick.
     */
    private int maxSeconds;
    private boolean rechargeTipped;
    private Disposable callTimer;

    public ChatPresenter(ApiService2 api, RealmHelper realmHelper) {
        this.api = api;
        this.realmHelper = realmHelper;
    }

    public void setSession(String targetId, String channelName, String channelKey, String sessionNo,
                           String sessionToken, boolean isCallee, boolean video) {
        this.targetId = targetId;
        this.channelName = channelName;
        this.channelKey = channelKey;
        this.sessionNo = sessionNo;
        this.sessionToken = sessionToken;
        this.isCallee = isCallee;
        this.isVideo = video ? 1 : 0;
    }

    public String getSessionNo() {
        return sessionNo;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getCallSeconds() {
        return callSeconds;
    }

    private String askId() {
        // Here the caller pays: as callee the peer is the asker, otherwise the local customer is.
        // Example: A dials B; A computes ask=A, answer=B, and B as callee computes the same pair.
        return isCallee ? targetId : MsApplication.customerId;
    }

    private String answerId() {
        return isCallee ? MsApplication.customerId : targetId;
    }

    public void loadPeer() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        addSubscribe(api.getCustomerInfoForReceiceIm(targetId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<IMUserBean>handleResult())
                .subscribeWith(new ApiSubscriber<IMUserBean>() {
                    @Override
                    public void onNext(IMUserBean user) {
                        if (mView != null && user != null) {
                            mView.onPeerInfo(user);
                        }
                    }
                }));
    }

    // ---------------------------------------------------------------- IM signalling

    /** Rings the peer: an invitation carrying the channel to join. */
    public void sendInvite() {
        // isInvite 1 and isBusy 0.
        sendSignal(1, 0);
    }

    /** Tells the peer the call is off: cancelled by the caller, or refused (busy) by the callee. */
    public void sendCancel(boolean busy) {
        // hangUp passes isCallee, so a callee that ends an unconnected call sends a busy refusal,
        // and a caller sends a plain cancel.
        sendSignal(0, busy ? 1 : 0);
    }

    private void sendSignal(int isInvite, int isBusy) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // Carries every session field stored by setSession, so it must run after setSession.
        CallAttachment attachment = new CallAttachment(channelName, targetId, channelKey, sessionToken, sessionNo,
                isInvite, isBusy, isVideo);
        IMMessage message = MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, "", attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** Whether a received call message belongs to this call. */
    public boolean isThisCall(CallAttachment attachment) {
        // A null sessionNo, as before setSession, makes every attachment count as belonging to
        // another call.
        return attachment != null && sessionNo != null && sessionNo.equals(attachment.callId);
    }

    // ---------------------------------------------------------------- session

    /** The peer joined: the paid session starts and the timer runs. */
    public void onPeerJoined() {
        // Repeated joins, or a join after the call ended, are ignored.
        if (connected || ended) {
            return;
        }
        connected = true;
        // Both sides run the timer, so both count seconds and send the minute charge checks.
        startTimer();
        // The asker's side starts the paid session.
        if (isCallee) {
            // The callee never gets a start response, so its maxSeconds comes only from the minute
            // charge checks.
            return;
        }
        addSubscribe(api.getVideoStartSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        // A null body still reports the session as started, using an empty bean.
                        ChannelKeyBean data = bean != null ? bean : new ChannelKeyBean();
                        maxSeconds = data.maxSeconds;
                        if (mView != null) {
                            mView.onSessionStarted(data);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        onChargeError(e);
                    }
                }));
    }

    private void startTimer() {
        if (callTimer != null && !callTimer.isDisposed()) {
            return;
        }
        callTimer = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onTick());
        addSubscribe(callTimer);
    }

    private void onTick() {
        // Ticks already queued after ending are ignored; stopTimer disposes the timer itself.
        if (ended) {
            return;
        }
        callSeconds++;
        if (mView != null) {
            mView.onCallTime(callSeconds, CallPresenter.formatTime(callSeconds));
        }
        // Example: checks run at 60, 120 and 180 seconds.
        if (callSeconds % CHARGE_CHECK_SECONDS == 0) {
            checkCharge();
        }
        if (maxSeconds > 0) {
            // Example: with maxSeconds 180 the tip shows at callSeconds 120 (left 60) and hangUp
            // runs at 180 (left 0); a negative left also hangs up.
            int left = maxSeconds - callSeconds;
            if (left <= CHARGE_CHECK_SECONDS && !rechargeTipped && mView != null) {
                rechargeTipped = true;
                mView.onRechargeTip();
            }
            if (left <= 0) {
                hangUp(MsApplication.getAppContext().getString(com.melvovia.douxia.R.string.tx_call_balance_over));
            }
        }
    }

    private void checkCharge() {
        addSubscribe(api.getVideoUpdateSession(askId(), answerId(), sessionNo, sessionToken)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                    @Override
                    public void onNext(ChannelKeyBean bean) {
                        if (bean != null) {
                            // A higher value means a recharge, so the tip may show again near the
                            // new end; a lower value is still taken.
                            if (bean.maxSeconds > maxSeconds) {
                                rechargeTipped = false;
                            }
                            maxSeconds = bean.maxSeconds;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        onChargeError(e);
                    }
                }));
    }

    private void onChargeError(ApiException e) {
        if (e.getCode() == CODE_NO_BALANCE) {
            // A refused charge ends the call with the server's text as the reason; other errors
            // are only shown as a toast.
            hangUp(e.getDisplayMessage());
        } else if (mView != null) {
            mView.showToast(e.getDisplayMessage());
        }
    }

    /**
     * Ends the call once: a connected call is settled, one not connected is cancelled (and the peer
     * told so). The closing request is not dropped if the room closes first.
     */
    public void hangUp(final String reason) {
        if (ended) {
            return;
        }
        ended = true;
        // The timer stops before the closing request, so no later tick can start a charge check or
        // a second hang-up.
        stopTimer();
        if (connected) {
            // Not added to the subscriptions, so closing the room cannot drop the settle. The view
            // hears onCallEnded on success and on error alike.
            api.getVideoOverSession(askId(), answerId(), sessionNo, sessionToken)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<ChannelKeyBean>handleResult())
                    .subscribeWith(new ApiSubscriber<ChannelKeyBean>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (mView != null) {
                                mView.onCallEnded(reason, true);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.onCallEnded(reason, true);
                            }
                        }
                    });
        } else {
            // The peer is told over IM first; isCallee picks both the busy flag and the cancel
            // reason code ("2" for the callee, "1" for the caller).
            sendCancel(isCallee);
            api.getVideoCancelSession(askId(), answerId(), sessionNo, sessionToken, isCallee ? "2" : "1")
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<Object>handleResult())
                    .subscribeWith(new ApiSubscriber<Object>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (mView != null) {
                                mView.onCallEnded(reason, false);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.onCallEnded(reason, false);
                            }
                        }
                    });
        }
    }

    /** The peer ended the call before it connected: nothing to cancel or settle here. */
    public void endByPeer(String reason) {
        // Sends no IM signal and no session request; only the local state ends and the view is
        // told.
        if (ended) {
            return;
        }
        ended = true;
        stopTimer();
        if (mView != null) {
            mView.onCallEnded(reason, false);
        }
    }

    public boolean isEnded() {
        return ended;
    }

    private void stopTimer() {
        // Clearing the field after disposing makes repeated stops a no-op.
        if (callTimer != null) {
            callTimer.dispose();
            callTimer = null;
        }
    }
}
