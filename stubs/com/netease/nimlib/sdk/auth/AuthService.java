// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Login and logout of this process's IM session. Logging in as another account while logged in
 * switches the session to it (two accounts can then talk within one run).
 */
public interface AuthService {

    /**
     * A plain InvocationFuture here; NIM returns an AbortableFuture that can also abort the login.
     */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
