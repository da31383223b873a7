package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's doChallenge. No caller reads or sets its fields.
 */
public class ChallengeReq {
}
