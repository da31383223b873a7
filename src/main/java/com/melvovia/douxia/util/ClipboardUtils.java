/*
 * A lazily created singleton that writes plain text to the clipboard through the application
 * context, so callers need no activity.
 */
package com.melvovia.douxia.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melvovia.douxia.app.MsApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtils {

    private static ClipboardUtils instance;

    private ClipboardUtils() {
    }

    /**
     * synchronized, so two threads asking at once still get the same instance.
     */
    public static synchronized ClipboardUtils getInstance() {
        if (instance == null) {
            instance = new ClipboardUtils();
        }
        return instance;
    }

    /**
     * Puts the text on the clipboard under the label; false when there is no clipboard.
     */
    public boolean copyText(String label, String text) {
        ClipboardManager cm = (ClipboardManager) MsApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        // A null label or text is stored as an empty string, and the new clip replaces the
        // previous one.
        cm.setPrimaryClip(ClipData.newPlainText(label == null ? "" : label, text == null ? "" : text));
        return true;
    }
}
