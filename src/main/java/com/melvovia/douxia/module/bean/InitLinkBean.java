package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getInitLink, kept as MsApplication.initLink. No caller reads its
 * fields.
 */
public class InitLinkBean {
}
