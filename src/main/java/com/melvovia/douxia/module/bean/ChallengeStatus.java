package com.melvovia.douxia.module.bean;

/**
 * A rank row's challenge state (RankListBean.ListEntity.challengeStatusDto). No caller reads its fields.
 */
public class ChallengeStatus {
}
