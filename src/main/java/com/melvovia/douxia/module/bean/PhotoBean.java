/*
 * Pairs a photo URL with its md5 string; either constructor may be used.
 */
package com.melvovia.douxia.module.bean;

public class PhotoBean {
    /**
     * The empty-string default applies only through the no-arg constructor; the two-arg
     * constructor stores whatever it is given, null included.
     */
    public String md5 = "";
    public String url;

    public PhotoBean(String md5, String url) {
        this.md5 = md5;
        this.url = url;
    }

    public PhotoBean() {
    }

    @Override
    public String toString() {
        return "PhotoBean{" +
                "md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
