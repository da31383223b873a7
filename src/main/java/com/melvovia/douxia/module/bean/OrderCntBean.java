/*
 * Holds a single pendingNum count.
 */
package com.melvovia.douxia.module.bean;

public class OrderCntBean {

    /**
     * pendingNum : 0
     */

    public int pendingNum;
}
