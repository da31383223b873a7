/*
 * Pairs a customer id with a boxed Long voice id; the no-arg constructor leaves both null.
 */
package com.melvovia.douxia.module.db;

public class VoiceChatListBean {

    public String customerId;
    /**
     * A boxed Long, so callers must check for null before unboxing.
     */
    public Long voiceId;

    public VoiceChatListBean(String customerId, Long voiceId) {
        this.customerId = customerId;
        this.voiceId = voiceId;
    }

    public VoiceChatListBean() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }
}
