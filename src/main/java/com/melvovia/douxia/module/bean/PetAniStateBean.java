/*
 * Holds one int that reports whether the private pet animation shows.
 */
package com.melvovia.douxia.module.bean;

/**
 * 获取宠物私密动画状态
 *
 */
public class PetAniStateBean {
    public int privateStatus; // （1，动画显示，2不显示）
}
