package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityListBean {

    public List<WalletCommoditiesBean> walletCommodities;
    public List<ListEntity> list;


    public static class WalletCommoditiesBean {

        public int id;
        public String name;
        /**
         * price is an int while coin and coinPresent are doubles.
         */
        public int price;
        public String imgurl;
        public double coin;
        public double coinPresent;
        public String priceUnit;
        public String coinUnit;
        public String sortId;
        public String description;
        /**
         * Gson reads the JSON key "new" into newX, since new is a Java keyword.
         */
        @SerializedName("new")
        public boolean newX;
        public int isDel;
        public int payMode;
        public int tapechatNum;
    }

    /**
     * A recharge option of the recharge screen. price is text, e.g. "6.0".
     */
    public static class ListEntity {
        public int id;
        public String price;
        public double coin;
        public double coinPresent;
        public String coinUnit;
        public int tapechatNum;
        /**
         * The payment it is offered for (the screen lists one mode at a time).
         */
        public int payMode;
    }
}
