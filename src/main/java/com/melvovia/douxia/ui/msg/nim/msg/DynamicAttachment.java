/*
 * Shares a post (title, photo, id, time) or a chat theme, plus the sender's sex, as a DYNAMIC_TYPE
 * message. The two constructors fill different fields and leave the rest null. packData writes
 * every field regardless, and parseData reads them all back, so absent strings come back null and
 * a missing sex reads as 0.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class DynamicAttachment extends CustomAttachment {

    /*
      动态信息，：动态标题，动态外链图片，动态标识，动态时间，性别
    */
    public String dynamicTitle;
    /**
     * Set only by the two-argument chat-theme constructor; the post constructor leaves it null.
     */
    public String chatThem;
    public String dynamicPhoto;
    public String dynamicId;
    public String dynamicTime;
    public int sex;

    public DynamicAttachment() {
        super(AttachmentType.DYNAMIC_TYPE);
    }

    //im聊天主题
    public DynamicAttachment( String chatThem, int sex) {
        this();
        this.chatThem = chatThem;
        this.sex = sex;
    }

    //动态
    public DynamicAttachment(String dynamicTitle, String dynamicId, String dynamicTime, String dynamicPhoto, int sex) {
        this();
        this.dynamicTitle = dynamicTitle;
        this.dynamicId = dynamicId;
        this.dynamicTime = dynamicTime;
        this.dynamicPhoto = dynamicPhoto;
        this.sex = sex;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.dynamicPhoto = data.getString("dynamicPhoto");
        this.dynamicId = data.getString("dynamicId");
        this.dynamicTitle = data.getString("dynamicTitle");
        this.chatThem = data.getString("chatThem");
        this.dynamicTime = data.getString("dynamicTime");
        // getIntValue gives 0 when sex is absent, so a stored 0 can't be told apart from an unset
        // value.
        this.sex = data.getIntValue("sex");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("dynamicPhoto", this.dynamicPhoto);
        data.put("dynamicId", this.dynamicId);
        data.put("dynamicTitle", this.dynamicTitle);
        data.put("chatThem", this.chatThem);
        data.put("dynamicTime", this.dynamicTime);
        data.put("sex", this.sex);
        return data;
    }


}
