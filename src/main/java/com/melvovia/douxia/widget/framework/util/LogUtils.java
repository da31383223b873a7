/*
 * Sends debug text to Android's Log.d when AppConfig.DEBUG_ENABLE is set and drops it otherwise;
 * the one-argument form tags with AppConfig.DEBUG_TAG.
 */
package com.melvovia.douxia.widget.framework.util;

import android.util.Log;

import com.melvovia.douxia.widget.framework.AppConfig;

/**
 * Debug log of the picker framework and a few screens; writes only while AppConfig.DEBUG_ENABLE.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String message) {
        debug(AppConfig.DEBUG_TAG, message);
    }

    public static void debug(Object tag, String message) {
        if (AppConfig.DEBUG_ENABLE) {
            // A String tag is used as given, null falls back to DEBUG_TAG, and any other object is
            // tagged by its simple class name, so passing this tags with that object's class.
            String t = tag instanceof String ? (String) tag
                    : (tag == null ? AppConfig.DEBUG_TAG : tag.getClass().getSimpleName());
            Log.d(t, String.valueOf(message));
        }
    }
}
