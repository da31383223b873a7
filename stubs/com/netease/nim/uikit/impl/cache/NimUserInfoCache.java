// Stands in for NetEase NIM UIKit: an in-memory replacement over the in-memory IM SDK (com.netease.nimlib).
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UI's cache of user profiles: what the app put here, else the IM server's profile.
 */
public class NimUserInfoCache {

    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    public NimUserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        NimUserInfo user = users.get(account);
        return user != null ? user : NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * Adds or replaces the user's profile. notify would tell UIKit views to redraw; this cache has
     * no view observers, so readers see the change on their next getUserInfo.
     */
    public void addOrUpdateUsers(NimUserInfo user, boolean notify) {
        if (user != null && user.getAccount() != null) {
            users.put(user.getAccount(), user);
        }
    }

    public void clear() {
        users.clear();
    }
}
