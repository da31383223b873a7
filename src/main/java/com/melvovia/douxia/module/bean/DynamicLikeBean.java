/*
 * Wraps the like list of a post, reusing the DynamicLikeItemsEntity type of TrendDetailData.
 */
package com.melvovia.douxia.module.bean;

import com.melvovia.douxia.module.bean.TrendDetailData;

import java.util.List;

public class DynamicLikeBean {

    public List<TrendDetailData.DynamicLikeItemsEntity> dynamicLikeItemList;
}
