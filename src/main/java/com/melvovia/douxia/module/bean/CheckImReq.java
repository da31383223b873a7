package com.melvovia.douxia.module.bean;

/**
 * Request body of ApiService's getCheckText. No caller reads or sets its fields.
 */
public class CheckImReq {
}
