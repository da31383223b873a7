/*
 * Wraps one feedback text, given to the constructor, as content.
 */
package com.melvovia.douxia.module.bean;

public class CustomerFeedbackDto {

    public CustomerFeedbackDto(String content) {
        this.content = content;
    }

    public String content;
}
