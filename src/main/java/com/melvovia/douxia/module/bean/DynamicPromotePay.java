/*
 * Bundles the product bought, the dynamic it promotes and the city where it shows.
 */
package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getPromoteDynamic, getPromotePerson: the promotion bought and, for
 * a dynamic's promotion, the dynamic.
 */
public class DynamicPromotePay {
    public int productId;
    /**
     * 0 for a promotion of the customer.
     */
    public int dynamicId;
    public String promoteCity;

    /**
     * Stores the arguments as given, e.g. productId 3, dynamicId 0 and a city for a customer's
     * promotion.
     */
    public DynamicPromotePay(int productId, int dynamicId, String promoteCity) {
        this.productId = productId;
        this.dynamicId = dynamicId;
        this.promoteCity = promoteCity;
    }
}
