/*
 * Wraps a single public string field, envClassifier, which starts out null.
 */
package com.melvovia.douxia.ui.mine.module;

public class CheckBean {
    public String envClassifier;
}
