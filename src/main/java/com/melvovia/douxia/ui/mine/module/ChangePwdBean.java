/*
 * Holds three public string fields with no behavior, each null until assigned.
 */
package com.melvovia.douxia.ui.mine.module;

public class ChangePwdBean {

    public String isImprove;
    public String token;
    public String customerId;
}
