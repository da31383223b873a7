/*
 * A started service that requests the wall index, posts a non-null result on RxBus and stops
 * itself when the request completes or fails. Each start disposes any earlier request first, and
 * onDestroy disposes the current one, so no callback outlives the service.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HkWallBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Fetches the wall (wall/index) once per start and posts it on RxBus, where an open
 * HkWallActivity reloads from it; then the service stops.
 */
public class HkWallService extends Service {

    private Disposable request;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Disposing the old request also drops its onComplete, so only the newest start's id
        // reaches stopSelf.
        if (request != null) {
            request.dispose();
        }
        request = MsApplication.getAppComponent().getApiService().getWallIndex()
                .compose(RxSchedulers.<HttpResponse<HkWallBean>>ioMain())
                .compose(RxSchedulers.<HkWallBean>handleResult())
                .subscribeWith(new ApiSubscriber<HkWallBean>() {
                    @Override
                    public void onNext(HkWallBean wall) {
                        if (wall != null) {
                            RxBus.getDefault().post(wall);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // stopSelf(startId) stops the service only if no later start has arrived,
                        // so a newer request keeps it running.
                        stopSelf(startId);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        stopSelf(startId);
                    }
                });
        // If the process is killed, the system does not restart the service until a new start
        // comes.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is reached only through starts.
        return null;
    }
}
