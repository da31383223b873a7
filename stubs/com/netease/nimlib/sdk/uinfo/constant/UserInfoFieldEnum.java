// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * The user info fields that UserService.updateUserInfo can change.
 */
public enum UserInfoFieldEnum {
    /**
     * NIM's enum names more fields, such as SIGNATURE and GENDER.
     */
    Name,
    AVATAR
}
