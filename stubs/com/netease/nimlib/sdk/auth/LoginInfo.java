// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * An account and its IM token.
 */
public class LoginInfo implements Serializable {

    private final String account;
    private final String token;

    /**
     * NIM's LoginInfo also has constructors that take an app key; this stub has only this one.
     */
    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
