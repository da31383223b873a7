/*
 * Carries call set-up data (channel name, key, session token, call id and three int flags) as a
 * message of type CALL_TYPE. packData writes the fields into a JSON object, which
 * CustomAttachment.toJson wraps with the type code, and parseData reads the same keys back when
 * CustomAttachParser rebuilds a received message. targetId is set only through the constructor and
 * never enters the JSON, so a parsed attachment has it null.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class CallAttachment extends CustomAttachment {

    //上传处理的callId
    private final String CALL_ID = "callId";
    /**
     * JSON keys shared by parseData and packData; each field must use the same key in both
     * methods, or its value is lost on the round trip.
     */
    private final String CHANNEL_NAME = "channelName";
    private final String SESSION_TOKEN = "sessionToken";
    private final String CHANNEL_KEY = "channelKey";
    private final String IS_BUSY = "isBusy";
    private final String IS_VIDEO = "isVideo";
    private final String IS_INVITE = "isInvite";

    public String channelName;
    /**
     * Neither packed nor parsed, so this value exists only on the instance that was constructed
     * with it.
     */
    public String targetId;
    public String channelKey;
    public String sessionToken;
    public String callId;
    /**
     * The three flags are ints, not booleans; parseData reads them with getIntValue, so a missing
     * key reads as 0.
     */
    public int isInvite;
    public int isBusy;
    public int isVideo;

    public CallAttachment() {
        super(AttachmentType.CALL_TYPE);
    }

    public CallAttachment(String name, String targetId, String channelKey, String sessionToken, String callId, int isInvite, int isBusy, int isVideo) {
        this();
        this.channelName = name;
        this.targetId = targetId;
        this.channelKey = channelKey;
        this.sessionToken = sessionToken;
        this.callId = callId;
        this.isInvite = isInvite;
        this.isBusy = isBusy;
        this.isVideo = isVideo;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.callId = data.getString(CALL_ID);
        this.channelName = data.getString(CHANNEL_NAME);
        this.sessionToken = data.getString(SESSION_TOKEN);
        this.channelKey = data.getString(CHANNEL_KEY);
        this.isBusy = data.getIntValue(IS_BUSY);
        this.isVideo = data.getIntValue(IS_VIDEO);
        this.isInvite = data.getIntValue(IS_INVITE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(CALL_ID, this.callId);
        data.put(CHANNEL_NAME, this.channelName);
        data.put(SESSION_TOKEN, this.sessionToken);
        data.put(CHANNEL_KEY, this.channelKey);
        data.put(IS_BUSY, this.isBusy);
        data.put(IS_VIDEO, this.isVideo);
        data.put(IS_INVITE, this.isInvite);

        return data;
    }


    @Override
    public String toString() {
        return "CallAttachment{" +
                "channelName='" + channelName + '\'' +
                ", targetId='" + targetId + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", callId='" + callId + '\'' +
                ", isInvite=" + isInvite +
                ", isBusy=" + isBusy +
                ", isVideo=" + isVideo +
                '}';
    }
}
