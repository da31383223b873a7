/*
 * Gift reward event naming the gift, its price and image, the target and a rewUid.
 */
package com.melvovia.douxia.module.bean;

public class RewardMsgEvent {

    public String giftName;
    public String giftId;
    public String giftPrice;
    public String giftUrl;
    public String targetId;
    public String rewUid;

    /**
     * targetId comes first in the argument list but last among the declared fields, so callers
     * must follow the parameter order.
     */
    public RewardMsgEvent(String targetId, String giftName, String giftId, String giftPrice, String giftUrl, String rewUid) {
        this.targetId = targetId;
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftUrl = giftUrl;
        this.rewUid = rewUid;
    }
}
