/*
 * Holds one gift, both as parsed from the gift list and as a row of the local GIFT_BEAN table. The
 * public fields and the plain getters and setters reach the same state. The no-argument
 * constructor leaves every field null or false; the long one sets all fields except
 * giftAnimationUrl, which stays null.
 */
package com.melvovia.douxia.module.bean;

/**
 * A gift of the gift list, stored locally in table GIFT_BEAN (see GiftBeanDao, whose column
 * order the long constructor follows). giftAnimationUrl is not stored.
 */
public class GiftBean {
    public String giftName;
    public String giftId;
    /**
     * Price as text, e.g. "10.00".
     */
    public String giftPrice;
    /**
     * Kept as text, like giftAniStatus and giftAniTime.
     */
    public String giftStatus;
    public String giftUrl;
    public String giftAniStatus;
    public String giftAniTime;
    /**
     * Selection state kept with the gift; the long constructor takes it too, so it is stored with
     * the row.
     */
    public boolean isSelected;
    /**
     * Animation played when the gift is received.
     */
    public String giftAnimationUrl;

    /**
     * Leaves all text fields null and isSelected false until they are set.
     */
    public GiftBean() {
    }

    /**
     * Sets every field except giftAnimationUrl, which stays null on an instance built this way.
     */
    public GiftBean(String giftName, String giftId, String giftPrice, String giftStatus, String giftUrl,
                    String giftAniStatus, String giftAniTime, boolean isSelected) {
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftStatus = giftStatus;
        this.giftUrl = giftUrl;
        this.giftAniStatus = giftAniStatus;
        this.giftAniTime = giftAniTime;
        this.isSelected = isSelected;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    /**
     * Takes the price as text; nothing here parses or checks it.
     */
    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftAniStatus() {
        return giftAniStatus;
    }

    public void setGiftAniStatus(String giftAniStatus) {
        this.giftAniStatus = giftAniStatus;
    }

    public String getGiftAniTime() {
        return giftAniTime;
    }

    public void setGiftAniTime(String giftAniTime) {
        this.giftAniTime = giftAniTime;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
