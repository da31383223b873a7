/*
 * Holds a customer's VIP grade, pendant image URL and VIP status.
 */
package com.melvovia.douxia.module.bean;

public class VipCustomer {

    public int vipGrade;
    public String vipPhotoPendantUrl;
    public String vipStatus;
}
