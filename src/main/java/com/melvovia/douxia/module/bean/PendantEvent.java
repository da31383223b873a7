package com.melvovia.douxia.module.bean;

/**
 * 挂件恢复事件
 */
public class PendantEvent {
}
