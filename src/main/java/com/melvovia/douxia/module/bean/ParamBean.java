/*
 * A plain key and value pair of strings with no behaviour of its own.
 */
package com.melvovia.douxia.module.bean;

/**
 * 对应聊天信令消息的参数
 */
public class ParamBean {

    public String key;
    public String value;
}
