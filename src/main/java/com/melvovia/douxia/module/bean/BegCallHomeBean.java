/*
 * Carries two prices, anchorPrice and goddessPrice, kept as strings rather than numbers.
 */
package com.melvovia.douxia.module.bean;

public class BegCallHomeBean {

    public String anchorPrice;
    public String goddessPrice;

}
