/*
 * Pairs a photo URL with a number; its only constructor sets both.
 */
package com.melvovia.douxia.module.bean;

public class CustomerGuardianBean {

    public String photo;
    public int num;

    public CustomerGuardianBean(String photo, int num) {
        this.photo = photo;
        this.num = num;
    }
}
