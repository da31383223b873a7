package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's checkPromoteDynamic, checkPromotePerson. No caller reads or sets its fields.
 */
public class DynamicPromoteProductCheck {
}
