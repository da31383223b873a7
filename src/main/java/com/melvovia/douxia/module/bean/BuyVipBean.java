package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's buyVip. No caller reads or sets its fields.
 */
public class BuyVipBean {
}
