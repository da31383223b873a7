/*
 * List of recommended topic cards, each with text fields, a label, the label's image URL and a
 * topicId.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class TopicRecommendBean {


    public List<ListBean> list;

    public static class ListBean {

        /**
         * about : O条内容
         * imgUrl : O个参与
         * label : 猜你喜欢
         * labelUrl : ...
         * slogan : ...
         * title : ...
         * topicId : 21
         */

        public String about;
        public String imgUrl;
        public String label;
        public String labelUrl;
        public String slogan;
        public String title;
        /**
         * topicId is the only numeric field; all the others are strings.
         */
        public int topicId;
    }
}
