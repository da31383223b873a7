package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getChatConfig. No caller reads or sets its fields.
 */
public class ChatConfigBean {
}
