/*
 * Carries, as an event, a customer id and the new follow state.
 */
package com.melvovia.douxia.module.bean;

/**
 * Posted when the user followed (isFollow true) or unfollowed a customer from a dynamic.
 */
public class FollowTrendEvent {

    public int customerId;
    public boolean isFollow;

    /**
     * Stores both values as given; false means the customer was unfollowed.
     */
    public FollowTrendEvent(int customerId, boolean isFollow) {
        this.customerId = customerId;
        this.isFollow = isFollow;
    }
}
