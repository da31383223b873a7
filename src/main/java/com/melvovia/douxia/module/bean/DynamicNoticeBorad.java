package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getNoticeBorad. No caller reads or sets its fields.
 */
public class DynamicNoticeBorad {
}
