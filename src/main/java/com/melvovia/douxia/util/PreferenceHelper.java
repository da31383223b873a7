/*
 * Wraps the preferences file "msLive" with typed getters and setters and a lazily created shared
 * instance. Every setter except clear takes a fresh editor from prefs and writes through it.
 * Strings, ints and longs are committed synchronously, while booleans are applied in the
 * background. A null Integer or Long is stored as 0.
 */
package com.melvovia.douxia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public static final String LOCATION_PERMISSION_KEY = "location_permission";
    private static PreferenceHelper instance = null;


    @SuppressLint("CommitPrefEdits")
    public PreferenceHelper(Context context) {

        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("msLive", 0);
        editor = prefs.edit();
    }

    /**
     * The first call creates the instance with its context. Later calls ignore their argument and
     * return that same object. Because the constructor is public, separate instances can also
     * exist.
     */
    public static PreferenceHelper getInstance(Context context) {

        return (instance == null) ? instance = new PreferenceHelper(context) : instance;
    }


    public void clear() {

        // clear uses whatever editor the last put call left in the field, or the constructor's
        // editor if no put has run yet. commit then writes the clear synchronously.
        editor.clear();
        editor.commit();
    }

    public void putString(String key, String value) {

        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public void putBoolean(String key, Boolean value) {

        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInteger(String key, Integer value) {

        Integer value1 = value;
        editor = prefs.edit();
        // A null value becomes 0. For example, putInteger("k", null) stores 0, which matches
        // getInt's default.
        if (value == null) {
            value1 = 0;
        }
        editor.putInt(key, value1);
        editor.commit();
    }

    public void putLong(String key, Long value) {

        Long value1 = value;
        editor = prefs.edit();
        if (value == null) {
            value1 = 0L;
        }
        editor.putLong(key, value1);
        editor.commit();
    }

    public void put(String key, String value) {

        putString(key, value);
    }

    public void put(String key, Boolean value) {

        putBoolean(key, value);
    }

    public String getString(String key, String defaultValue) {

        return prefs.getString(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public Boolean getBoolean(String key) {

        return prefs.getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {

        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {

        return prefs.getInt(key, 0);
    }

    public long getLong(String key, long defaultValue) {

        return prefs.getLong(key, defaultValue);
    }

    public SharedPreferences getPrefs() {

        return this.prefs;
    }

}
