package com.melvovia.douxia.module.bean;

/**
 * 用户未读Bean
 * <p>
 * customerId :
 * noticeCenterCount : 0
 * privateCount : 0
 * sessionId :
 * systemCount : 124
 * teamId
 * teamSessionCount
 */
public class MsgUnReadBean {

}
