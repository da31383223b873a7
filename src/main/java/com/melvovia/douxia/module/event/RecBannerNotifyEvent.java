/*
 * Keeps the list reference it was given, not a copy, so later changes to that list show through to
 * every listener.
 */
package com.melvovia.douxia.module.event;

import com.melvovia.douxia.module.bean.HomeListBean;

import java.util.List;

/**
 * Replaces the recommend list's rows with homeDataDtos.
 */
public class RecBannerNotifyEvent {

    public List<HomeListBean.HomeDataDtosBean> homeDataDtos;

    public RecBannerNotifyEvent(List<HomeListBean.HomeDataDtosBean> homeDataDtos) {
        this.homeDataDtos = homeDataDtos;
    }
}
