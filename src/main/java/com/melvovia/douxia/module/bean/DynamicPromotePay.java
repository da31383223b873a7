package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getPromoteDynamic, getPromotePerson. No caller reads or sets its fields.
 */
public class DynamicPromotePay {
}
