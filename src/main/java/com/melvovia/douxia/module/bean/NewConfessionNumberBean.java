/*
 * Two counts: the total number of loves and the new ones.
 */
package com.melvovia.douxia.module.bean;

public class NewConfessionNumberBean {

    public int totalLoveNum;
    public int newLoveNumber;
}
