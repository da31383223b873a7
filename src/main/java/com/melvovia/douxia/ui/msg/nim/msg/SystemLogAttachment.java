/*
 * System log entry of SYSTEM_LOG_TYPE holding a msgType string and a msgText string. Its JSON body
 * is the same two-key object the live and tips attachments use, so only the type code sends a
 * message to this class in CustomAttachParser.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 系统日志
 */
public class SystemLogAttachment extends CustomAttachment {

    public String msgType;
    public String msgText;

    public SystemLogAttachment() {
        super(AttachmentType.SYSTEM_LOG_TYPE);
    }

    /**
     * @param msgType 消息类型
     * @param msgText 根据不同消息类型，发不同的消息text
     */
    public SystemLogAttachment(String msgType, String msgText) {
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
