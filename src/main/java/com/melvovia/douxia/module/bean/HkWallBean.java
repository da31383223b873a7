/*
 * Two separate lists from one reply, with no link between their sizes.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getWallIndex: who is on the wall now, and the lines its marquee shows.
 */
public class HkWallBean {
    public List<HkWallItemBean> list;
    public List<String> notices;
}
