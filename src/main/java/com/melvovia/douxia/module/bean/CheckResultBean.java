package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getCheckHeadPhotoResult, getCheckUrlImResult, getCheckUrlMomentResult, getCheckUrlPhotoResult, getCheckUrlVideoResult, getValuableCheckUrlMomentResult. No caller reads or sets its fields.
 */
public class CheckResultBean {
}
