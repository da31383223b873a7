package com.melvovia.douxia.module.bean;

/**
 * 排行榜视频刷新数据
 */
public class RankRefreshStartEvent {
}
