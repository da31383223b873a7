/*
 * Collects login inputs as a Serializable object of public fields: account and password, a
 * loginType number, token fields, device and location details, and a free-form string map. It
 * declares no constructor, so callers fill only the fields they need.
 */
package com.melvovia.douxia.module.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 登录入参
 */
public class LoginPhoneBean implements Serializable {

    /**
     * regId : regId
     * account : phone
     * password : passWork
     * shareCode : shareCode
     * reviewCode : reviewCode
     * loginType : 1
     * data : {"device":"device"}
     * otherName :
     * accessToken :
     * refreshToken :
     */

    public String regId;
    public String account;
    public String password;
    public String shareCode;
    public String reviewCode;
    public int loginType;
    /**
     * Extra string pairs; the sample above shows a single device entry.
     */
    public Map<String, String> data;
    public String otherName;
    public String accessToken;
    public String refreshToken;
    /**
     * Coordinates are kept as strings here, not as numbers.
     */
    public String latitude;
    public String longitude;
    public String deviceModel;
    public String rewardCustomerId;
    public String bandMobile;
    public String ip;
    public String loginCity;

    public String loginProvince;

    public String loginCountry;
}
