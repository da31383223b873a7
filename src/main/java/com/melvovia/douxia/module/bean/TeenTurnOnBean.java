package com.melvovia.douxia.module.bean;

/**
 * 开启青少年模式返回
 */
public class TeenTurnOnBean {

}
