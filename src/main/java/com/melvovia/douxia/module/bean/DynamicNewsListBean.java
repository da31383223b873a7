/*
 * Wraps the list of dynamics messages, each entry a TrendMsgBean.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getDynamicNewsList: the dynamics messages, newest first.
 */
public class DynamicNewsListBean {
    public List<TrendMsgBean> dynamicNewsList;
}
