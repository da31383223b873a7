package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getWallIndex. No caller reads or sets its fields.
 */
public class HkWallBean {
}
