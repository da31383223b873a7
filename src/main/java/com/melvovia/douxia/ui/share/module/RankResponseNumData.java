package com.melvovia.douxia.ui.share.module;

/**
 * Response data of ApiService's getShareAllNumberList, getShareDayNumberList, getShareMonthNumberList, getShareWeekNumberList. No caller reads or sets its fields.
 */
public class RankResponseNumData {
}
