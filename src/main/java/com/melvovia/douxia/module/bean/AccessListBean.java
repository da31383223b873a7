package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getMyAccessList. No caller reads or sets its fields.
 */
public class AccessListBean {
}
