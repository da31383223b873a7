/*
 * Topic list response split into recommended topics and the regular list, both of the same
 * TopicListData shape.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class TopicListBean {

    public List<TopicListData> recommendTopicList;
    public List<TopicListData> topicList;

    /**
     * Counts are strings; labelUrl and labelUrl1 are two separate label image URLs.
     */
    public static class TopicListData {

        public int id;
        public String title;
        public String about;
        public String imgUrl;
        public boolean recommendStatus;
        public String pageViewNum;
        public String joinNum;
        public String contentNum;
        public String labelUrl;
        public String labelUrl1;
    }
}
