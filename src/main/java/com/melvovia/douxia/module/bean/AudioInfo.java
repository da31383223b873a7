package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getVoiceCustomerSettingMyInfo. No caller reads or sets its fields.
 */
public class AudioInfo {
}
