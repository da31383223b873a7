package com.melvovia.douxia.module.bean;

/**
 * Response data of ApiService's getWallRankDay, getWallRankMonth, getWallRankWeek. No caller reads or sets its fields.
 */
public class HkWallRankBean {
}
