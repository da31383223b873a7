/*
 * Holds whether the customer may pin content and the pin area type, which starts as an empty
 * string rather than null.
 */
package com.melvovia.douxia.module.bean;

public class CustomerPermissionBean {

    public boolean ableToStick;
    /**
     * '置顶专区男人区：豆侠通告	'
     * '置顶专区女神区：豆侠通告	'
     * '置顶专区首页：豆侠通告'
     * '置顶专区首页-语音：首页'
     * '置顶专区首页-视频：首页-视频'
     */
    public String actionTopAreaType = "";
}
