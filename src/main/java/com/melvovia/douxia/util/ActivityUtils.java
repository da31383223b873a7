/*
 * Static keyboard helper that hides the soft input through KeyboardUtil for activity contexts.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.Context;

/**
 * Activity helpers.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Hides the soft keyboard when the context is an activity.
     */
    public static void closeKeyboard(Context context) {
        // Any other context, or null, does nothing.
        if (context instanceof Activity) {
            KeyboardUtil.hideSoftInput((Activity) context);
        }
    }
}
