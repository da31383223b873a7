package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDynamicPrepare. No caller reads or sets its fields.
 */
public class DynamicPrepareBean {
}
