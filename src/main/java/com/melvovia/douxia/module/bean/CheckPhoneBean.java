package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's checkPhone. No caller reads or sets its fields.
 */
public class CheckPhoneBean {
}
