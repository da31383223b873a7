/*
 * Copies remark names in a chain of page requests of 50. Each answer writes its remarks into
 * DaoManager, and a full page triggers a request for the next one. running keeps overlapping
 * starts from opening a second chain, and the disposables let onDestroy drop a request still in
 * flight. finish ends the chain either way and stops the service, but only a complete run sets the
 * preference flag.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.MarkInfoBean;
import com.melvovia.douxia.module.bean.MarkInfoList;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Copies the remark names the user gave others from the server into the local store, page by
 * page, then marks "mark_success" + customerId so MainActivity does not start it again.
 */
public class MarkNameServer extends Service {

    private static final String TAG = "MarkNameServer";
    private static final int PAGE_SIZE = 50;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This is true from the first page request until finish. A start that arrives meanwhile
     * neither restarts the chain nor stops it.
     */
    private boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no customerId there is nobody to sync for, so a start that is not joining a running
        // chain stops the service at once.
        if (!running && !TextUtils.isEmpty(MsApplication.customerId)) {
            running = true;
            loadPage(1);
        } else if (!running) {
            stopSelf();
        }
        // With NOT_STICKY the system does not rerun a sync that was killed. The flag then stays
        // unset.
        return START_NOT_STICKY;
    }

    private void loadPage(final int page) {
        ApiService2 apiService = MsApplication.getAppComponent().getApiService();
        // Each call asks for one page, and onNext may call this again with page + 1, so pages load
        // one after another and never in parallel.
        disposables.add(apiService.getRemarkCustomerList(page, PAGE_SIZE)
                .compose(RxSchedulers.<HttpResponse<MarkInfoList>>ioMainTransformer())
                .subscribeWith(new ApiSubscriber<HttpResponse<MarkInfoList>>() {
                    @Override
                    public void onNext(HttpResponse<MarkInfoList> response) {
                        // A rejected page ends the run without the flag, even when earlier pages
                        // were already written.
                        if (!response.isSuccess()) {
                            finish(false);
                            return;
                        }
                        MarkInfoList data = response.getData();
                        List<MarkInfoBean> marks = data == null ? null : data.customerRemarkVoBeanList;
                        if (marks != null) {
                            for (MarkInfoBean mark : marks) {
                                // Rows without a customerId have no key to store under, so they
                                // are skipped.
                                if (!TextUtils.isEmpty(mark.customerId)) {
                                    DaoManager.getInstance().updateRemark(mark.customerId, mark.remark);
                                }
                            }
                        }
                        // A page shorter than 50 is taken as the last one. Example: 120 remarks
                        // come as pages of 50, 50 and 20, and the third ends the run. Exactly 100
                        // remarks cost one more request, and its empty or null list also ends the
                        // run with success.
                        if (marks != null && marks.size() >= PAGE_SIZE) {
                            loadPage(page + 1);
                        } else {
                            finish(true);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        finish(false);
                    }
                }));
    }

    private void finish(boolean success) {
        LogUtils2.debug(TAG, "remark names synced: " + success);
        if (success) {
            // The key is built from customerId as it is now, so it belongs to whoever is signed in
            // when the last page arrives.
            MsApplication.getPreferences().putBoolean("mark_success" + MsApplication.customerId, true);
        }
        running = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // clear disposes any pending page request, so no callback can run finish after the service
        // is gone.
        disposables.clear();
        super.onDestroy();
    }
}
