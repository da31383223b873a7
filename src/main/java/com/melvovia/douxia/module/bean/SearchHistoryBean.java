/*
 * One stored search term; keyword holds the text as typed.
 */
package com.melvovia.douxia.module.bean;

/**
 * A keyword the user searched before.
 */
public class SearchHistoryBean {
    public String keyword;
}
