/*
 * Pairs a customer id with a photo URL, both set once through the constructor.
 */
package com.melvovia.douxia.module.bean;

/**
 * 首页推荐视频的自定义对象
 */
public class RecommendBean {
    public String customerId;
    public String photoUrl;

    public RecommendBean(String customerId, String photoUrl) {
        this.customerId = customerId;
        this.photoUrl = photoUrl;
    }
}
