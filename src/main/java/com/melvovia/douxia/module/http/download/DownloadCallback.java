/*
 * Describes one download for FileDownloader: the target file and the resume choice are fixed at
 * construction, and the hooks are called on the main thread.
 */
package com.melvovia.douxia.module.http.download;

import java.io.File;

/**
 * Where a FileDownloader writes (dir + fileName) and what it reports. With resume set, a file
 * already there is continued from its length; otherwise it is written from the start.
 * All calls arrive on the main thread: onStart, onProgress..., then onSuccess and onFinish, or
 * onError.
 */
public abstract class DownloadCallback<T> {

    private final String dir;
    private final String fileName;
    private final boolean resume;

    public DownloadCallback(String dir, String fileName, boolean resume) {
        this.dir = dir;
        this.fileName = fileName;
        this.resume = resume;
    }

    /**
     * Builds a new File on each call from the constructor's values; FileDownloader reads it once,
     * at the start of download.
     */
    public File getFile() {
        return new File(dir, fileName);
    }

    public boolean isResume() {
        return resume;
    }

    public void onStart() {
    }

    public void onProgress(long currentLength, long totalLength) {
    }

    public abstract void onSuccess(T t);

    public void onFinish() {
    }

    public abstract void onError(Throwable t);
}
