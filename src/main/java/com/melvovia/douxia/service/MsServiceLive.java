/*
 * Does no work of its own. When started, it only asks the system for a sticky restart. When bound,
 * it hands out a binder whose two calls log their input and report the class name.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melvovia.douxia.IMsAidlInterface;
import com.melvovia.douxia.util.LogUtils2;

/**
 * Keep-alive service that MainActivity starts on Android 5.1 to 7.1: it asks to be restarted when
 * the system stops it, and answers binds with the app's IMsAidlInterface.
 */
public class MsServiceLive extends Service {

    private static final String TAG = "MsServiceLive";

    private final IMsAidlInterface.Stub binder = new IMsAidlInterface.Stub() {
        @Override
        public void sendParams(int id, long idlong, boolean op, float fl, double db, String str) {
            LogUtils2.debug(TAG, "sendParams id = " + id + ", str = " + str);
        }

        @Override
        public String getInfo() {
            // The client gets the fully qualified class name of this service.
            return MsServiceLive.class.getName();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
