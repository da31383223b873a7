/*
 * One page of pendant data: a header text plus a list of ChoiceListBean entries.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 头像挂件：分页显示
 */

public class PendantMoreBean {
    public String vipPhotoPendantIndexText;//顶部描述信息
    public List<ChoiceListBean> dataList;
}
