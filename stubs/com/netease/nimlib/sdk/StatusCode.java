// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk;

/**
 * The online status of this process's IM session.
 */
public enum StatusCode {
    /** No account logged in (also after logout). */
    UNLOGIN,
    /** Logged in. */
    LOGINED,
    /** The last login was refused for its account or token. */
    PWD_ERROR;

    /**
     * True when the SDK will not log in again by itself, so the app has to.
     */
    public boolean wontAutoLogin() {
        // True only for PWD_ERROR in this stub; NIM's larger enum also answers true for KICKOUT.
        return this == PWD_ERROR;
    }
}
