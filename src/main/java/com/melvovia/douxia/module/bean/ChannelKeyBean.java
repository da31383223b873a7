package com.melvovia.douxia.module.bean;

/**
 * The video channel of a call.
 */
public class ChannelKeyBean {
    /**
     * Interval of the screenshot check during the call.
     */
    public int maxSeconds;
}
