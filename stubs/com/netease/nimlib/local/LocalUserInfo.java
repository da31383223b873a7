// Stands in for NetEase NIM (IM SDK): part of its in-memory replacement (see LocalImServer).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * An account's profile on the in-memory server: name and avatar, as set with updateUserInfo;
 * the fields nothing sets stay empty.
 */
class LocalUserInfo implements NimUserInfo {

    private final String account;
    volatile String name;
    volatile String avatar;

    LocalUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Always null here, like birthday, email, extension and mobile, and the gender is always
     * UNKNOWN; NIM's profile returns the values set for them.
     */
    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public GenderEnum getGenderEnum() {
        return GenderEnum.UNKNOWN;
    }

    @Override
    public String getBirthday() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return null;
    }

    @Override
    public String getMobile() {
        return null;
    }
}
