/*
 * The user's own coins and rank, plus id and score pairs of other ranked users.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class RankNumBean {
    public double myCoin;
    public int myRanking;
    public List<RankIdBean> rankIngCustomerIdAndScoreList;
}
