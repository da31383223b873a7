package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getAdPromoteProductList. No caller reads or sets its fields.
 */
public class AdPromoteProductList {
}
