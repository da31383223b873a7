/*
 * Lists exchangeable products, each with an id, name, remark, price string, stock count, label and
 * image URL.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class NoteProductBean {

    public List<ProductListBean> productList;

    public static class ProductListBean {

        public int id;
        public String productName;
        public String remark;
        public String exchangeProductPrice;
        public int stock;
        public String label;
        public String imgUrl;

        @Override
        public String toString() {
            // Prints every field and quotes the strings, so a null prints as 'null', e.g.
            // ProductListBean{id=1, productName='x', remark='null', ...}.
            return "ProductListBean{" +
                    "id=" + id +
                    ", productName='" + productName + '\'' +
                    ", remark='" + remark + '\'' +
                    ", exchangeProductPrice='" + exchangeProductPrice + '\'' +
                    ", stock=" + stock +
                    ", label='" + label + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    '}';
        }
    }
}
