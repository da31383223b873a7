/*
 * Request body that wraps one image address, with or without an md5, in a nested imgUrl object.
 */
package com.melvovia.douxia.module.bean;

public class CheckUrlBean {

    private CheckInnerUrl imgUrl;

    public CheckUrlBean(String url) {
        this.imgUrl = new CheckInnerUrl(url);
    }

    public CheckUrlBean(String url, String md5) {
        this.imgUrl = new CheckInnerUrl(url, md5);
    }
}
