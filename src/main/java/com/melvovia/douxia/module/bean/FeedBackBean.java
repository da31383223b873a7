package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getFeedback. No caller reads or sets its fields.
 */
public class FeedBackBean {
}
