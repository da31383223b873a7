package com.melvovia.douxia.module.bean;

/**
 * 单个头像挂件详情 bean
 */
public class PendantBuyBean {
}
