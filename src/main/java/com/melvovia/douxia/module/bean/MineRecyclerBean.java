/*
 * Describes one entry by an icon resource, an int tvType, a type constant and a count. Thirteen
 * type constants run from 0 to 12, and no annotation checks that type holds one of them.
 */
package com.melvovia.douxia.module.bean;

public class MineRecyclerBean {
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_TOBE_LIVER = 1;
    public static final int TYPE_WHO_VISITED_ME = 2;
    public static final int TYPE_TREND = 3;
    public static final int TYPE_MY_HOME = 4;
    public static final int TYPE_MY_GUARDIAN = 5;
    public static final int TYPE_USE_FORWARD = 6;
    public static final int TYPE_COMMON_PROBLEMS = 7;
    public static final int TYPE_MINE_RULE = 8;
    public static final int TYPE_BEAUTY_SETTING = 9;
    public static final int TYPE_GIRL_GOD = 10;
    public static final int TYPE_FEED_BACK = 11;
    public static final int TYPE_VERITY = 12;
    public int ivResource;
    public int tvType;
    public int type;
    public int num;

    public MineRecyclerBean(int ivResource, int tvType, int type, int num) {
        this.ivResource = ivResource;
        this.tvType = tvType;
        this.type = type;
        this.num = num;
    }

    /**
     * Leaves num at its default 0, for entries that show no count.
     */
    public MineRecyclerBean(int ivResource, int tvType, int type) {
        this.ivResource = ivResource;
        this.tvType = tvType;
        this.type = type;
    }
}
