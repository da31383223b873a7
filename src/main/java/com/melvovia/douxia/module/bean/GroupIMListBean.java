package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getGroupImContentList. No caller reads or sets its fields.
 */
public class GroupIMListBean {
}
