package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getChallengeIndex. No caller reads or sets its fields.
 */
public class ChallengeIndexBean {
}
