/*
 * Forwards showSoftInput to KeyboardUtil for callers that use this class.
 */
package com.melvovia.douxia.util;

import android.view.View;

/**
 * Small view helpers.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    public static void showSoftInput(View view) {
        KeyboardUtil.showSoftInput(view);
    }
}
