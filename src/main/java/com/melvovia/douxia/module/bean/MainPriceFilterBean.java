/*
 * Describes one price filter option: a display label with an int start and end bound, all set
 * through the constructor.
 */
package com.melvovia.douxia.module.bean;

/**
 * 每日推荐 价格筛选bean
 */
public class MainPriceFilterBean {

    /**
     * price : 全部
     * priceStart : 1
     * priceEnd : 1
     */

    public String price;
    public int priceStart;
    public int priceEnd;

    public MainPriceFilterBean(String price, int priceStart, int priceEnd) {
        this.price = price;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
    }

}
