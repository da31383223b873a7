package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getCheckBarrageText, getCheckText. No caller reads or sets its fields.
 */
public class CheckImResult {
}
