/*
 * Lists the promotion products on sale; each entry gives its id, name, what it promotes, where it
 * shows, for how many days and at what price.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getAdPromoteProductList: the promotions on sale
 * (read by DynamicPromotionActivity).
 */
public class AdPromoteProductList {

    public List<PromoteProductBean> productList;

    public static class PromoteProductBean {
        public int id;
        public String productName;
        /**
         * 1: promotes a dynamic; 2: promotes the customer.
         */
        public int promotePlateType;
        /**
         * Where the promotion shows, as text.
         */
        public String promotePosition;
        /**
         * Length of the promotion as a whole number of days.
         */
        public int promoteDays;
        /**
         * The price as text, in yuan.
         */
        public String price;
    }
}
