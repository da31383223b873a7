/*
 * Fan page: totalCount plus two RelationshipListBean lists, fansList and fansTopList.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class FansListInfo {

    public int totalCount;
    public List<RelationshipListBean> fansList;

    public List<RelationshipListBean> fansTopList;


}
