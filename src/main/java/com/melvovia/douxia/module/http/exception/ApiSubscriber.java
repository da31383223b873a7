/*
 * A base RxJava subscriber that sends every failure through HttpErrorHandler into one
 * onError(ApiException) hook, and can manage a loading dialog and an error toast. The dialog is
 * shown in onStart and dismissed in onError or onComplete. loadingDialog is touched only inside
 * runnables given to runOnMain, so only on the main thread.
 */
package com.melvovia.douxia.module.http.exception;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * The app's subscriber for API calls. Every failure reaches onError(ApiException); with a context
 * and showError set (the default when a context is given) its message is shown as a toast, and
 * with showLoading a loading dialog stays up while the call runs.
 */
public class ApiSubscriber<T> extends ResourceSubscriber<T> {

    private static final String TAG = "ApiSubscriber";

    private final Context context;
    private final boolean showError;
    private final boolean showLoading;
    private ProgressDialog loadingDialog;

    public ApiSubscriber() {
        this(null, false, false);
    }

    public ApiSubscriber(Context context) {
        this(context, true, false);
    }

    public ApiSubscriber(Context context, boolean showError) {
        this(context, showError, false);
    }

    public ApiSubscriber(Context context, boolean showError, boolean showLoading) {
        this.context = context;
        this.showError = showError;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        // ResourceSubscriber.onStart requests Long.MAX_VALUE items; skipping super would leave the
        // upstream with no demand.
        super.onStart();
        if (showLoading && context instanceof Activity) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Activity activity = (Activity) context;
                    // By the time this runs, the subscription may be over or the screen closing; a
                    // dialog shown then would have nothing left to dismiss it.
                    if (activity.isFinishing() || isDisposed()) {
                        return;
                    }
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setMessage("加载中...");
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            });
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        hideLoading();
        // Every failure arrives at the typed hook, and an ApiException passes through unchanged;
        // subclasses that override the hook without calling super lose the log line and the toast.
        onError(HttpErrorHandler.handle(t));
    }

    /**
     * Handles a failure already mapped to an ApiException. Overrides that call super keep the toast.
     */
    protected void onError(final ApiException e) {
        Log.w(TAG, "api error " + e.getCode() + ": " + e.getDisplayMessage());
        if (showError && context != null && !TextUtils.isEmpty(e.getDisplayMessage())) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The application context is used so the toast does not hold on to an activity
                    // that may close.
                    Toast.makeText(context.getApplicationContext(), e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onComplete() {
        // Overrides of onComplete or onError(Throwable) that skip super leave the loading dialog
        // up.
        hideLoading();
    }

    private void hideLoading() {
        if (showLoading) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = null;
                }
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, so a dialog shown from there exists before
        // onStart returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
