/*
 * Groups one recommended video topic with a list of further topics.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class VideoTopicListBean {

    public VideoTopicBean videoTopicRecommend;
    public List<VideoTopicBean> videoTopicLists;
}
