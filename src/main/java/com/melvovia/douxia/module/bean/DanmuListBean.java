/*
 * Wraps the list of barrages; each barrage carries only its text.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * Response data of ApiService's getBarrageList: the barrages that cross the wall.
 */
public class DanmuListBean {
    public List<Barrage> list;

    public static class Barrage {
        public String content;
    }
}
