/*
 * Status record of one video call between customerId and opCustomerId. It holds call and channel
 * identifiers, a start, update and over stage each made of a long time and an info string, and
 * agoraCode. Values arrive either all at once through the twelve-argument constructor or one at a
 * time through the no-argument constructor and the setters. toString prints every field.
 */
package com.melvovia.douxia.module.bean;

/**
 * 视频通话状态
 */
public class VideoStatus {

    /**
     * customerId : string
     * opCustomerId : string
     * callId : string
     * channelKey : string
     * channelName : string
     * startInfo : string
     * updateInfo : string
     * overInfo : string
     * agoraCode : string
     * startTime : 0
     * updateTime : 0
     * overTime : 0
     */

    public String customerId;
    public String opCustomerId;
    public String callId;
    public String channelKey;
    public String channelName;
    public String startInfo;
    public String updateInfo;
    public String overInfo;
    public String agoraCode;
    public long startTime;
    public long updateTime;
    public long overTime;

    /**
     * The parameter order pairs each time with its info string (startTime, startInfo, updateTime,
     * updateInfo, overTime, overInfo), unlike the field order. Callers must follow it, because
     * swapping two adjacent String arguments still compiles.
     */
    public VideoStatus(String customerId, String opCustomerId, String callId, String channelKey, String channelName, long startTime, String startInfo, long updateTime, String updateInfo, long overTime, String overInfo, String agoraCode) {
        this.customerId = customerId;
        this.opCustomerId = opCustomerId;
        this.callId = callId;
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.startTime = startTime;
        this.startInfo = startInfo;
        this.updateTime = updateTime;
        this.updateInfo = updateInfo;
        this.overTime = overTime;
        this.overInfo = overInfo;
        this.agoraCode = agoraCode;
    }

    /**
     * Leaves the strings null and the times 0 for the setters to fill.
     */
    public VideoStatus() {
    }

    /**
     * Plain accessors over public fields, so reading a field directly gives the same value.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOpCustomerId() {
        return opCustomerId;
    }

    public void setOpCustomerId(String opCustomerId) {
        this.opCustomerId = opCustomerId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Times are longs with no unit conversion; whatever is stored comes back unchanged.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartInfo() {
        return startInfo;
    }

    public void setStartInfo(String startInfo) {
        this.startInfo = startInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getOverInfo() {
        return overInfo;
    }

    public void setOverInfo(String overInfo) {
        this.overInfo = overInfo;
    }

    /**
     * agoraCode is stored and returned as given, with no interpretation here.
     */
    public String getAgoraCode() {
        return agoraCode;
    }

    public void setAgoraCode(String agoraCode) {
        this.agoraCode = agoraCode;
    }

    /**
     * Wraps strings in single quotes and prints times bare, so a null field shows as
     * callId='null'.
     */
    @Override
    public String toString() {
        return "VideoStatus{" +
                "customerId='" + customerId + '\'' +
                ", opCustomerId='" + opCustomerId + '\'' +
                ", callId='" + callId + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", startTime=" + startTime +
                ", startInfo='" + startInfo + '\'' +
                ", updateTime=" + updateTime +
                ", updateInfo='" + updateInfo + '\'' +
                ", overTime=" + overTime +
                ", overInfo='" + overInfo + '\'' +
                ", agoraCode='" + agoraCode + '\'' +
                '}';
    }
}
