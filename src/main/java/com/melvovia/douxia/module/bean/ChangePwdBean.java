/*
 * Password-change result with customer id, isImprove flag text and a token, all strings.
 */
package com.melvovia.douxia.module.bean;

public class ChangePwdBean {
    public String customerId;
    public String isImprove;
    public String token;

}
