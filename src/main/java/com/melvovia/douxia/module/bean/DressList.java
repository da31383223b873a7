package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getDress. No caller reads or sets its fields.
 */
public class DressList {
}
