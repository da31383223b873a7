/*
 * Carries the parameters of an identity certification request: ID number, expiry date, back and
 * front image URLs, and real name. The constructor fills all five private fields in one step. Each
 * field has a plain getter and setter that store and return values unchanged, with no checks. The
 * expiry date is a string, shown in the sample in year-month-day form.
 */
package com.melvovia.douxia.module.bean;

/**
 * 普通认证拼接参数
 */
public class NormalCertifyRequest {
    /**
     * The argument order is idCard, expiry date, negative URL, positive URL, realName; passing the
     * two URLs the other way round would swap the back and front images.
     */
    public NormalCertifyRequest(String idCard, String idCardExpiredDate, String idCardNegativeUrl, String idCardPositiveUrl, String realName) {
        this.idCard = idCard;
        this.idCardExpiredDate = idCardExpiredDate;
        this.idCardNegativeUrl = idCardNegativeUrl;
        this.idCardPositiveUrl = idCardPositiveUrl;
        this.realName = realName;
    }

    /**
     * idCardExpiredDate : 2021-03-30
     * idCardNegativeUrl : 反面地址
     * idCardPositiveUrl : 正面地址
     * idCard : 身份证号
     * realName : 真实姓名
     */

    private String idCard;
    private String idCardExpiredDate;
    private String idCardNegativeUrl;
    private String idCardPositiveUrl;
    private String realName;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardExpiredDate() {
        return idCardExpiredDate;
    }

    public void setIdCardExpiredDate(String idCardExpiredDate) {
        this.idCardExpiredDate = idCardExpiredDate;
    }

    public String getIdCardNegativeUrl() {
        return idCardNegativeUrl;
    }

    public void setIdCardNegativeUrl(String idCardNegativeUrl) {
        this.idCardNegativeUrl = idCardNegativeUrl;
    }

    public String getIdCardPositiveUrl() {
        return idCardPositiveUrl;
    }

    public void setIdCardPositiveUrl(String idCardPositiveUrl) {
        this.idCardPositiveUrl = idCardPositiveUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
