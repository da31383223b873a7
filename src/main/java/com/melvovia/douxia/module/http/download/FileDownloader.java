/*
 * Downloads a url into the file a DownloadCallback names, resuming with an HTTP Range request when
 * the callback asks and the file already has bytes. download prepares the folder and request on
 * the caller's thread, and the body is copied on OkHttp's callback thread. Every hook is posted to
 * the main looper in posting order, so onStart comes first and onProgress calls come before
 * onSuccess and onFinish. An IOException from either the request or the copy ends in onError.
 */
package com.melvovia.douxia.module.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into the callback's file on OkHttp's own threads, reporting progress.
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the latest call, so after two downloads cancel stops only the second.
     */
    private Call call;

    public void download(OkHttpClient client, String url, final DownloadCallback<ResponseBody> callback) {
        final File file = callback.getFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Example: with resume set and 1000 bytes on disk, existing is 1000 and the Range is
        // bytes=1000-; without resume, or with no file, existing is 0 and no Range is sent.
        final long existing = callback.isResume() && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // 206 means the server continues the file; anything else is the whole file.
                    boolean append = existing > 0 && response.code() == 206;
                    // If the server ignores the Range and answers 200, append is false and the
                    // file is truncated and rewritten from the start.
                    final long offset = append ? existing : 0;
                    // With existing 1000 and a 206 body of 4000 bytes, total is 5000 and progress
                    // runs upward from 1000; an unknown length gives a total of -1.
                    final long total = body.contentLength() < 0 ? -1 : body.contentLength() + offset;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        long written = offset;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            // Copied into a final local because the posted runnable runs later,
                            // after written has moved on; there is one progress post for each
                            // buffer read of up to 8 KiB.
                            final long current = written;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(current, total);
                                }
                            });
                        }
                        out.flush();
                    } finally {
                        out.close();
                        in.close();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                            callback.onFinish();
                        }
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    // Closes the response on every path, after success or failure has been posted.
                    response.close();
                }
            }
        });
    }

    /** Stops the download under way, if any; the callback then gets onError. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void fail(final DownloadCallback<ResponseBody> callback, final Throwable t) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(t);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
