/*
 * Live-room message of LIVE_TYPE with a msgType string and a msgText string. Its JSON body has the
 * same two keys as the tips and system log attachments, so only the type code written by
 * CustomAttachment.toJson tells them apart.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播间消息
 */
public class LiveAttachment extends CustomAttachment {

    public String msgType;
    public String msgText;

    public LiveAttachment() {
        super(AttachmentType.LIVE_TYPE);
    }

    /**
     * @param msgType 消息类型
     * @param msgText 根据不同消息类型，发不同的消息text
     */
    public LiveAttachment(String msgType, String msgText) {
        this();
        this.msgType = msgType;
        this.msgText = msgText;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys read back as null.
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
