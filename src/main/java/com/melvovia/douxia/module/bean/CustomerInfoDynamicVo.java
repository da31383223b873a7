/*
 * One dynamic post: creation time as a long, plus text and an image URL.
 */
package com.melvovia.douxia.module.bean;

public class CustomerInfoDynamicVo {

    public long createTime;
    public String text;
    public String imgUrl;
}
