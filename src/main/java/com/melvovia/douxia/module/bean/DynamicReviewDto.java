/*
 * Holds a review's target dynamic, its text and an optional customer it replies to.
 */
package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getAddChickenSoupComment: a comment on a dynamic, or a reply to
 * the customer replyCustomerId (null for none).
 */
public class DynamicReviewDto {
    public int dynamicId;
    public String reviewText;
    public Integer replyCustomerId;
}
