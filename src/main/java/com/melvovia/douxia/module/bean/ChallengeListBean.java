package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getChallengeList, getChallengeMatchList. No caller reads or sets its fields.
 */
public class ChallengeListBean {
}
