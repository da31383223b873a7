package com.melvovia.douxia.module.bean;

/**
 * 绑定手机号实体类：为了更新手机验证码
 *
 */

public class SendSmsForUnbindBean {
}
