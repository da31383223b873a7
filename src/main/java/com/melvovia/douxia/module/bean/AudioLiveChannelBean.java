package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's cancelVoiceSession, getVoiceChannelKey. No caller reads or sets its fields.
 */
public class AudioLiveChannelBean {
}
