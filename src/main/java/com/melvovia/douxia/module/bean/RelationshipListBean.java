/*
 * One user in the block, fan and follow lists, with int relationType, topStatus and sortId.
 */
package com.melvovia.douxia.module.bean;

public class RelationshipListBean {


    public String sexType;
    public String nickName;
    public int relationType;
    public String customerId;
    public String birthday;
    public String headUrl;
    public int topStatus;
    public int sortId;

}
