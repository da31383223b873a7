/*
 * Holds four public string fields, all null until assigned.
 */
package com.melvovia.douxia.ui.mine.module;

public class RegisterPostBean {

    public String isImprove;
    public String token;
    public String customerId;
    public String hktc;

}
