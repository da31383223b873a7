package com.melvovia.douxia.module.bean;

import java.io.Serializable;

public class RecGiftBean  implements Serializable {


    /**
     * giftId : 礼物id
     * giftImage : 礼物图片地址
     * giftName : 礼物名称
     * giftNum : 礼物个数
     * giftPrice : 礼物价格
     * status : 领取状态
     */

    public String giftId;
    public String giftImage;
    public String giftName;
    /**
     * giftNum is an int while giftPrice is a string; parse the price before multiplying.
     */
    public int giftNum;
    public String giftPrice;
    public String status;

}
