/*
 * Carries a single count, set at construction; 0 means nothing is unread.
 */
package com.melvovia.douxia.module.event;

/**
 * Unread count of the customer-service chat.
 */
public class KeFuUnReadCntEvent {

    public int unreadCnt;

    public KeFuUnReadCntEvent(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
