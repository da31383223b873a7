/*
 * Follow page: totalCount plus two RelationshipListBean lists, followList and followTopList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class FollowListInfo {


    public int totalCount;
    public List<RelationshipListBean> followList;

    public List<RelationshipListBean> followTopList;


}
