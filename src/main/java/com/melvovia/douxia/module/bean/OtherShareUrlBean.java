/*
 * Holds one url string in a public field.
 */
package com.melvovia.douxia.module.bean;

public class OtherShareUrlBean {

    /**
     * url : 跳转链接
     */

    public String url;
}
