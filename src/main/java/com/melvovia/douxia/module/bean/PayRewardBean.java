/*
 * A single string field that carries a payment amount as text.
 */
package com.melvovia.douxia.module.bean;

/**
 * 悬赏结果
 */
public class PayRewardBean {
    public String payRewardMoney;// 支付金额
}
