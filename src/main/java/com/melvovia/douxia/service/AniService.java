/*
 * Downloads animation archives one at a time from a queue of URLs, unpacks each one into its own
 * folder, and posts the folder holding its data.json on the RxBus. onStartCommand appends a URL
 * and calls processQueue, which works on the head of pendingUrls. An archive already on disk,
 * named by the MD5 of its URL, is unpacked straight away. Otherwise it is downloaded to a .temp
 * file and renamed when the download finishes. The downloading flag, set and cleared by the
 * download callbacks, makes processQueue wait while a download runs. Each finish or error drops
 * the head and moves on.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.event.PetAniEvent;
import com.melvovia.douxia.module.http.download.DownloadCallback;
import com.melvovia.douxia.module.http.download.FileDownloader;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.Md5Utils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class AniService extends Service {

    /**
     * Set by the download callback's onStart and cleared by onFinish or onError; while it is true,
     * processQueue returns at once.
     */
    private boolean downloading;
    /**
     * FIFO of URLs still to handle. Index 0 is the URL in progress and is removed only once it is
     * done. The list is created on the first non-null intent.
     */
    private List<String> pendingUrls;

    /**
     * Callers start the service through here; a null or empty URL still starts it and just re-runs
     * the queue.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AniService.class);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a sticky restart may deliver, is skipped entirely.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (pendingUrls == null) {
                pendingUrls = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(url)) {
                pendingUrls.add(url);
            }
            processQueue();
        }
        return START_STICKY;
    }


    private void processQueue() {
        if (downloading) return;
        if (pendingUrls.size() > 0) {
            FileDownloader downloader = new FileDownloader();
            String url = pendingUrls.get(0);
            LogUtils2.log("download  " + url);
            // The MD5 of the URL names both the archive and its unpack folder, so a repeat request
            // for the same URL finds the same files.
            String fileName = Md5Utils.md5(url);
            File fileTemp = new File(FileUtils.getAniDownloadDir(), fileName + ".temp");
            // A leftover .temp file from an interrupted download is discarded, so the new download
            // writes to a fresh file.
            if (fileTemp.exists()) {
                fileTemp.delete();
            }
            File file = new File(FileUtils.getAniDownloadDir(), fileName);
            if (file.exists()) {
                // an archive that unpacks to nothing is deleted and queued again for download
                if (extractArchive(file) == 0) {
                    pendingUrls.add(url);
                }
                // Removes index 0, the URL just handled, and recurses. With queue [a, b] and a
                // failed unpack of a, the list becomes [b, a].
                if (pendingUrls.size() > 0) {
                    pendingUrls.remove(0);
                    processQueue();
                }
                return;
            }
            downloader.download(MsApplication.getInstance().getHttpClient(), url, new DownloadCallback<ResponseBody>(FileUtils.getAniDownloadDir(), fileName + ".temp", false) {
                @Override
                public void onStart() {
                    downloading = true;
                }

                @Override
                public void onSuccess(ResponseBody s) {
                }

                @Override
                public void onFinish() {
                    // The flag must be cleared before recursing; otherwise processQueue would
                    // return at once and the queue would stall.
                    downloading = false;
                    if (pendingUrls.size() > 0) {
                        pendingUrls.remove(0);
                    }
                    File fileTemp = new File(FileUtils.getAniDownloadDir(), fileName + ".temp");
                    // Only a temp file that exists is promoted. Its rename to the MD5 name is what
                    // the file.exists() check above relies on for later requests.
                    if (fileTemp.exists()) {
                        File file = new File(FileUtils.getAniDownloadDir(), fileName);
                        fileTemp.renameTo(file);
                        extractArchive(file);
                    }
                    processQueue();
                }

                @Override
                public void onError(Throwable t) {
                    downloading = false;
                    if (pendingUrls.size() > 0) {
                        pendingUrls.remove(0);
                    }
                    processQueue();
                }

                @Override
                public void onProgress(long currentLength, long totalLength) {
                }
            }
            );
        }
    }

    /**
     * Unpacks into a same-named folder under the unzip dir, wiping its earlier contents first, and
     * returns the number of unpacked entries, or 0 when the file is missing. An empty result
     * deletes the archive, but the folder is still scanned for data.json.
     */
    private int extractArchive(File file) {
        if (file != null && file.exists()) {
            File targetFile = new File(FileUtils.getAniUnzipDir(), file.getName());
            if (targetFile.exists()) {
                FileUtils.deleteDir(targetFile);
            }
            targetFile.mkdirs();
            List<?> files = ZipUtils.unzipFile(file, targetFile.getAbsolutePath());
            int count = files.size();
            if (count == 0) {
                file.delete();
            }
            findDataJson(file.getName(), targetFile);
            return count;
        }
        return 0;
    }

    /**
     * Depth-first search that posts a PetAniEvent with aniUrl, the archive's MD5 name, and the
     * folder holding data.json. The return ends only the scan of the current directory, so parent
     * levels keep searching their remaining subfolders.
     */
    private void findDataJson(String aniUrl, File targetFile) {
        if (targetFile.isDirectory()) {
            String[] fileNames = targetFile.list();
            for (String fileName : fileNames) {
                File file = new File(targetFile, fileName);
                if (!file.isDirectory()) {
                    if (file.getName().equals("data.json")) {
                        File fileParent = file.getParentFile();
                        RxBus.getDefault().post(new PetAniEvent(aniUrl, fileParent.getAbsolutePath()));
                        return;
                    }
                } else {
                    findDataJson(aniUrl, file);
                }
            }
        }

    }
}
