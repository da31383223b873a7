/*
 * Holds a group number and its join key, both as strings.
 */
package com.melvovia.douxia.module.bean;

/**
 * 获取官方群号信息
 */
public class QQGroupBean {

    public String qqGroupNo;
    public String qqGroupKey;

}
