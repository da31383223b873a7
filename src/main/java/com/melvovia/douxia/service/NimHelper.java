/*
 * Guards one-time IM setup with a static flag that is read and written under the class lock, so
 * concurrent first callers run the setup only once.
 */
package com.melvovia.douxia.service;

import com.melvovia.douxia.ui.msg.nim.NimManager;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.netease.nimlib.sdk.NIMClient;

/**
 * Sets up the app's side of the IM SDK once per process (MsApplication has already registered the
 * custom attachment parser): the user's choice of new-message notices, and NimManager, which
 * counts voice-chat unread messages from then on. Safe to call before every IM use.
 */
public final class NimHelper {

    /**
     * The flag is set only after both calls return, so if either throws, the next ensureInit runs
     * the whole setup again.
     */
    private static boolean initialized;

    private NimHelper() {
    }

    public static synchronized void ensureInit() {
        if (initialized) {
            return;
        }
        // The notice setting is read only once per process here; later changes to it are not
        // picked up by this method.
        NIMClient.toggleNotification(MsgNotifyUtils.isNotifyEnabled());
        // This is called for the singleton it creates; the returned instance is not kept.
        NimManager.getInstance();
        initialized = true;
    }
}
