package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's fetchChatDynamicData. No caller reads or sets its fields.
 */
public class ChatDynamicBean {
}
