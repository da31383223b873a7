/*
 * Video call price, kept as a string as in the sample.
 */
package com.melvovia.douxia.module.bean;

public class VideoFeeBean {

    /**
     * price : 0.1
     */

    public String price;
}
