package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getAccusationType. No caller reads or sets its fields.
 */
public class AccusationConfigBean {
}
