package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's doChallenge, acceptChallenge and rejectChallenge. No caller reads its fields.
 */
public class AcceptPKBean {
}
