/*
 * Opens the app's image picker to select a single photo, which is returned to the caller's
 * onActivityResult under requestCode. Only an Activity can receive that result, so any other
 * context logs an error and opens nothing.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.Context;

import com.melvovia.douxia.ui.mine.activity.ImageSelectActivity;

/**
 * Picks one photo; the result comes back to the activity's onActivityResult under the request code
 * (read it with PictureSelector.obtainMultipleResult).
 */
public class PhotoUtils {

    private PhotoUtils() {
    }

    public static void pickPhoto(Context context, int requestCode) {
        if (!(context instanceof Activity)) {
            LogUtils2.error("PhotoUtils", "pickPhoto needs an activity");
            return;
        }
        // PictureSelector's own gallery needs androidx.activity's result API, which this build
        // lacks; the app's picker answers in PictureSelector's result form instead.
        ImageSelectActivity.start((Activity) context, new ImageSelectActivity.ImageSelectOptions(false, 1), requestCode);
    }
}
