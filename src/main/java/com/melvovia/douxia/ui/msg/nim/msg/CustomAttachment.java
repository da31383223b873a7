/*
 * Base for the custom message attachments. It holds the type code, passes incoming data to the
 * subclass's parseData, and wraps the subclass's packData output with the type through
 * CustomAttachParser.packData.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * ***************************** 解析附件 ********************************
     */

    public void fromJson(JSONObject data) {
        // Subclasses read data without null checks and rely on this guard; a missing data object
        // leaves their fields untouched.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }


    /**
     * ***************************** 子类实现 ********************************
     */

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
