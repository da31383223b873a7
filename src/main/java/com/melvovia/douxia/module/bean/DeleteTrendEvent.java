/*
 * Carries, as an event, the list position of a deleted dynamic.
 */
package com.melvovia.douxia.module.bean;

/**
 * Posted when the dynamic at position was deleted.
 */
public class DeleteTrendEvent {

    public int position;

    public DeleteTrendEvent(int position) {
        this.position = position;
    }
}
