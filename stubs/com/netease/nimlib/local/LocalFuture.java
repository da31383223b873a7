// Stands in for NetEase NIM (IM SDK): part of its in-memory replacement (see LocalImServer).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Holds a request's outcome until a callback is set, then hands it over on the main looper.
 */
public class LocalFuture<T> implements InvocationFuture<T> {

    private boolean done;
    private T result;
    private int failCode;
    private Throwable exception;
    private RequestCallback<T> callback;

    synchronized void succeed(T result) {
        this.result = result;
        finish();
    }

    synchronized void fail(int code) {
        this.failCode = code;
        finish();
    }

    synchronized void fail(Throwable exception) {
        this.exception = exception;
        finish();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            dispatch();
        }
    }

    private void finish() {
        done = true;
        dispatch();
    }

    private void dispatch() {
        final RequestCallback<T> target = callback;
        if (target == null) {
            return;
        }
        callback = null;
        final T result = this.result;
        final int failCode = this.failCode;
        final Throwable exception = this.exception;
        LocalImServer.post(new Runnable() {
            @Override
            public void run() {
                if (exception != null) {
                    target.onException(exception);
                } else if (failCode != 0) {
                    target.onFailed(failCode);
                } else {
                    target.onSuccess(result);
                }
            }
        });
    }
}
