/*
 * Has no fields or behavior; an instance carries nothing but its type.
 */
package com.melvovia.douxia.module.bean;

public class WillStartLive {

    public WillStartLive() {
    }
}
