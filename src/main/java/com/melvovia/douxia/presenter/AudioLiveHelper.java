/*
 * Runs the session lifecycle of one voice call. The view first calls setSession, then loadPeer for
 * the peer's details. onPeerJoined marks the call connected, starts a one-second timer and, on the
 * dialling side, the server session; each tick updates the time and, on that side, reports to the
 * server every sixty seconds. A balance error hangs up, and hangUp, guarded to run once, stops the
 * timer and tells the server over or cancel before finishEnd reports to the view. The connected
 * and ended flags are shared by all these paths and only ever go from false to true.
 */
package com.melvovia.douxia.presenter;

import android.text.TextUtils;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.AudioLiveChannelBean;
import com.melvovia.douxia.module.bean.AudioLiveEndBean;
import com.melvovia.douxia.module.bean.AudioLiveStartBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The voice room's work (AudioLiveActivity): the voice session calls (start when the peer joins,
 * an update every minute as the charge check, over or cancel at the end) and the call timer. The
 * side that dialled (not the callee) asks and pays.
 */
public class AudioLiveHelper extends RxPresenter<AudioLiveHelper.AudioLiveView> {

    /** Server code: the balance does not cover the call. */
    public static final int CODE_NO_BALANCE = 5001;

    private static final int CHARGE_CHECK_SECONDS = 60;

    /** What the voice room shows. */
    public interface AudioLiveView extends BaseView {

        void onPeerInfo(IMUserBean user);

        void onCallTime(int seconds, String text);

        /** The call is over; connected tells whether it was connected (and so settled). */
        void onLiveEnded(String reason, boolean connected);
    }

    private final ApiService2 api;
    private final RealmHelper realmHelper;

    private String targetId;
    private String voiceSessionNo;
    /**
     * setSession must run before loadPeer, onPeerJoined or hangUp; with an empty voiceSessionNo,
     * hangUp ends the call locally without telling the server.
     */
    private boolean isCallee;

    /**
     * connected and ended only go from false to true, so one helper serves one call and cannot be
     * reused.
     */
    private boolean connected;
    private boolean ended;
    /**
     * Seconds since the peer joined, counted by ticks rather than by clock time.
     */
    private int callSeconds;
    private Disposable timer;

    public AudioLiveHelper(ApiService2 api, RealmHelper realmHelper) {
        this.api = api;
        this.realmHelper = realmHelper;
    }

    public void setSession(String targetId, String voiceSessionNo, boolean isCallee) {
        this.targetId = targetId;
        this.voiceSessionNo = voiceSessionNo;
        this.isCallee = isCallee;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getCallSeconds() {
        return callSeconds;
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

    /** The peer joined: the asker's side starts the voice session; both sides time the call. */
    public void onPeerJoined() {
        // Stops a second join event from starting a second timer, and stops a join from counting
        // after hangUp.
        if (connected || ended) {
            return;
        }
        connected = true;
        // The first tick comes one second after joining; ticks are observed on the main thread,
        // where onTick reads and updates the shared state.
        timer = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onTick());
        addSubscribe(timer);
        if (!isCallee) {
            addSubscribe(api.startVoiceSession(voiceSessionNo)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<AudioLiveStartBean>handleResult())
                    .subscribeWith(new ApiSubscriber<AudioLiveStartBean>() {
                        @Override
                        protected void onError(ApiException e) {
                            onChargeError(e);
                        }
                    }));
        }
    }

    private void onTick() {
        if (ended) {
            return;
        }
        callSeconds++;
        if (mView != null) {
            mView.onCallTime(callSeconds, CallPresenter.formatTime(callSeconds));
        }
        // Example: ticks 60 and 120 each send an update, and tick 59 does not; the callee's side
        // never sends one.
        if (!isCallee && callSeconds % CHARGE_CHECK_SECONDS == 0) {
            addSubscribe(api.updateVoiceSession(voiceSessionNo)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<AudioLiveStartBean>handleResult())
                    .subscribeWith(new ApiSubscriber<AudioLiveStartBean>() {
                        @Override
                        protected void onError(ApiException e) {
                            onChargeError(e);
                        }
                    }));
        }
    }

    private void onChargeError(ApiException e) {
        // Only the no-balance code ends the call, with the server's message as the reason; other
        // charge errors just show a toast and the call goes on. The base toast never fires here,
        // because these subscribers have no context and do not call super.
        if (e.getCode() == CODE_NO_BALANCE) {
            hangUp(e.getDisplayMessage());
        } else if (mView != null) {
            mView.showToast(e.getDisplayMessage());
        }
    }

    /** Ends the call once: a connected call is settled (over), one not connected is cancelled. */
    public void hangUp(final String reason) {
        if (ended) {
            return;
        }
        // Set before any server call, so a later charge error or a user tap that calls hangUp
        // again returns at once, and the server is told only once.
        ended = true;
        if (timer != null) {
            timer.dispose();
        }
        // Captured now because connected decides between settling and cancelling on the server,
        // and it is the value the view receives.
        final boolean wasConnected = connected;
        if (TextUtils.isEmpty(voiceSessionNo)) {
            finishEnd(reason, wasConnected);
            return;
        }
        if (wasConnected) {
            api.overVoiceSession(voiceSessionNo)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<AudioLiveEndBean>handleResult())
                    .subscribeWith(new ApiSubscriber<AudioLiveEndBean>() {
                        @Override
                        public void onComplete() {
                            // The view is told of the end whether the server call succeeds or
                            // fails.
                            finishEnd(reason, true);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            finishEnd(reason, true);
                        }
                    });
        } else {
            // 1: cancelled by the caller, 2: refused by the callee.
            api.cancelVoiceSession(voiceSessionNo, isCallee ? 2 : 1)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxSchedulers.<AudioLiveChannelBean>handleResult())
                    .subscribeWith(new ApiSubscriber<AudioLiveChannelBean>() {
                        @Override
                        public void onComplete() {
                            finishEnd(reason, false);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            finishEnd(reason, false);
                        }
                    });
        }
    }

    private void finishEnd(String reason, boolean wasConnected) {
        if (mView != null) {
            // A null reason falls back to the app string tx_self_over_video.
            mView.onLiveEnded(reason == null ? MsApplication.getAppContext().getString(R.string.tx_self_over_video) : reason,
                    wasConnected);
        }
    }
}
