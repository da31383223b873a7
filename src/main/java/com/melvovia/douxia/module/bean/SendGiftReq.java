/*
 * Gift-sending request naming the gift, the receiver, the payer, a count and a send type. Three
 * constructors exist: one sets every field, and the other two leave sendType at its default of 0.
 * They also take their arguments in different orders.
 */
package com.melvovia.douxia.module.bean;

public class SendGiftReq {

    public String giftId;
    public String gainCustomerId;
    public String payCustomerId;
    public int giftNumber; // 赠送数量
    public int sendType; // 0 普通赠送，1 全站赠送，2 随机赠送


    /**
     * The argument order here is gainCustomerId, giftId, payCustomerId, giftNumber, sendType.
     */
    public SendGiftReq(String gainCustomerId, String giftId, String payCustomerId, int giftNumber, int sendType) {
        this.gainCustomerId = gainCustomerId;
        this.giftId = giftId;
        this.payCustomerId = payCustomerId;
        this.giftNumber = giftNumber;
        this.sendType = sendType;
    }


    /**
     * Sends exactly one gift; sendType keeps its default of 0.
     */
    public SendGiftReq(String gainCustomerId, String giftId, String payCustomerId) {
        this.gainCustomerId = gainCustomerId;
        this.giftId = giftId;
        this.giftNumber = 1;
        this.payCustomerId = payCustomerId;
    }

    /**
     * The count comes third here and the payer fourth; this is the reverse of the other
     * constructors, which put the payer before the count.
     */
    public SendGiftReq(String gainCustomerId, String giftId, String giftNumber, String payCustomerId) {
        this.gainCustomerId = gainCustomerId;
        this.giftId = giftId;
        // Integer.valueOf parses the text, e.g. "3" becomes 3; a null or non-numeric value throws
        // NumberFormatException.
        this.giftNumber = Integer.valueOf(giftNumber);
        this.payCustomerId = payCustomerId;
    }
}
