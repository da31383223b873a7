/*
 * Holds one gift notice: sender and receiver ids and nicknames, the gift's id, name and image, a
 * dynamic id, display time and trade id.
 */
package com.melvovia.douxia.module.bean;

/**
 * 公告
 */
public class NoticeGift {

    /**
     * dynamicId :
     * fromCustomerId : 13
     * fromCustomerNickname :
     * giftId : 3
     * giftImage :
     * giftName :
     * toCustomerId : 12
     * toCustomerNickname :
     */

    public int dynamicId;
    public String fromCustomerId;
    public String fromCustomerNickname;
    public int giftId;
    public String giftImage;
    public String giftName;
    public int showTime;
    public String toCustomerId;
    public String toCustomerNickname;
    public int giftTradeId; 
}
