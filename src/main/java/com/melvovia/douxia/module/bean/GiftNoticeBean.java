/*
 * Gift notice naming the sender and the receiver by id, head image and nickname, along with the
 * gift's name and image.
 */
package com.melvovia.douxia.module.bean;

public class GiftNoticeBean {


    public String customerId;
    public String targetCustomerId;
    public String tradeId; //交易流水号
    public String headUrl;
    public String nickName;
    public String giftName;
    public String giftUrl;
    public String targetHeadUrl;
    public String targetNickName;
}
