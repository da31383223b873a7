package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getTrendRecommendVoiceUrl (paying to listen to an audio dynamic). No caller reads its fields.
 */
public class DynamicListenerBean {
}
