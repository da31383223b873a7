/*
 * One gift entry: name, image address, price as a double, id and count.
 */
package com.melvovia.douxia.module.bean;

public class CustomerGiftBean {

    
    public String giftName;
    public String imgUrl;
    public double giftPrice;
    public int giftId;
    public int giftCount;
}
