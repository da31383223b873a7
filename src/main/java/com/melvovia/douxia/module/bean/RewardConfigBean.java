/*
 * Holds one string, the URL of the reward income calculator.
 */
package com.melvovia.douxia.module.bean;

/**
 * 悬赏配置
 */

public class RewardConfigBean {
    public String rewardIncomeCalcUrl;// 禅金收益计算器地址
}
