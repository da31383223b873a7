// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk;

import com.netease.nimlib.local.LocalImServer;

/**
 * Entry point of the IM SDK: its services and the process-wide switches.
 */
public class NIMClient {

    /**
     * Both switches are only stored and nothing in this class reads them, whereas NIM's
     * toggleNotification and updateStatusBarNotificationConfig change how new messages are
     * notified.
     */
    private static volatile boolean notificationEnabled = true;
    private static volatile StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();

    /**
     * The service of the given interface (AuthService, AuthServiceObserver, MsgService,
     * MsgServiceObserve, UserService, FriendService), all served by the in-memory server.
     */
    public static <T> T getService(Class<T> clazz) {
        Object service = LocalImServer.get();
        if (!clazz.isInstance(service)) {
            throw new IllegalArgumentException("No NIM service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public static StatusCode getStatus() {
        return LocalImServer.get().getStatus();
    }

    /**
     * Turns the status bar notice of new messages on or off; the flag is kept for the process.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (config != null) {
            statusBarNotificationConfig = config;
        }
    }
}
