/*
 * Pairs a product id with the id of a saved delivery address.
 */
package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getExchangeNote: the product exchanged for notes and the address
 * it goes to.
 */
public class ExchangeNotePost {
    public int productId;
    public int addressId;

    /**
     * Stores both ids as given.
     */
    public ExchangeNotePost(int productId, int addressId) {
        this.productId = productId;
        this.addressId = addressId;
    }
}
