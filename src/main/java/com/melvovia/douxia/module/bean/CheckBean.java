/*
 * Holds one string field, envClassifier, and nothing else.
 */
package com.melvovia.douxia.module.bean;

public class CheckBean {

    public String envClassifier;
}
