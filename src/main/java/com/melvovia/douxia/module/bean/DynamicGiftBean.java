/*
 * Wraps the gift list of a post, reusing the DynamicGiftsEntity type of TrendDetailData.
 */
package com.melvovia.douxia.module.bean;

import com.melvovia.douxia.module.bean.TrendDetailData;

import java.util.List;

public class DynamicGiftBean {


    public List<TrendDetailData.DynamicGiftsEntity> dynamicGiftResList;
}
