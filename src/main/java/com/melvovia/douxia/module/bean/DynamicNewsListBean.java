package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDynamicNewsList. No caller reads or sets its fields.
 */
public class DynamicNewsListBean {
}
