package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getAllLabels. No caller reads or sets its fields.
 */
public class LabelListBean {
}
