package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getGroupImHome. No caller reads or sets its fields.
 */
public class GroupIMTipsBean {
}
