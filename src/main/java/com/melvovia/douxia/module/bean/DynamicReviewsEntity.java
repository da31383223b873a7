/*
 * Holds one review with its author and, for a reply, the customer replied to; both use
 * TrendDetailCustomerInfoDto.
 */
package com.melvovia.douxia.module.bean;

/**
 * One review of a dynamic (TrendDetailData.dynamicReviews): who wrote it, to whom it replies (null
 * for a comment on the dynamic itself), its text and time.
 */
public class DynamicReviewsEntity {
    public int reviewId;
    public int dynamicId;
    public String reviewText;
    /**
     * The date, kept as text.
     */
    public String createdDate;
    public TrendDetailCustomerInfoDto customerInfo;
    public TrendDetailCustomerInfoDto replyCustomerInfo;
}
