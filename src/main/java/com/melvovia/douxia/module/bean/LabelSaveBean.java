package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's saveLabel. No caller reads or sets its fields.
 */
public class LabelSaveBean {
}
