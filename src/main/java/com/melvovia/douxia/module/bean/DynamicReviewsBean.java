package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getChickenSoupCommentList. No caller reads or sets its fields.
 */
public class DynamicReviewsBean {
}
