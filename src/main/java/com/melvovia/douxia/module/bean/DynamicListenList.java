package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDynamicVoiceListenList. No caller reads or sets its fields.
 */
public class DynamicListenList {
}
