/*
 * Order evaluation request whose constructor stores orderNo, score and content as given, with
 * score kept as a string.
 */
package com.melvovia.douxia.module.bean;

/**
 * { content; //内容 orderNo; //订单号 score; //评分 }
 */

public class SkillEvaluateReq {
    public String orderNo;
    public String score;
    public String content;

    public SkillEvaluateReq(String orderNo, String score, String content) {
        this.orderNo = orderNo;
        this.score = score;
        this.content = content;
    }
}
