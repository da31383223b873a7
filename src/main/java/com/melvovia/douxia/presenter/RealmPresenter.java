/*
 * Requests the launch page ad from ApiService2, runs it through the ioMain and handleResult
 * transformers, and passes a non-null ad to the attached LauncherView. The request is kept in
 * RxPresenter's composite, so detaching the view disposes it. The members injector sets activity
 * and realmHelper after the constructor has run.
 */
package com.melvovia.douxia.presenter;

import android.app.Activity;

import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.LauncherAdBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * The welcome screen's presenter: fetches the launch page ad (launchPage/getPage) that the banner
 * shows while the countdown runs.
 */
public class RealmPresenter extends RxPresenter<RealmPresenter.LauncherView> {

    /**
     * The welcome screen as this presenter drives it.
     */
    public interface LauncherView extends BaseView {
        /** The ad to show; called only when the server gave one. */
        void showLauncherAd(LauncherAdBean ad);
    }

    @Inject
    Activity activity;
    @Inject
    RealmHelper realmHelper;

    private final ApiService2 apiService;

    @Inject
    public RealmPresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    public void loadLauncherAd() {
        // Failures reach only ApiSubscriber's own onError, which this subscriber does not
        // override, so LauncherView hears nothing when the request fails.
        addSubscribe(apiService.getLauncherAd()
                .compose(RxSchedulers.<HttpResponse<LauncherAdBean>>ioMain())
                .compose(RxSchedulers.<LauncherAdBean>handleResult())
                .subscribeWith(new ApiSubscriber<LauncherAdBean>() {
                    @Override
                    public void onNext(LauncherAdBean ad) {
                        // A null ad or a detached view drops the answer without telling anyone.
                        if (ad != null && mView != null) {
                            mView.showLauncherAd(ad);
                        }
                    }
                }));
    }
}
