/*
 * Holds one wish: its id, a wish text and the gift it asks for, read through Gson name mappings.
 */
package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

public class WishGiftBean {

    public WishGiftDot giftDto;
    public String wishGiftId;
    public String wishTell;

    public class WishGiftDot {

        @SerializedName("id")
        public String giftId;
        @SerializedName("image")
        public String giftUrl;
        @SerializedName("price")
        public String giftPrice;
        @SerializedName("speciallyDuration")
        public String giftAniTime;
        @SerializedName("speciallyStatus")
        public String giftAniStatus;
        @SerializedName("status")
        public String giftStatus;
        @SerializedName("name")
        public String giftName;

    }
}
