/*
 * A static wrapper over one preference key: isNotifyEnabled reads it with a default of true, and
 * setEnabled overwrites it.
 */
package com.melvovia.douxia.ui.msg.nim.util;

import com.melvovia.douxia.app.MsApplication;

/**
 * The user's switch for new-message notices (ring and status bar), kept in the app's
 * preferences; on unless turned off.
 */
public final class MsgNotifyUtils {

    /**
     * Renaming this key sends every user's stored choice back to the default.
     */
    private static final String KEY_MSG_NOTIFY = "msg_notify_enabled";

    private MsgNotifyUtils() {
    }

    public static boolean isNotifyEnabled() {
        return MsApplication.getPreferences().getBoolean(KEY_MSG_NOTIFY, true);
    }

    public static void setEnabled(boolean enabled) {
        MsApplication.getPreferences().putBoolean(KEY_MSG_NOTIFY, enabled);
    }
}
