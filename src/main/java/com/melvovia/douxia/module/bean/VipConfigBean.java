/*
 * Carries one string, read as the VIP rank page address.
 */
package com.melvovia.douxia.module.bean;

public class VipConfigBean {

    public String vipRankUrl;
}
