/*
 * One page of rewards: a page-type flag and the list of RewardBean entries.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 悬赏结果
 */

public class RewardResultBean {

    public int lastPageType; // 是否最后一页
    public List<RewardBean> rewardItemDtoList;// 悬赏列表
}
