/*
 * Stores one audio chat message: who it belongs to, the other party, its kind, its duration,
 * remote and local file paths, read and send state, a time and an extra text. getItemType combines
 * the msgType code with the isInMsg direction to give one of the TYPE_ view codes, so a multi-type
 * list can choose incoming or outgoing layouts for voice, gift and tip messages. Two messages are
 * equal when their id strings match, whatever their other fields hold. Each public field also has
 * a getter and a setter.
 */
package com.melvovia.douxia.module.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AudioMsgDB implements MultiItemEntity {

    /**
     * View codes from getItemType. Odd values are incoming and even values outgoing, with 0 as the
     * fallback for an unrecognized type.
     */
    public static final int TYPE_UNKNOW = 0;
    public static final int TYPE_IN_AUDIO = 1;              //  接收语音
    public static final int TYPE_OUT_AUDIO = 2;             //  发送语音
    public static final int TYPE_IN_GIFT = 3;               //  接收礼物
    public static final int TYPE_OUT_GIFT = 4;              //  发送礼物
    public static final int TYPE_IN_AUDIO_LIVE = 5;
    public static final int TYPE_OUT_AUDIO_LIVE = 6;
    public static final int TYPE_IN_AUDIO_TIPS = 7;         //  接收规则
    public static final int TYPE_OUT_AUDIO_TIPS = 8;        //  发送规则

    /**
     * msgType 0 maps to audio, 1 to gift and 3 to tips, and isInMsg chooses the in or out code.
     * For example, isInMsg true with msgType 1 returns TYPE_IN_GIFT (3), and isInMsg false with
     * msgType 3 returns TYPE_OUT_AUDIO_TIPS (8).
     */
    @Override
    public int getItemType() {

        // msgType: 0 语音, 1 礼物, 3 提示
        if (isInMsg) {         //  接收信息
            if (this.msgType == 0) {
                return TYPE_IN_AUDIO;
            }else if (this.msgType == 1) {
                return TYPE_IN_GIFT;
            }else if (this.msgType == 3) {
                return TYPE_IN_AUDIO_TIPS;
            }
        } else {
            if (this.msgType == 0) {
                return TYPE_OUT_AUDIO;
            }else if (this.msgType == 1) {
                return TYPE_OUT_GIFT;
            }else if (this.msgType == 3) {
                return TYPE_OUT_AUDIO_TIPS;
            }
        }
        // Any other msgType, such as 2, passes through both branches and returns TYPE_UNKNOW (0).
        return TYPE_UNKNOW;
    }

    /**
     * Compares only id. getClass is used rather than instanceof, so a subclass instance never
     * equals an AudioMsgDB.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AudioMsgDB audioMsgDB = (AudioMsgDB) o;

        // Throws NullPointerException if this message's id is null; if only the other id is null,
        // the result is false.
        return id.equals(audioMsgDB.id);
    }

    /**
     * Marker annotation with no members; SOURCE retention means it does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AUDIOMSGTYPE {
    }

    /**
     * The only field that equals compares.
     */
    public String id;

    public String customerId;              // 本人

    public String targetId;                //  聊天对象

    /**
     * Read by getItemType together with isInMsg.
     */
    public int msgType;                    //  消息类型

    public int msgDur;                     //  语音时长

    public boolean isInMsg;                //  是否收信息

    public long updateTime;                //  存储时间

    public String fileUrl;                 //  网络地址

    public String fileLocal;               //  本地地址

    public boolean isRead;                 //  是否已读

    public int sendStatus;                 //  发送状态

    public String msgExt;

    public boolean isShowTime;             //  是否显示时间

    public AudioMsgDB() {
    }

    /**
     * Sets every field, but isShowTime comes before msgExt here, the reverse of their declaration
     * order, so positional callers must follow this order.
     */
    public AudioMsgDB(String id, String customerId, String targetId,
                      int msgType, int msgDur, boolean isInMsg, long updateTime, String fileUrl, String fileLocal,
                      boolean isRead, int sendStatus, boolean isShowTime, String msgExt) {
        this.id = id;
        this.customerId = customerId;
        this.targetId = targetId;
        this.msgType = msgType;
        this.msgDur = msgDur;
        this.isInMsg = isInMsg;
        this.updateTime = updateTime;
        this.fileUrl = fileUrl;
        this.fileLocal = fileLocal;
        this.isRead = isRead;
        this.sendStatus = sendStatus;
        this.isShowTime = isShowTime;
        this.msgExt = msgExt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgDur() {
        return msgDur;
    }

    public void setMsgDur(int msgDur) {
        this.msgDur = msgDur;
    }

    /**
     * Boolean accessors use the getIs/setIs prefix instead of the isX form, following field names
     * that already start with is.
     */
    public boolean getIsInMsg() {
        return isInMsg;
    }

    public void setIsInMsg(boolean inMsg) {
        isInMsg = inMsg;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileLocal() {
        return fileLocal;
    }

    public void setFileLocal(String fileLocal) {
        this.fileLocal = fileLocal;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public String getMsgExt() {
        return msgExt;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }
}
