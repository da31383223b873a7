/*
 * A prop item with a key, a name, an image, a validity period and a price.
 */
package com.melvovia.douxia.module.bean;

/**
 * 道具
 *
 */

public class PropsBean {

    public String propsUniqueKey;
    public String propsName;
    public String propsImgUrl;
    public String validityDay;
    public double propsPrice;
}
