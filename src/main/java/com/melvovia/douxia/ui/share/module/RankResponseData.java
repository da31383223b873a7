/*
 * A plain holder with two public fields and no logic; the user's place arrives as a String, not a
 * number.
 */
package com.melvovia.douxia.ui.share.module;

import com.melvovia.douxia.module.bean.RankListBean;

import java.util.List;

/**
 * An invite ranking: the user's own place and the ranked list.
 */
public class RankResponseData {
    public String number;
    public List<RankListBean> rankingList;
}
