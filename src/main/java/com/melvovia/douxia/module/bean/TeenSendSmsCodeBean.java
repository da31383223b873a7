package com.melvovia.douxia.module.bean;

/**
 * 发送短信验证码返回字段
 */
public class TeenSendSmsCodeBean {
}
