/*
 * Wraps the single share url returned for a dynamic.
 */
package com.melvovia.douxia.module.bean;

/**
 * The link to share a dynamic by (shareDynamic).
 */
public class DynamicShareBean {
    public String url;
}
