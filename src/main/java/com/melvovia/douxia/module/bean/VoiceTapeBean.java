/*
 * Holds one trade: the two customer ids, a coin amount, a service fee, a trade id and a count.
 */
package com.melvovia.douxia.module.bean;

public class VoiceTapeBean {

    public String customerId;
    public String receiveCustomerId;
    public double serveFee;
    public double tradeCoin;
    public String tradeId;
    public int tradeNum;
}
