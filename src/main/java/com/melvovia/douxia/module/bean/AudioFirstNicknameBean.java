package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getVoiceFirstNickname. No caller reads or sets its fields.
 */
public class AudioFirstNicknameBean {
}
