/*
 * Fallback for unknown type codes. It keeps the data object as JSON text in content and parses
 * that text again when the message is packed.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Returns null when the text doesn't parse, and the packed message then has no data key.
        JSONObject jsonObject=null;
        try {
            jsonObject=JSONObject.parseObject(content);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public String getContent() {
        return content;
    }
}
