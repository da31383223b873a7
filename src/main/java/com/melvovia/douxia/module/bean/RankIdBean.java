/*
 * Pairs a customer id and ranking with a score and an optional RankInfoBean.
 */
package com.melvovia.douxia.module.bean;

public class RankIdBean {
    public String customerId;
    public int ranking;
    public String score;
    public RankInfoBean rankInfoBean;
}
