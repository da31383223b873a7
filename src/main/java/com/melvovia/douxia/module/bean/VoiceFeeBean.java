/*
 * Holds a voice fee as a double, an int customer type code and a tip text.
 */
package com.melvovia.douxia.module.bean;

public class VoiceFeeBean {

    public String notChatHostTips;

    public double voiceCollectFees;

    public int voiceCustomerType;
}
