package com.melvovia.douxia.util.pay;

/**
 * The outcome of a payment.
 */
public interface PayCallback {

    /** The payment went through. */
    void onSuccess();

    /**
     * The payment did not go through; code is the channel's result code ("6001" means the user
     * cancelled).
     */
    void onError(String code);
}
