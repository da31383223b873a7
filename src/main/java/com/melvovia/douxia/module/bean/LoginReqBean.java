/*
 * Carries a phone-code login request. The constructor sets mobile, verificationCode, reviewCode
 * and deviceModel; the share code, reward customer, coordinates and location names stay null until
 * assigned.
 */
package com.melvovia.douxia.module.bean;

/**
 * 登录参数
 */
public class LoginReqBean {
    /**
     * latitude : latitude
     * verificationCode : verificationCode
     * deviceModel : deviceModel
     * mobile : mobile
     * shareCode : shareCode
     * reviewCode : reviewCode
     * longitude : longitude
     */

    public long mobile;
    public String verificationCode;
    public String reviewCode;
    public String shareCode;
    public String latitude;
    public String longitude;
    public String deviceModel;
    public String rewardCustomerId;

    public String loginCity;
    public String loginProvince;
    public String loginCountry;

    /**
     * deviceModel is the last argument but is assigned first; the order of assignments has no
     * effect on the result.
     */
    public LoginReqBean( long mobile, String verificationCode, String reviewCode,String deviceModel) {
        this.deviceModel = deviceModel;
        this.mobile = mobile;
        this.reviewCode = reviewCode;
        this.verificationCode = verificationCode;
    }
}
