/*
 * Holds a sticker message's two fields: parseData fills them from the JSON data and packData
 * writes them under the same two keys, so packing and then parsing gives back the same values. The
 * no-argument constructor, which the two-argument one chains to, fixes the type to STICKER_TYPE.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * Sticker body: the sticker set (catalog) and the sticker's name in it. Missing keys read as null.
 */
public class StickerAttachment extends CustomAttachment {

    private final String KEY_CATALOG = "catalog";
    private final String KEY_CHARTLET = "chartlet";

    public String catalog;
    public String chartlet;

    public StickerAttachment() {
        super(AttachmentType.STICKER_TYPE);
    }

    public StickerAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.catalog = data.getString(KEY_CATALOG);
        this.chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CATALOG, this.catalog);
        data.put(KEY_CHARTLET, this.chartlet);
        return data;
    }
}
