/*
 * Registration result with id, token and two flag strings.
 */
package com.melvovia.douxia.module.bean;

public class RegisterPostBean {
    public String customerId;
    public String hktc;
    public String isImprove;
    public String token;
}
