/*
 * Holds a total and a watchNumber count.
 */
package com.melvovia.douxia.module.bean;

public class NewWatchNumberBean {
    /**
     * total : 0
     * watchNumber : 0
     */

    public int total;
    public int watchNumber;
}
