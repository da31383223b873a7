/*
 * Request body that pairs an image address and its md5 with a customer id and a session number;
 * the address and md5 sit inside imgUrl rather than as top-level fields.
 */
package com.melvovia.douxia.module.bean;

public class CheckVideoBean {

    private CheckInnerUrl imgUrl;
    private String customerId;
    private String sessionNo;

    public CheckVideoBean(String url, String customerId, String sessionNo, String md5) {
        this.imgUrl = new CheckInnerUrl(url, md5);
        this.customerId = customerId;
        this.sessionNo = sessionNo;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing CheckVideoBean; the
     * one-argument constructor leaves md5 null.
     */
    class CheckInnerUrl {
        public CheckInnerUrl(String url) {
            this.url = url;
        }

        public CheckInnerUrl(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String url;
        public String md5;
    }
}
