package com.melvovia.douxia.module.bean;

/**
 * 校验密码返回
 */
public class TeenCheckPwdBean {

}
