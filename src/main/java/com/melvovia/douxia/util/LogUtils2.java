/*
 * Thin wrappers over android.util.Log at verbose, debug, info and error level. d, debug, log,
 * logWithTag and print are aliases that all write at debug level. The one-argument forms use the
 * fixed tag below. A null message is logged as the word null instead of being handed to Log.
 */
package com.melvovia.douxia.util;

import android.util.Log;

/**
 * App log helper. Each level writes to logcat; the one-argument forms use the default tag.
 */
public class LogUtils2 {

    /**
     * Changing this regroups in logcat every line written through the one-argument forms.
     */
    private static final String TAG = "douxia";

    private LogUtils2() {
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    /**
     * Verbose has only this tagged form; there is no default-tag overload.
     */
    public static void verbose(String tag, String msg) {
        Log.v(tag, text(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, text(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, text(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    /**
     * Behaves exactly like log(tag, msg).
     */
    public static void logWithTag(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, text(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, text(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, text(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, text(msg));
    }
}
