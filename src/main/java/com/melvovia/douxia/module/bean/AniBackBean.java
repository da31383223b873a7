package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getFeed, getUseProps. No caller reads or sets its fields.
 */
public class AniBackBean {
}
