/*
 * Holds the outcome of one sent gift: the trade record, the amount the receiver gets, and signal
 * data.
 */
package com.melvovia.douxia.module.bean;

/**
 * Result of sending a gift (sendGift).
 */
public class GiftChatBean {
    public GiftTradeBean giftTrade;
    /**
     * Amount the receiver gets, e.g. "7.00".
     */
    public String amt;
    public SignalExBean signalExtDto;
}
