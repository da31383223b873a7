/*
 * Adapts this app's profile fields to the NIM SDK's NimUserInfo interface so the SDK can read
 * them. Account maps to customerId, name to nickName, avatar to photo, and birthday to the age
 * string. Email, extension, extension map and mobile always return null. The constructor sets nine
 * fields, while signature and age stay null until assigned directly.
 */
package com.melvovia.douxia.module.bean;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public class NimUserInfoImp implements NimUserInfo {
    public String customerId;
    public String nickName;
    public String photo;
    public String sex;
    public String vipStatus;
    public int vipGrade;
    public String vipPhotoPendantUrl;
    public String labelName; //标签名称
    public int labelStatus;  //标签状态 1
    public String signature; //签名
    public String age; //年龄

    public NimUserInfoImp(String customerId, String nickName, String photo, String sex, String vipStatus, int vipGrade, String vipPhotoPendantUrl, String labelName, int labelStatus) {

        this.customerId = customerId;
        this.nickName = nickName;
        this.photo = photo;
        this.sex = sex;
        this.vipStatus = vipStatus;
        this.vipGrade = vipGrade;
        this.vipPhotoPendantUrl = vipPhotoPendantUrl;
        this.labelName = labelName;
        this.labelStatus = labelStatus;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public GenderEnum getGenderEnum() {
        // Only the exact string "0" gives FEMALE; null, "1" or any other value falls through to
        // MALE.
        return "0".equals(sex) ? GenderEnum.FEMALE : GenderEnum.MALE;
    }

    @Override
    public String getBirthday() {
        // Returns the age string rather than a date, or null if age was never assigned.
        return age;
    }

    @Override
    public String getAccount() {
        return this.customerId;
    }

    @Override
    public String getName() {
        return this.nickName;
    }

    @Override
    public String getAvatar() {
        return this.photo;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getExtension() {  //用户扩展字段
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
