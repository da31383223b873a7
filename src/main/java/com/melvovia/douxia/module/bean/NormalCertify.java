package com.melvovia.douxia.module.bean;

/**
 * 普通认证
 */
public class NormalCertify {

    /**
     * idCardExpiredDate : 2021-03-30
     * idCardNegativeUrl : 反面地址
     * idCard : 身份证号
     * idCardPositiveUrl : 正面地址
     * realName : 真实姓名
     */

}
