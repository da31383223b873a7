/*
 * Recommended anchors, each with name, id, age, city and head URL as strings.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RandomListBean {

    public List<HomeDataDtosBean> recommendAnchorList;

    public static class HomeDataDtosBean {
        public String nickName;
        public String customerId;
        public String age;
        public String currentCity;
        public String headUrl;
    }
}
