// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

/**
 * A user's IM profile.
 */
public interface NimUserInfo {

    String getAccount();

    String getName();

    String getAvatar();

    String getSignature();

    GenderEnum getGenderEnum();

    String getBirthday();

    String getEmail();

    String getExtension();

    Map<String, Object> getExtensionMap();

    String getMobile();
}
