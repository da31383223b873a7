/*
 * Ranking banners, each with a rankingType code and its ranked customers given as head URL and int
 * id.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class MainRankBannerBean {


    public List<RankingBannerListBean> rankingBannerList;

    public static class RankingBannerListBean {
        public int rankingType;
        public List<RankingListBean> rankingList;

        public static class RankingListBean {
            public String headUrl;
            public int customerId;
        }
    }
}
