/*
 * Holds a bill's header image URL, type text, customer id, remarks and a fractional service fee.
 */
package com.melvovia.douxia.module.bean;

public class OrderDetailBean {

    /**
     * billHeadViewImageUrl :
     * billTypeText :
     * customerId :
     * remarks :
     * serviceFee : 0.45
     */

    public String billHeadViewImageUrl;
    public String billTypeText;
    public String customerId;
    public String remarks;
    public double serviceFee;
}
