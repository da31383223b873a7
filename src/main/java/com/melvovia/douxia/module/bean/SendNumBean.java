/*
 * Holds the sent-message count and its explanation text, both set in the constructor.
 */
package com.melvovia.douxia.module.bean;

/**
 * 已发送条数
 */
public class SendNumBean {
    public String sendNum; // 已发送条数
    public String sendTips; // 发送说明

    public SendNumBean(String sendNum, String sendTips) {
        this.sendNum = sendNum;
        this.sendTips = sendTips;
    }
}
