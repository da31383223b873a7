/*
 * Shows a Snackbar message on a view. showSnackbar uses the long duration and
 * showIndefiniteSnackbar uses the short one.
 */
package com.melvovia.douxia.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar 帮助类.
 */

public class SnackbarUtils {

    public static void showSnackbar(View v, String string) {

        Snackbar.make(v, string, Snackbar.LENGTH_LONG).show();
    }

    public static void showIndefiniteSnackbar(View v, String string) {

        Snackbar.make(v, string, Snackbar.LENGTH_SHORT).show();
    }
}
