/*
 * Holds three prices as strings, named help, myself and with.
 */
package com.melvovia.douxia.module.bean;

public class WallPriceBean {

    public String helpPrice;
    public String mySelfPrice;
    public String withPrice;
}
