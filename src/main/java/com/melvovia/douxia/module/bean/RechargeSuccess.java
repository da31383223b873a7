package com.melvovia.douxia.module.bean;

/**
 * 充值成功事件
 */

public class RechargeSuccess {
}
