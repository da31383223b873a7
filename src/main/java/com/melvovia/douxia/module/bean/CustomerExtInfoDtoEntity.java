/*
 * Holds register and current city, signature and five int privacy flags;
 * CustomerInfoBean.setCustomerExtInfoDtoEntity copies all eight fields.
 */
package com.melvovia.douxia.module.bean;

public class CustomerExtInfoDtoEntity {
    public String registerCity;

    public int privateStatus;

    public String signature;

    public String currentCity;
    public int consumptionPrivateStatus;
    public int giftPrivateStatus;
    public int watchPrivateStatus;
    public int wealthPrivateStatus;
}
