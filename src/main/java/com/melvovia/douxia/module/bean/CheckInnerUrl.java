/*
 * Pairs a url with an optional md5 value; build it from the url alone or from both.
 */
package com.melvovia.douxia.module.bean;

/**
 * The url (with an optional md5) that CheckUrlBean sends under imgUrl.
 */
public class CheckInnerUrl {
    public String url;
    public String md5;

    /**
     * md5 stays null with this constructor.
     */
    public CheckInnerUrl(String url) {
        this.url = url;
    }

    /**
     * Stores both values as given; neither is checked.
     */
    public CheckInnerUrl(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }
}
