package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getVoiceSessionInfo, overVoiceSession. No caller reads or sets its fields.
 */
public class AudioLiveEndBean {
}
