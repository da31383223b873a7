/*
 * Animated sticker or face message of GIF_TYPE whose msg_data has two shapes, chosen by
 * txt_msg_type. For WEBTYPE it is an object holding id, height, width, sticker URL and an is_gif
 * flag; for any other type it is a face array. parseData fills either the flat fields plus
 * mGifObject, or mJsonFaceMsg. packData rebuilds msg_data from the flat fields for WEBTYPE and
 * from mJsonFaceMsg otherwise. A zero height or width becomes 80 in the flat fields, both in the
 * constructor and when parsing a WEBTYPE body.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class GifAttachment extends CustomAttachment {

    private final String GIF_NAME = "gif_name";
    private final String MSG_DATA = "msg_data";
    private final String TXT_MSGTYPE = "txt_msg_type";
    private final String DATA_ID = "data_id";
    private final String GIF_H = "h";
    private final String GIF_W = "w";
    private final String STICKER_URL = "sticker_url";
    private final String IS_GIF = "is_gif";
    /**
     * Values of txt_msg_type. Only WEBTYPE is tested, so any other value, including null, takes
     * the face-array path.
     */
    public static final String WEBTYPE = "webtype";
    public static final String FACETYPE = "facetype";

    public String msgType;//txt_msg_type
    public String gifName;//gif_name
    public String gifId;//data_id
    public int gifHeight;//h
    public int gifWidth;//w
    public String stickerUrl;//sticker_url
    public int isGif;//is_gif
    /**
     * Set by the constructor and by parsing a WEBTYPE body; packData never reads it.
     */
    public JSONObject mGifObject;//msg_data 为webtype时
    /**
     * Held as an org.json array rather than fastjson, so it is converted through its text form on
     * parse and on pack.
     */
    public JSONArray mJsonFaceMsg;//msg_data 为facetype时

    public GifAttachment() {
        super(AttachmentType.GIF_TYPE);
    }

    public GifAttachment(String msgType, String gifName, String gifId,
                         int gifHeight, int gifWidth, String stickerUrl, int isGif) {
        this();
        this.msgType = msgType;
        this.gifName = gifName;
        this.gifId = gifId;
        this.gifHeight = gifHeight;
        this.gifWidth = gifWidth;
        // Example: gifHeight 0 and gifWidth 120 give the fields 80 and 120.
        if (gifHeight == 0) {
            this.gifHeight = 80;
        }
        if (gifWidth == 0) {
            this.gifWidth = 80;
        }
        this.stickerUrl = stickerUrl;
        this.isGif = isGif;

        // 这里写入的是传入的原始宽高
        mGifObject = new JSONObject();
        mGifObject.put(DATA_ID, this.gifId);
        mGifObject.put(GIF_H, gifHeight);
        mGifObject.put(GIF_W, gifWidth);
        mGifObject.put(STICKER_URL, this.stickerUrl);
        mGifObject.put(IS_GIF, this.isGif);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.msgType = data.getString(TXT_MSGTYPE);
        this.gifName = data.getString(GIF_NAME);
        //根据不同的消息类型，解析不同的消息内容
        if (WEBTYPE.equals(this.msgType)) {
            // A missing msg_data object leaves every flat field at its default and mGifObject
            // null.
            mGifObject = data.getJSONObject(MSG_DATA);
            if (mGifObject != null) {
                this.gifId = mGifObject.getString(DATA_ID);
                this.gifHeight = mGifObject.getIntValue(GIF_H);
                this.gifWidth = mGifObject.getIntValue(GIF_W);
                if (gifHeight == 0) {
                    this.gifHeight = 80;
                }
                if (gifWidth == 0) {
                    this.gifWidth = 80;
                }
                this.stickerUrl = mGifObject.getString(STICKER_URL);
                this.isGif = mGifObject.getIntValue(IS_GIF);
            }
        } else {
            // On the face path the fastjson array is serialized and then parsed again as an
            // org.json JSONArray.
            String temp = data.getJSONArray(MSG_DATA).toJSONString();
            try {
                mJsonFaceMsg = new JSONArray(temp);
            } catch (JSONException e) {
                // On a JSONException, mJsonFaceMsg keeps its previous value, which is null for a
                // fresh attachment, and packData then writes the fixed fallback.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(TXT_MSGTYPE, this.msgType);
        data.put(GIF_NAME, this.gifName);
        //根据不同的消息类型，打包不同的消息内容
        if (WEBTYPE.equals(this.msgType)) {
            // Built from the defaulted fields, so a message constructed with height 0 packs h as
            // 80 even though mGifObject holds 0.
            JSONObject jsonData = new JSONObject();
            jsonData.put(DATA_ID, this.gifId);
            jsonData.put(GIF_H, this.gifHeight);
            jsonData.put(GIF_W, this.gifWidth);
            jsonData.put(STICKER_URL, this.stickerUrl);
            jsonData.put(IS_GIF, this.isGif);
            data.put(MSG_DATA, jsonData);
        } else if (mJsonFaceMsg != null) {
            // Converted back from org.json text into fastjson so it can nest inside data.
            data.put(MSG_DATA, com.alibaba.fastjson.JSONArray.parseArray(mJsonFaceMsg.toString()));
        } else {
            com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONArray jsonDataArray = new com.alibaba.fastjson.JSONArray();
            // Without a face array in mJsonFaceMsg, face messages are packed as the fixed
            // [["2"]].
            jsonArray.add("2");
            jsonDataArray.add(jsonArray);
            data.put(MSG_DATA, jsonDataArray);
        }

        return data;
    }

}
