/*
 * Tip message of IM_TIPS_TYPE carrying a type string and a text. packData and parseData map both
 * under msgType and msgText, the same JSON layout as LiveAttachment and SystemLogAttachment; only
 * the type code differs.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 本地自定义Tips消息
 */
public class IMTipsAttachment extends CustomAttachment {

    public String msgType;
    public String msgText;

    public IMTipsAttachment() {
        super(AttachmentType.IM_TIPS_TYPE);
    }

    /**
     * @param msgType 消息类型
     * @param msgText 根据不同消息类型，发不同的消息text
     */
    public IMTipsAttachment(String msgType, String msgText) {
        this();
        this.msgType = msgType;
        this.msgText = msgText;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Both keys are read as strings, and an absent key gives null.
        this.msgType = data.getString("msgType");
        this.msgText = data.getString("msgText");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgType", this.msgType);
        data.put("msgText", this.msgText);
        return data;
    }


    @Override
    public String toString() {
        return "LiveAttachment{" +
                "msgType='" + msgType + '\'' +
                ", msgText='" + msgText + '\'' +
                '}';
    }
}
