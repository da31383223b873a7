package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getChallengeRankDay, getChallengeRankMonth, getChallengeRankWeek. No caller reads or sets its fields.
 */
public class ChallengeRankListBean {
}
