/*
 * Share-reward ranking data: the user's rank as a string, plus a list of rows.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RankResponseRewardData {
    public String myRanking;
    public List<ShareRewardRankingItemListBean> shareRewardRankingItemList;

    /**
     * One row of the share-reward ranking, with its reward, photo and customer id, all as strings.
     */
    public static class ShareRewardRankingItemListBean {
        public String shareReward;
        public String photo;
        public String customerId;
    }
}
