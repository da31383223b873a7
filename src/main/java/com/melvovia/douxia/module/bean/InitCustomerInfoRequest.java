/*
 * Request body for setting up a new profile, filled once through the constructor.
 */
package com.melvovia.douxia.module.bean;

public class InitCustomerInfoRequest {

    /**
     * Arguments run in alphabetical order and all but sex are strings, so swapping two string
     * arguments still compiles; sex is an int.
     */
    public InitCustomerInfoRequest(String birthday, String city, String customerId, String headUrl, String md5, String nickName, int sex, String shareCode) {
        this.birthday = birthday;
        this.city = city;
        this.customerId = customerId;
        this.headUrl = headUrl;
        this.md5 = md5;
        this.nickName = nickName;
        this.sex = sex;
        this.shareCode = shareCode;
    }

    public String birthday;
    public String city;
    public String customerId;

    public String headUrl;
    public String md5;
    public String nickName;
    public int sex;
    public String shareCode;

}
