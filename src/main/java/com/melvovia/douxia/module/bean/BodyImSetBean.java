package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getImSettings. No caller reads or sets its fields.
 */
public class BodyImSetBean {
}
