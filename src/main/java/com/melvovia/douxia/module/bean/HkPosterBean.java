package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getPosterList. No caller reads or sets its fields.
 */
public class HkPosterBean {
}
