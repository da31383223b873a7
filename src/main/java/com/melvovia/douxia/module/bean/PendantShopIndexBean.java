/*
 * Home page data for the pendant shop: a header text and four ChoiceListBean lists, one for each
 * section, along with int codes for use and sale states.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 头像挂件商城首页数据
 */

public class PendantShopIndexBean {
    /**
     * IS_USING and VIP share the value 1, and HAS_BUIED and MONTH share 2, so compare each pair
     * only against the field it belongs to.
     */
    public static final int IS_USING = 1;
    public static final int HAS_BUIED = 2;
    public static final int VIP = 1;//售卖方式开通VIP包邮
    public static final int MONTH = 2;//售卖方式按月售卖
    public String vipPhotoPendantIndexText; //顶部描述信息
    public List<ChoiceListBean> choiceList;//好评推荐信息
    public List<ChoiceListBean> newList; //新品推荐信息
    public List<ChoiceListBean> activityList;//活动专区信息
    public List<ChoiceListBean> comingExpiredList;//挂件即将失效信息

}
