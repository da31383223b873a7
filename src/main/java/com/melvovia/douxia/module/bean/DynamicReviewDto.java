package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getAddChickenSoupComment. No caller reads or sets its fields.
 */
public class DynamicReviewDto {
}
