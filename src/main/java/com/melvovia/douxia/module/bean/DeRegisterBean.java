package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's applyDeregister, cancelDeregister. No caller reads or sets its fields.
 */
public class DeRegisterBean {
}
