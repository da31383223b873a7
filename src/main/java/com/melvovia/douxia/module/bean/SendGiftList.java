/*
 * A list of received gifts: a total size, the owner's privacy status and gift entries.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SendGiftList {
    public int totalSize;
    public CustomerPrivateInfoEntity customerPrivateInfo;
    public List<GiftTradesEntity> giftTrades;

    public static class CustomerPrivateInfoEntity {
        /**
         * privateStatus : 0
         */

        public int privateStatus;
    }

    /**
     * One entry pairs a gift count with the item, whose price and id are strings.
     */
    public static class GiftTradesEntity {

        public int size;
        public GiftItemEntity giftItem;

        public static class GiftItemEntity {

            public String giftImage;
            public String giftName;
            public String giftPrice;
            public String giftId;
        }
    }
}
