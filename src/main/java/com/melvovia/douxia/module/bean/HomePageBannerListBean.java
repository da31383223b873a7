/*
 * A plain holder of one banner; redirectType chooses how redirectUrl is used, and param is a JSON
 * string that only type 3 reads.
 */
package com.melvovia.douxia.module.bean;

/**
 * One banner page. redirectType 2 opens redirectUrl in a web view; 3 launches redirectUrl as a
 * class name, with param (a JSON array of ParamBean key/value pairs) as String extras.
 */
public class HomePageBannerListBean {
    public String imgUrl;
    public String title;
    public String description;
    public int redirectType;
    public String redirectUrl;
    public String param;
}
