/*
 * Call set-up message of MEET_TYPE with the same fields and JSON keys as CallAttachment, plus
 * begNo. packData writes callId, begNo, the channel data and the three int flags, and parseData
 * reads them back. On the wire the two classes differ only in type code and the begNo key.
 * targetId is filled only by the constructor and never enters the JSON.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

public class MeetAttachment extends CustomAttachment {

    //上传处理的callId
    private final String CALL_ID = "callId";
    /**
     * Key strings must match between parseData and packData; renaming one stops messages packed
     * with the old key from being read.
     */
    private final String BEG_NO = "begNo";
    private final String CHANNEL_NAME = "channelName";
    private final String SESSION_TOKEN = "sessionToken";
    private final String CHANNEL_KEY = "channelKey";
    private final String IS_BUSY = "isBusy";
    private final String IS_VIDEO = "isVideo";
    private final String IS_INVITE = "isInvite";

    public String channelName;
    public String targetId;
    public String channelKey;
    public String sessionToken;
    public String callId;
    /**
     * Flags are ints read with getIntValue, so absent keys give 0.
     */
    public int isInvite;
    public int isBusy;
    public int isVideo;
    public String begNo;

    public MeetAttachment() {
        super(AttachmentType.MEET_TYPE);
    }

    /**
     * begNo comes after callId and before the int flags, an argument order that differs from
     * CallAttachment's constructor.
     */
    public MeetAttachment(String name, String targetId, String channelKey, String sessionToken,
                          String callId,String begNo, int isInvite, int isBusy, int isVideo) {
        this();
        this.channelName = name;
        this.targetId = targetId;
        this.channelKey = channelKey;
        this.sessionToken = sessionToken;
        this.callId = callId;
        this.isInvite = isInvite;
        this.isBusy = isBusy;
        this.isVideo = isVideo;
        this.begNo = begNo;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.callId = data.getString(CALL_ID);
        // begNo is a string; getString returns null when the key is absent.
        this.begNo = data.getString(BEG_NO);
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
        data.put(BEG_NO, this.begNo);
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
