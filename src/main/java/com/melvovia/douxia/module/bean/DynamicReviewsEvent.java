/*
 * Event carrying a review id and a list position.
 */
package com.melvovia.douxia.module.bean;

public class DynamicReviewsEvent {

    public int reviewId;
    public int position;


    /**
     * The commentId argument is stored in reviewId; position is stored unchanged.
     */
    public DynamicReviewsEvent(int commentId, int position) {
        this.reviewId = commentId;
        this.position = position;
    }
}
