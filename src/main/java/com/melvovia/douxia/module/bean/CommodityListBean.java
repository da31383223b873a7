package com.melvovia.douxia.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityListBean {

    public List<WalletCommoditiesBean> walletCommodities;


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
}
