/*
 * Carries the customer id whose messages were deleted.
 */
package com.melvovia.douxia.module.bean;

/**
 * 批量删除消息
 */

public class RefreshMsgEvent {
    public String customerId;

    public RefreshMsgEvent(String customerId) {
        this.customerId = customerId;
    }

}
