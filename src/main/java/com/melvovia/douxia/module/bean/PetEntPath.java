/*
 * Holds one string, the URL used to enter the pet page.
 */
package com.melvovia.douxia.module.bean;

/**
 * 进入宠物外链
 */
public class PetEntPath {
    public String petEntranceUrl;// 宠物链接
}
