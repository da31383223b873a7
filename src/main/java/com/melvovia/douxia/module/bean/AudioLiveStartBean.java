package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's startVoiceSession, updateVoiceSession. No caller reads or sets its fields.
 */
public class AudioLiveStartBean {
}
