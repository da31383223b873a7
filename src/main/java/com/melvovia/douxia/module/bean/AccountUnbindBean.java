package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's unbindAccount. No caller reads or sets its fields.
 */
public class AccountUnbindBean {
}
