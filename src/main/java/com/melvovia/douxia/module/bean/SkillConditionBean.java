/*
 * Holds the filter options for taking skill orders: a list of conditions, each with a key matched
 * against the KEY_ constants, a display label, a type matched against the TYPE_ constants and its
 * content entries. It also holds the lower and upper fee limits as strings. It is data and
 * constants only, with no logic.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * 技能接单筛选条件
 */
public class SkillConditionBean {

    /**
     * 筛选条件类型
     */
    public static final int TYPE_FIX = 1;//固定
    public static final int TYPE_INTERVAL = 2;//区间
    public static final int TYPE_MUL = 3;//多选
    /**
     * Null until assigned; nothing in this class creates the list.
     */
    public List<SkillConditionsBean> skillConditions;

    /**
     * 条件对应的key
     */
    public static final String KEY_REGIONAL = "regional";//地图
    public static final String KEY_POSITION = "position";//可接单位置
    public static final String KEY_LEVEL = "level";//等级
    public static final String KEY_PRICE_RANGE = "priceRange";//价格
    public static final String KEY_FEATURES = "features";//段位


    /**
     * 收费下限
     */
    public String chargeFeesDownLimit;

    /**
     * 收费上限
     */
    public String chargeFeesUpLimit;

    /**
     * One filter entry, whose type takes the values 1, 2 or 3 declared above.
     */
    public static class SkillConditionsBean {
        /**
         * 筛选item的key
         */
        public String key;

        /**
         * 筛选item的名称
         */
        public String label;

        /**
         * 筛选item类型1.固定， 2.区间，3.多选
         */
        public int type;

        /**
         * 筛选内容
         */
        public List<ContentsBean> contents;

    }
}
