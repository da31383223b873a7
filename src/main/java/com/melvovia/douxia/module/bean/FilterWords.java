package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's fetchImFilterWords. No caller reads or sets its fields.
 */
public class FilterWords {
}
