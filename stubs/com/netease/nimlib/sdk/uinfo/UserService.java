// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * Users' IM profiles, kept by the in-memory server.
 */
public interface UserService {

    /** The profile of an account the server knows, else null. */
    NimUserInfo getUserInfo(String account);

    /** Changes the logged-in account's profile; fails with code 1000 when none is logged in. */
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
