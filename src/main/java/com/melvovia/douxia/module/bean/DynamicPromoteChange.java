/*
 * Pairs an order number with the id of the dynamic to move into that order.
 */
package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's changePromoteDynamic: puts another dynamic into a promotion order
 * that has not started.
 */
public class DynamicPromoteChange {
    public String orderNo;
    public int dynamicId;

    /**
     * Stores both values as given.
     */
    public DynamicPromoteChange(String orderNo, int dynamicId) {
        this.orderNo = orderNo;
        this.dynamicId = dynamicId;
    }
}
