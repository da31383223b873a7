package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDynamicGiftList. No caller reads or sets its fields.
 */
public class DynamicGiftList {
}
