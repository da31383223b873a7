package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's forgetTeenPassword. No caller reads its fields.
 */
public class ForgetPwdBean {
}
