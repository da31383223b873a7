package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's postTrendDetailData. No caller reads or sets its fields.
 */
public class DynamicDto {
}
