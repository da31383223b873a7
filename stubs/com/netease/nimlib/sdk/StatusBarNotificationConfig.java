// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk;

/**
 * Status bar notification settings, handed to NIMClient.updateStatusBarNotificationConfig.
 */
public class StatusBarNotificationConfig {

    /** Ring on a new message. */
    public boolean ring = true;
}
