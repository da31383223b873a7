/*
 * Holds one video topic as a text and an int id; the three constructors set the id alone, both
 * values, or neither.
 */
package com.melvovia.douxia.module.bean;

public class VideoTopicBean {

    public String topicContent;
    public int topicId;

    public VideoTopicBean(int topicId) {
        this.topicId = topicId;
    }

    public VideoTopicBean(String topicContent, int topicId) {
        this.topicContent = topicContent;
        this.topicId = topicId;
    }

    public VideoTopicBean() {
    }
}
