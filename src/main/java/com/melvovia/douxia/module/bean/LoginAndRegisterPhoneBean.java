package com.melvovia.douxia.module.bean;

/**
 * 登录返回数据
 */
public class LoginAndRegisterPhoneBean {
    /**
     * hktc :
     * isImprove :
     * token :
     * customerId :
     */

    public String hktc;//脱敏手机号
    /**
     * This is a String, not a boolean, so any check must compare text.
     */
    public String isImprove; //是否完善资料
    public String token;
    /**
     * The id is a String here, unlike the int id in LastLoginBean.
     */
    public String customerId;
}
