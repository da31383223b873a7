/*
 * Runs one download at a time. The first start with a non-empty url creates a FileDownloader that
 * writes update.apk into FileUtils' root dir. Its callback reports to RxBus and stops the service
 * when done. downloader also serves as the busy flag: it is cleared on finish, on error and on
 * destroy, and onDestroy cancels a download still running.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.event.FileLoadEvent;
import com.melvovia.douxia.module.event.UpdateEvent;
import com.melvovia.douxia.module.http.download.DownloadCallback;
import com.melvovia.douxia.module.http.download.FileDownloader;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxBus;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Downloads the app update named by the "url" extra. Progress goes out on RxBus as
 * FileLoadEvent, the outcome as UpdateEvent (with the apk's path when it succeeded), which
 * MainActivity turns into the progress bar and the install.
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    private static final String APK_NAME = "update.apk";

    /**
     * This is non-null while a download is in progress; onStartCommand checks it to avoid starting
     * a second one.
     */
    private FileDownloader downloader;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A second start during a download is dropped, whatever its url. An empty url stops the
        // service only when nothing is downloading, so it cannot cut off a running download.
        if (TextUtils.isEmpty(url) || downloader != null) {
            if (downloader == null) {
                stopSelf();
            }
            // With NOT_STICKY the system does not restart the service with the lost url if the
            // process dies mid-download.
            return START_NOT_STICKY;
        }
        download(url);
        return START_NOT_STICKY;
    }

    private void download(String url) {
        final File dir = FileUtils.getRootDir();
        downloader = new FileDownloader();
        downloader.download(MsApplication.getInstance().getHttpClient(), url,
                new DownloadCallback<ResponseBody>(dir.getAbsolutePath(), APK_NAME, false) {
                    @Override
                    public void onProgress(long currentLength, long totalLength) {
                        // FileLoadEvent takes the total first and the bytes so far second, the
                        // reverse of this callback's order.
                        RxBus.getDefault().post(new FileLoadEvent(totalLength, currentLength));
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        RxBus.getDefault().post(new UpdateEvent(true, getFile().getAbsolutePath()));
                    }

                    @Override
                    public void onFinish() {
                        // Clearing downloader here keeps onDestroy from cancelling a download that
                        // has already ended.
                        downloader = null;
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtils2.error(TAG, "update download failed: " + t.getMessage());
                        // A failure carries no path; subscribers get only the false flag.
                        RxBus.getDefault().post(new UpdateEvent(false, null));
                        downloader = null;
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (downloader != null) {
            // This cancels a download still running when the service is destroyed; setting null
            // afterwards marks the service as idle.
            downloader.cancel();
            downloader = null;
        }
        super.onDestroy();
    }
}
