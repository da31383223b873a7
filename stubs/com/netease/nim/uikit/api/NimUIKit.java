// Stands in for NetEase NIM UIKit: an in-memory replacement over the in-memory IM SDK (com.netease.nimlib).
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The UIKit's login front: logs in through AuthService and keeps the account for the UI.
 */
public class NimUIKit {

    private static volatile String account;

    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                account = param.getAccount();
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    /**
     * Forgets the account and its cached user info, and logs out of the IM service (the app uses
     * this as its IM logout).
     */
    public static void logout() {
        account = null;
        // NimUIKit's own logout only clears the UIKit's caches and leaves the SDK session to
        // AuthService; this stub also calls AuthService.logout, so one call ends the IM session.
        NimUserInfoCache.getInstance().clear();
        NIMClient.getService(AuthService.class).logout();
    }

    /** The account logged in through login, or null. */
    public static String getAccount() {
        return account;
    }
}
