/*
 * Keeps IM settings in one private SharedPreferences file, fetched from the application instance
 * on every call. Both toggles default to on. The status bar config is stored as Gson JSON, and a
 * missing or unreadable entry falls back to a newly built default. Writes use apply, so later
 * reads see them at once while the disk write happens in the background.
 */
package com.melvovia.douxia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melvovia.douxia.app.MsApplication;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Stored IM settings: the message notification switch, the ring switch and the status bar
 * notification config.
 */
public class ImPreferences {

    private static final String PREF_NAME = "im_preferences";
    private static final String KEY_NOTIFICATION = "notification_toggle";
    private static final String KEY_RING = "ring_toggle";
    private static final String KEY_STATUS_CONFIG = "status_config";

    private ImPreferences() {
    }

    private static SharedPreferences prefs() {
        return MsApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** On unless it was switched off. */
    public static boolean getNotificationToggle() {
        return prefs().getBoolean(KEY_NOTIFICATION, true);
    }

    public static void saveNotificationToggle(boolean on) {
        prefs().edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    /**
     * Defaults to on, like the notification toggle.
     */
    public static boolean getRingToggle() {
        return prefs().getBoolean(KEY_RING, true);
    }

    public static void saveRingToggle(boolean on) {
        prefs().edit().putBoolean(KEY_RING, on).apply();
    }

    /**
     * The saved config, or a default one when none was saved.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString(KEY_STATUS_CONFIG, null);
        if (json != null) {
            try {
                // Gson returns null for a JSON null and throws a RuntimeException for malformed
                // text. Both cases fall through to the default config instead of failing the
                // caller.
                StatusBarNotificationConfig config = new Gson().fromJson(json, StatusBarNotificationConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (RuntimeException e) {
                LogUtils2.error("ImPreferences", "bad status config: " + e);
            }
        }
        return new StatusBarNotificationConfig();
    }

    public static void saveStatusConfig(StatusBarNotificationConfig config) {
        // A null config removes the key, so the next getStatusConfig returns a fresh default.
        if (config == null) {
            prefs().edit().remove(KEY_STATUS_CONFIG).apply();
        } else {
            prefs().edit().putString(KEY_STATUS_CONFIG, new Gson().toJson(config)).apply();
        }
    }
}
