/*
 * Runs the main screen's start-up and background work. onViewReady checks for an update and either
 * shows the update dialog or moves on to MainActivity's permission prompt. The other loaders fetch
 * the teen-mode status, centre data, verification, start-up config, gifts and the IM token; they
 * store results in MsApplication, DaoManager or preferences and report to mView. Every API call
 * uses MainSubscriber, so a 505 from any of them forces a logout. The update download is split
 * between downloadApk and the storage permission request, which share pendingApkUrl.
 */
package com.melvovia.douxia.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvovia.douxia.app.AppConstants;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.RealVerifiedBean;
import com.melvovia.douxia.module.bean.TeenStatusBean;
import com.melvovia.douxia.module.bean.TokenBean;
import com.melvovia.douxia.module.bean.UpdateBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.event.IMRefreshCnt;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.main.MainView;
import com.melvovia.douxia.service.KeepService;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.event.ForceLogoutEvent;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The main screen's presenter: the IM token, the start-up settings and pop-ups, the update check
 * and download, the teen-mode and verification checks, the user's centre data, and the forced
 * logout when the server no longer accepts the login (code 505).
 */
public class MainPresenter extends RxPresenter<MainView> {

    /** The server's code for a login that is no longer valid. */
    public static final int CODE_FORCE_LOGOUT = 505;

    /**
     * Filled by members injection after the constructor, so it cannot be used there;
     * askPermissions, startServices, downloadApk and getVersionCode all rely on it.
     */
    @Inject
    Activity activity;

    private final ApiService2 apiService;
    private final RealmHelper realmHelper;
    /** The update apk waiting for the storage permission. */
    private String pendingApkUrl;

    @Inject
    public MainPresenter(ApiService2 apiService, RealmHelper realmHelper) {
        this.apiService = apiService;
        this.realmHelper = realmHelper;
    }

    /**
     * Once the screen is set up: offers an update when the server has a newer version, else goes
     * on to the permission prompt.
     */
    public void onViewReady() {
        addSubscribe(apiService.getVersionUpgrade()
                .compose(RxSchedulers.<HttpResponse<UpdateBean>>ioMain())
                .compose(RxSchedulers.<UpdateBean>handleResult())
                .subscribeWith(new MainSubscriber<UpdateBean>() {
                    @Override
                    public void onNext(UpdateBean update) {
                        if (mView == null) {
                            return;
                        }
                        // An update needs the flag, a download URL and a higher version code than
                        // the installed one: server 12 against installed 11 shows the dialog,
                        // while 11 against 11 goes straight to the permission prompt.
                        if (update != null && update.updateFlag && !TextUtils.isEmpty(update.apkUrl)
                                && update.versionCode > getVersionCode()) {
                            mView.showUpdateDialog(update);
                        } else {
                            askPermissions();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed check still moves on to the permission prompt; a 505 has
                        // already set off the logout inside super.onError.
                        super.onError(ex);
                        askPermissions();
                    }
                }));
    }

    private void askPermissions() {
        // Skipped when the injected activity is not a MainActivity or is already finishing.
        if (activity instanceof MainActivity && !activity.isFinishing()) {
            ((MainActivity) activity).requestPermissions();
        }
    }

    /** The teen-mode state, checked each time the screen comes back. */
    public void loadHomeData() {
        addSubscribe(apiService.getTeenStatus()
                .compose(RxSchedulers.<HttpResponse<TeenStatusBean>>ioMain())
                .compose(RxSchedulers.<TeenStatusBean>handleResult())
                .subscribeWith(new MainSubscriber<TeenStatusBean>() {
                    @Override
                    public void onNext(TeenStatusBean bean) {
                        // A null body or a detached view skips the call; nothing about teen mode
                        // is stored here.
                        if (bean != null && mView != null) {
                            mView.handleTeenStatus(bean);
                        }
                    }
                }));
    }

    /** The user's centre data that the tabs read from MsApplication. */
    public void refreshData() {
        addSubscribe(apiService.getCustomerCenter()
                .compose(RxSchedulers.<HttpResponse<CustomerCenterBean>>ioMain())
                .compose(RxSchedulers.<CustomerCenterBean>handleResult())
                .subscribeWith(new MainSubscriber<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean bean) {
                        // A null body leaves the stored centre data as it was; the data is stored
                        // even with no view attached.
                        if (bean != null) {
                            MsApplication.setCustomerCenterBean(bean);
                        }
                    }
                }));
    }

    /** After the verification warning: warns again while the verification has not passed. */
    public void refreshVerify() {
        addSubscribe(apiService.getRealVerifiedHome()
                .compose(RxSchedulers.<HttpResponse<RealVerifiedBean>>ioMain())
                .compose(RxSchedulers.<RealVerifiedBean>handleResult())
                .subscribeWith(new MainSubscriber<RealVerifiedBean>() {
                    @Override
                    public void onNext(RealVerifiedBean bean) {
                        if (bean == null || mView == null || RealVerifiedBean.STATUS_PASS.equals(bean.checkStatus)) {
                            return;
                        }
                        // A failed check with a reason shows that reason; any other unpassed
                        // state, or a failure without a reason, shows homeContentText.
                        String message = RealVerifiedBean.STATUS_FAILED.equals(bean.checkStatus)
                                && !TextUtils.isEmpty(bean.checkResultMsg) ? bean.checkResultMsg : bean.homeContentText;
                        mView.showVerifyWarning(message);
                    }
                }));
    }

    /** The start-up settings: home pop-up, teen-mode pop-up and privacy reminder. */
    public void loadConfig() {
        addSubscribe(apiService.getInitConfig()
                .compose(RxSchedulers.<HttpResponse<InitBean>>ioMain())
                .compose(RxSchedulers.<InitBean>handleResult())
                .subscribeWith(new MainSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean bean) {
                        if (bean == null || mView == null) {
                            return;
                        }
                        // The mode is stored in MsApplication before handleTeenPopUp runs, so
                        // anything read from there during the pop-up already sees it.
                        if (bean.juvenileMode != null) {
                            MsApplication.setJuvenileMode(bean.juvenileMode);
                            mView.handleTeenPopUp(bean);
                        }
                        if (bean.homePopUpConfig != null) {
                            mView.handleHomePopUp(bean.homePopUpConfig);
                        }
                        // The privacy reminder gets the whole bean every time, whether or not the
                        // pop-up fields were present.
                        mView.showPrivacyReminder(bean);
                    }
                }));
    }

    /** Stores the gift list, as the gift shop does, for the gifts sent outside it (the guardian gift). */
    public void loadGifts() {
        // This call goes through the app component's HTTP helper rather than apiService, but it
        // still reports a 505 through MainSubscriber.
        addSubscribe(MsApplication.getAppComponent().getHttpHelper().getLiftList()
                .compose(RxSchedulers.<HttpResponse<List<GiftBean>>>ioMain())
                .compose(RxSchedulers.<List<GiftBean>>handleResult())
                .subscribeWith(new MainSubscriber<List<GiftBean>>() {
                    @Override
                    public void onNext(List<GiftBean> gifts) {
                        if (gifts != null) {
                            DaoManager.getInstance().saveGiftList(gifts);
                        }
                    }
                }));
    }

    /** Gets the IM token, keeps it for this user and logs in to IM with it. */
    public void fetchToken() {
        addSubscribe(apiService.getNetEaseToken()
                .compose(RxSchedulers.<HttpResponse<TokenBean>>ioMain())
                .compose(RxSchedulers.<TokenBean>handleResult())
                .subscribeWith(new MainSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean token) {
                        if (token == null || TextUtils.isEmpty(token.token)) {
                            return;
                        }
                        // The token is stored under "nim_" plus the user id (user 7 gives "nim_7")
                        // and saved as the IM login before the view check, so it is kept even when
                        // the screen has gone.
                        MsApplication.getPreferences().putString("nim_" + MsApplication.customerId, token.token);
                        MsApplication.saveImLogin(MsApplication.customerId, token.token);
                        if (mView != null) {
                            mView.loginNim(token);
                        }
                    }
                }));
    }

    /** Starts the background notice when it is switched on and IM is logged in. */
    public void startServices() {
        // The notice preference counts as on when it was never set, and the service starts only
        // while IM reports LOGINED.
        if (MsApplication.getPreferences().getBoolean("hk_back_runinng_notice", true)
                && NIMClient.getStatus() == StatusCode.LOGINED) {
            activity.startService(new Intent(activity, KeepService.class));
        }
    }

    /** Clears every unread message and lets the badges count again. */
    public void clearUnread() {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
        // Posted after the clear, so anything that recounts on IMRefreshCnt reads the cleared
        // counts.
        RxBus.getDefault().post(new IMRefreshCnt());
    }

    /**
     * Downloads the update now when storage may be written, else once checkPermissions(.., true)
     * gets the permission.
     */
    public void downloadApk(String apkUrl) {
        // The URL is kept first so that a later checkPermissions(.., true) grant can start it;
        // without the permission nothing else happens here.
        pendingApkUrl = apkUrl;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            startPendingDownload();
        }
    }

    /** Prepares the storage folders when storage may already be written. */
    public void checkPermissions(RxPermissions rxPermissions) {
        // This variant never prompts; without the permission the folders wait for a later grant.
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.initStorage();
        }
    }

    /**
     * Asks for storage; once granted, starts the update download waiting for it when forUpdate
     * is set.
     */
    public void checkPermissions(RxPermissions rxPermissions, final boolean forUpdate) {
        addSubscribe(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            AppUtils.initStorage();
                            // The pending URL is started only for an update request; a grant from
                            // any other request only prepares storage.
                            if (forUpdate) {
                                startPendingDownload();
                            }
                        } else if (forUpdate) {
                            // A refusal gives a warning only when the request was for an update;
                            // other refusals stay silent.
                            ToastUtils.show("需要存储权限才能下载更新");
                        }
                    }
                }));
    }

    private void startPendingDownload() {
        // With no URL, or with the view detached, the URL stays pending; after a start it is
        // cleared, so a second grant cannot start the same download twice.
        if (!TextUtils.isEmpty(pendingApkUrl) && mView != null) {
            mView.startUpdateService(pendingApkUrl);
            pendingApkUrl = null;
        }
    }

    /**
     * A subscriber of the main screen's calls: an answer with code 505 (the login is no longer
     * valid) keeps the server's message for the login screen and forces the logout.
     */
    private static class MainSubscriber<T> extends ApiSubscriber<T> {
        /**
         * The class is static, so it cannot reach mView; it reports the logout through RxBus
         * instead.
         */
        @Override
        protected void onError(ApiException ex) {
            super.onError(ex);
            if (ex.getCode() == CODE_FORCE_LOGOUT) {
                // The message is saved before the event is posted, so it is already in preferences
                // when the logout is handled.
                MsApplication.getPreferences().putString(AppConstants.LOGOUT_MESSAGE_KEY, ex.getDisplayMessage());
                RxBus.getDefault().post(new ForceLogoutEvent(true));
            }
        }
    }

    private int getVersionCode() {
        try {
            // Returns 0 when the package cannot be found, so any positive server version code then
            // counts as newer.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
