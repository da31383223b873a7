/*
 * Holds a single URL string, earnCheatsUrl, and nothing else.
 */
package com.melvovia.douxia.module.bean;

public class EarnCheats {

    public String earnCheatsUrl;
}
