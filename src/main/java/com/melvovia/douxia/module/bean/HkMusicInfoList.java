/*
 * A wrapper whose list holds HkMusicInfo entries in reply order.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getSongSearchList: the songs found.
 */
public class HkMusicInfoList {
    public List<HkMusicInfo> list;
}
