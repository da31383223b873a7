/*
 * Registration request body with code, device model, phone, password and an int reviewCode.
 */
package com.melvovia.douxia.module.bean;

public class RegisterRequest {

    public String code;
    public String deviceModel;
    public String mobile;
    public String password;
    public int reviewCode;

    /**
     * Fields are set in a different order than declared; each still gets its own argument.
     */
    public RegisterRequest(String code, String deviceModel, String mobile, String password, int reviewCode) {
        this.code = code;
        this.deviceModel = deviceModel;
        this.mobile = mobile;
        this.reviewCode = reviewCode;
        this.password = password;
    }
}
