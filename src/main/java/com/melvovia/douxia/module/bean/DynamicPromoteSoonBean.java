package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getPromoteSoon. No caller reads or sets its fields.
 */
public class DynamicPromoteSoonBean {
}
