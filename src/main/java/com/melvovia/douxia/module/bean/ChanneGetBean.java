/*
 * Session data for a call: Agora channel name and key, duration, session number and token.
 */
package com.melvovia.douxia.module.bean;

public class ChanneGetBean {
    public String agoraChannel;
    public String agoraChannelKey;
    public String callDuration;
    public String sessionNo;
    public String sessionToken;
}
