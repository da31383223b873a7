/*
 * Received gift list; each entry has an id, image, name, price, a status string and an int count.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ReceiveGiftBean {


    public List<GiftListBean> giftList;

    public static class GiftListBean {

        public String giftId;
        public String giftImage;
        public String giftName;
        public int giftNum;
        public String giftPrice;
        public String giftStatus;
    }
}
