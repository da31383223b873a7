/*
 * Lists the user's note exchanges; each record holds the product, its price, the status and the
 * receiver's name, phone and address, plus the express details.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * The user's note exchanges (getHistoryList).
 */
public class ExchangeHistoryBean {

    public List<ProductHistoryBean> productHistoryList;

    /**
     * One exchange of notes for a product and where it was sent.
     */
    public static class ProductHistoryBean {
        /**
         * 1: in progress; 2: done; 3: failed.
         */
        public int exchangeStatus;
        public String productName;
        /**
         * Creation time, kept as text.
         */
        public String createTime;
        /**
         * The price in notes, as a whole number.
         */
        public int exchangePrice;
        public String receiveName;
        public String mobile;
        public String addressDetail;
        public String expressNo;
        public String expressName;
    }
}
