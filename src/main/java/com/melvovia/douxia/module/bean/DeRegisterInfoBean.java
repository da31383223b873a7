package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDeregisterStatus. No caller reads or sets its fields.
 */
public class DeRegisterInfoBean {
}
