/*
 * A plain holder of one wall entry; createTime stays text and is not parsed here.
 */
package com.melvovia.douxia.module.bean;

/**
 * One person on the wall, in HkWallBean's list and in the history ApiService's getWallMore pages by id.
 */
public class HkWallItemBean {
    public int id;
    public String nickName;
    public String headUrl;
    public String createTime;
}
