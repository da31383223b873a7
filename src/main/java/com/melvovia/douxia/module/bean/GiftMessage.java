/*
 * Gift details kept as text fields; getGiftPrice returns the price string unparsed, so callers
 * convert it themselves.
 */
package com.melvovia.douxia.module.bean;

/**
 * The gift that a guardian purchase sends.
 */
public class GiftMessage {
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String giftUrl;
    public String giftStatus;

    public String getGiftPrice() {
        return giftPrice;
    }
}
