package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's changePromoteDynamic. No caller reads or sets its fields.
 */
public class DynamicPromoteChange {
}
