/*
 * Holds the list of users the current user has visited, each entry shaped like a visitor-list
 * entry.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getMyAccessList: the users one has visited, newest first, each in
 * the form of the visitor list's entries. AccessListActivity reads data.
 */
public class AccessListBean {
    public List<VisitedBean.DataBean> data;
}
