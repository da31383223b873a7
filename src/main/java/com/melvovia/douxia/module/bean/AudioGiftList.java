package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getVoiceGiftList. No caller reads or sets its fields.
 */
public class AudioGiftList {
}
