/*
 * Withdrawal-page data: gains, balance, account and rule URL, all kept as strings, including
 * customerId.
 */
package com.melvovia.douxia.module.bean;

public class CashAlipayResponse {

    public String customerPhoneCheckStatus;
    public String gains;
    public String accountNo;
    public String gainsBal;
    public String ruleUrl;
    public String accountName;
    public String customerId;


}
