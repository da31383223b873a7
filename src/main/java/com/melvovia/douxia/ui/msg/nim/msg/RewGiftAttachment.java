/*
 * Gift message of REW_GIFT_TYPE with just a name, id, price and URL, all strings: a subset of
 * GiftAttachment's keys, without status, count or rewUid. packData and parseData use the same four
 * keys.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class RewGiftAttachment extends CustomAttachment {

    private final String GIFT_NAME = "giftName";
    private final String GIFT_ID = "giftId";
    private final String GIFT_PRICE = "giftPrice";
    private final String GIFT_URL = "giftUrl";
    /*
    * 礼物名称，礼物id，礼物价格，礼物外链
    * */
    public String giftName;
    public String giftId;
    /**
     * The price stays text; no numeric check is done.
     */
    public String giftPrice;
    public String giftUrl;

    public RewGiftAttachment() {
        super(AttachmentType.REW_GIFT_TYPE);
    }


    public RewGiftAttachment(String giftName, String giftId, String giftPrice, String url) {
        this();
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftUrl = url;
    }


    @Override
    protected void parseData(JSONObject data) {
        // Keys outside these four, such as giftNum in a GiftAttachment body, are ignored here.
        this.giftName = data.getString(GIFT_NAME);
        this.giftId = data.getString(GIFT_ID);
        this.giftPrice = data.getString(GIFT_PRICE);
        this.giftUrl = data.getString(GIFT_URL);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(GIFT_NAME, this.giftName);
        data.put(GIFT_ID, this.giftId);
        data.put(GIFT_PRICE, this.giftPrice);
        data.put(GIFT_URL, this.giftUrl);

        return data;
    }
}
