package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getQuotesShareSuccess. No caller reads its fields.
 */
public class HkQuoShareBean {
}
