package com.melvovia.douxia.module.event;

/**
 * Posted when a customer's guardian changed, so profiles reload.
 */
public class GuardianRefreshEvent {

    /**
     * The customer whose guardian changed; null when the poster does not set it.
     */
    public String customerId;
}
