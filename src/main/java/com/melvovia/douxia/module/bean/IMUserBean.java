/*
 * A plain record of an IM user with public fields plus matching getters and setters. Both styles
 * reach the same storage, and each setter only assigns. The no-argument constructor leaves every
 * String null and both ints 0, and the full constructor sets all nine fields at once.
 */
package com.melvovia.douxia.module.bean;

/**
 * A customer as the IM screens show them, also stored locally (DaoManager's user table, one row
 * per customerId).
 */
public class IMUserBean {
    public String customerId;
    public String photo;
    public String nickName;
    /**
     * "1" is male.
     */
    public String sex;
    /**
     * vipStatus is text while vipGrade is a number, so compare the first with equals, not ==.
     */
    public String vipStatus;
    public int vipGrade;
    public String vipPhotoPendantUrl;
    public String labelName;
    public int labelStatus;

    /**
     * For code that creates an empty instance and fills it afterwards through setters or fields.
     */
    public IMUserBean() {
    }

    /**
     * Argument order matters: seven of the nine are Strings, so swapping photo and nickName, for
     * instance, compiles and silently stores the wrong values.
     */
    public IMUserBean(String customerId, String photo, String nickName, String sex, String vipStatus,
                      int vipGrade, String vipPhotoPendantUrl, String labelName, int labelStatus) {
        this.customerId = customerId;
        this.photo = photo;
        this.nickName = nickName;
        this.sex = sex;
        this.vipStatus = vipStatus;
        this.vipGrade = vipGrade;
        this.vipPhotoPendantUrl = vipPhotoPendantUrl;
        this.labelName = labelName;
        this.labelStatus = labelStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getVipPhotoPendantUrl() {
        return vipPhotoPendantUrl;
    }

    public void setVipPhotoPendantUrl(String vipPhotoPendantUrl) {
        this.vipPhotoPendantUrl = vipPhotoPendantUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(int labelStatus) {
        this.labelStatus = labelStatus;
    }
}
