// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Online status changes of the session.
 */
public interface AuthServiceObserver {

    /**
     * @param register true to add the observer, false to remove it
     */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
