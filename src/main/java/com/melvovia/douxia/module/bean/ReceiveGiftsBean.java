/*
 * Image URL with a count kept as a string.
 */
package com.melvovia.douxia.module.bean;

public class ReceiveGiftsBean {


    public String imgUrl;
    public String num;
}
