/*
 * Recharge notice: who recharged, coin amount and unit, images and trade id, all strings.
 */
package com.melvovia.douxia.module.bean;

public class RechargeNoticeBean {

    public String coinUnit;
    public String customerId;
    public String nickName;
    public String coin;
    public String imageUrl;
    public String headUrl;
    public String tradeId;
}
