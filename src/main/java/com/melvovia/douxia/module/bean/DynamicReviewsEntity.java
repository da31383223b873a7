package com.melvovia.douxia.module.bean;

/**
 * One review of a dynamic (TrendDetailData.dynamicReviews). No caller reads its fields yet.
 */
public class DynamicReviewsEntity {
}
