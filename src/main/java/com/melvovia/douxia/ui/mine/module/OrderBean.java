/*
 * Holds a single public string, orderInfo, which is null until assigned.
 */
package com.melvovia.douxia.ui.mine.module;

public class OrderBean {

    public String orderInfo;
}
