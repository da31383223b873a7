/*
 * Wraps the single status code of a goddess application.
 */
package com.melvovia.douxia.module.bean;

/**
 * State of the user's application to be listed as a goddess.
 */
public class ApplyGoddessBean {
    public int applyStatus;
}
