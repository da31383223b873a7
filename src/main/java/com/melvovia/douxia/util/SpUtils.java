/*
 * Static typed accessors for the private preferences file "my_sp", which is fetched from the
 * MsApplication instance on every call. Every write uses apply, so readers in the process see the
 * value at once while the disk write finishes in the background. The singleton adds only put,
 * which delegates to putString2.
 */
package com.melvovia.douxia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvovia.douxia.app.MsApplication;

/**
 * SharedPreference helper class.
 */
public class SpUtils {

    private static final String PREF_NAME = "my_sp";

    /**
     * This is the default for "no_image", so isNoImage returns false until that key is stored.
     */
    private static final boolean DEBUG_MODE = false;

    /**
     * Get shared preference
     */
    public static SharedPreferences getPrefs() {

        // MsApplication.getInstance() must already be available when any method here runs.
        return MsApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Created eagerly and holds no state of its own.
     */
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {

        return INSTANCE;
    }

    public void put(String key, String value) {

        putString2(key, value);
    }

    public static boolean isNoImage() {

        return getPrefs().getBoolean("no_image", DEBUG_MODE);
    }

    public static void setCurrentItem(int item) {

        // Stored under "current_item" and can be read back with getInt2("current_item", default).
        getPrefs().edit().putInt("current_item", item).apply();
    }

    public static void putInt2(String key, int value) {

        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt2(String key, int defaultValue) {

        return getPrefs().getInt(key, defaultValue);
    }

    public static void putString2(String key, String value) {

        getPrefs().edit().putString(key, value).apply();
    }

    public static String getString2(String key, String defaultValue) {

        return getPrefs().getString(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value) {

        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {

        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void putFloat2(String key, float value) {

        getPrefs().edit().putFloat(key, value).apply();
    }

    public static float getFloat2(String key, float defaultValue) {

        return getPrefs().getFloat(key, defaultValue);
    }
}
