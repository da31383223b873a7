package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's payWallHelp, payWallWith and payWallMySelf. No caller reads its fields.
 */
public class HkWallAfterPayBean {
}
