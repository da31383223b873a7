package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDynamicLikeList. No caller reads or sets its fields.
 */
public class DynamicLikeList {
}
