package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getWallMore. No caller reads or sets its fields.
 */
public class HkWallItemBean {
}
