/*
 * Holds three strings for a message type, name and display text, filled either by the full
 * constructor or later on an empty instance.
 */
package com.melvovia.douxia.module.bean;

public class MsgLiveBean {

    public MsgLiveBean() {
    }

    public MsgLiveBean(String msgType, String msgName, String msgShow) {
        this.msgType = msgType;
        this.msgName = msgName;
        this.msgShow = msgShow;
    }

    public String msgType;
    public String msgName;
    public String msgShow;
}
