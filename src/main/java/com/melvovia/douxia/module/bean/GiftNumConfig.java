package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getGiftNumber. No caller reads or sets its fields.
 */
public class GiftNumConfig {
}
