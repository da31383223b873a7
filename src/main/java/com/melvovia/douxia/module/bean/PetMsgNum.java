/*
 * Holds one int count of unread pet messages, as its comment notes.
 */
package com.melvovia.douxia.module.bean;

/**
  * 查询宠物未读消息数
 */
public class PetMsgNum {
    public int newMsgNum;//消息数量
}
