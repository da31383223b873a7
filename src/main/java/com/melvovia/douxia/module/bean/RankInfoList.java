/*
 * Wraps the list of RankInfoBean entries of one ranking response.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RankInfoList {
    public List<RankInfoBean> rankingListDtos;
}
