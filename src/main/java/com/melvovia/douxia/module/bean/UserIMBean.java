/*
 * Chat profile of a user: identity, block state, relation, freeze timestamp and handling type.
 */
package com.melvovia.douxia.module.bean;

public class UserIMBean {
    public String nickName;
    public String headUrl;
    public String sexType;
    public String age;
    public String customerId;
    public boolean pulledBlack;
    public String relationType; // 与对象的关系
    public String freezeTimestamp;
    public String processType;//封号处理方式
}
