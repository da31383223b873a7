/*
 * Page of blocked users as RelationshipListBean entries, with totalCount carried beside the list
 * rather than computed from it.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class BlackListInfo {


    public int totalCount;
    public List<RelationshipListBean> blackList;
}
