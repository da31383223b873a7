/*
 * Shows toasts from any thread. Every public method funnels into toast or toastRes, which pick the
 * application context and then show the toast directly on the main thread or post it there through
 * one shared main-looper Handler. Empty text, resource id 0 and a missing application instance all
 * end the call silently.
 */
package com.melvovia.douxia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvovia.douxia.app.MsApplication;

/**
 * Shows toasts with the application context, from any thread. Empty texts are not shown.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from worker threads always run on
     * the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void toast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The application context outlives any activity, so a toast posted late never holds a
        // finished activity; null means the application instance is not there, and nothing is
        // shown.
        final Context context = MsApplication.getInstance();
        if (context == null) {
            return;
        }
        // Toast.makeText needs a thread with a Looper, so only the main thread shows the toast at
        // once; any other thread hands it to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the main thread with the captured context, text and duration,
                    // which is why those parameters are final.
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    private static void toastRes(int resId, int duration) {
        Context context = MsApplication.getInstance();
        // Id 0 is treated as no resource and skipped; the string is resolved here, so the posted
        // runnable only carries finished text.
        if (context != null && resId != 0) {
            toast(context.getString(resId), duration);
        }
    }

    public static void show(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(int resId) {
        toastRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showTip(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showError(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }
}
