/*
 * A plain holder of one gift trade; both money amounts are strings that callers parse before doing
 * any arithmetic.
 */
package com.melvovia.douxia.module.bean;

/**
 * The trade a sent gift made.
 */
public class GiftTradeBean {
    public String tradeId;
    /**
     * Amount the receiver gets, e.g. "7.00".
     */
    public String amt;
    /**
     * Amount the sender paid, e.g. "10.00".
     */
    public String giftPrice;
}
