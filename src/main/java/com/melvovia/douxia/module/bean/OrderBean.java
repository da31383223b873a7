/*
 * Holds one order string, orderInfo, and nothing else.
 */
package com.melvovia.douxia.module.bean;

public class OrderBean {

    public String orderInfo;

}
