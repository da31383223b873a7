package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getBarrageList. No caller reads or sets its fields.
 */
public class DanmuListBean {
}
