/*
 * Detail of one topic: id, title, about text, image, recommend flag, counts kept as strings,
 * banner fields and a status string whose values are listed below.
 */
package com.melvovia.douxia.module.bean;

public class TopicDetailBean {
    public int id;
    public String title;
    public String about;
    public String imgUrl;
    public boolean recommendStatus;
    public String pageViewNum;
    public String bannerDescribe;
    public String bannerTitle;
    public String bannerImageUrl;
    public String bannerRedirectUrl;
    public String joinNum;
    public String contentNum;

    //    topicStatus	string	话题状态 TOPIC_STATUS:CREATE-新建,WAIT_REVIEW-待审核,REVIEW_PASS-审核通过,REVIEW_NOT_PASS-审核未通过,WAIT_UP-待上架,
//    上架:ON-上架,下架:
//            OFF-下架
    public String topicStatus;
}
