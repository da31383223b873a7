package com.melvovia.douxia.module.bean;

/**
 * 关闭青少年模式返回
 */
public class TeenTurnOffBean {

}
