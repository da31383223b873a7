/*
 * Wraps a list of VIP products, each with an id, name, price, image and two description texts.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VipProductBean {

    public List<VipProductListBean> vipProductList;

    /**
     * The price is a string, so any numeric use must first parse it.
     */
    public static class VipProductListBean {

        public String description;
        public int id;
        public String vipBuyDescription;
        public String vipImageUrl;
        public String vipName;
        public String vipPrice;
    }
}
