/*
 * Gift-sending message of GIFT_TYPE holding the gift's name, id, price, status, URL, count and a
 * user id under rewUid, all as strings. packData and parseData use the same seven keys, so each
 * field comes back from a round trip. Price and count stay text and are never converted to numbers
 * here.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class GiftAttachment extends CustomAttachment {

    private final String GIFT_NAME = "giftName";
    private final String GIFT_ID = "giftId";
    private final String GIFT_PRICE = "giftPrice";
    private final String GIFT_STATUS = "giftStatus";
    private final String GIFT_URL = "giftUrl";
    private final String REW_UID = "rewUid";
    private final String GIFT_NUM = "giftNum";

    /*
    * 礼物名称，礼物id，礼物价格，送礼物标识，礼物外链，送礼物人的ｉｄ，礼物数量
    * */
    public String giftName;
    public String giftId;
    public String giftPrice;
    public String giftStatus;
    public String giftUrl;
    public String rewUid;
    public String giftNum;

    public GiftAttachment() {
        super(AttachmentType.GIFT_TYPE);
    }

    /**
     * Leaves giftNum null, which parses back as null.
     */
    public GiftAttachment(String giftName, String giftId, String giftPrice, String status, String url, String rewUid) {
        this();
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftStatus = status;
        this.giftUrl = url;
        this.rewUid = rewUid;
    }

    /**
     * Unlike the six-argument form, this one takes giftNum before rewUid; both are strings, so
     * swapped arguments compile silently.
     */
    public GiftAttachment(String giftName, String giftId, String giftPrice, String status, String url, String giftNum, String rewUid) {
        this();
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftStatus = status;
        this.giftUrl = url;
        this.giftNum = giftNum;
        this.rewUid = rewUid;
    }


    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for absent keys, so a body without giftNum parses with giftNum
        // null.
        this.giftName = data.getString(GIFT_NAME);
        this.giftId = data.getString(GIFT_ID);
        this.giftPrice = data.getString(GIFT_PRICE);
        this.giftStatus = data.getString(GIFT_STATUS);
        this.giftUrl = data.getString(GIFT_URL);
        this.rewUid = data.getString(REW_UID);
        this.giftNum = data.getString(GIFT_NUM);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(GIFT_NAME, this.giftName);
        data.put(GIFT_ID, this.giftId);
        data.put(GIFT_PRICE, this.giftPrice);
        data.put(GIFT_STATUS, this.giftStatus);
        data.put(GIFT_URL, this.giftUrl);
        data.put(REW_UID, this.rewUid);
        data.put(GIFT_NUM, this.giftNum);

        return data;
    }
}
