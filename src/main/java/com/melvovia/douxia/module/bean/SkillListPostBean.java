/*
 * Paged query for the skill list: page number and size, a sex filter, a skill id, a sort type that
 * takes TYPE_DEFAULT_ACTIVE or TYPE_NEW, and a nested set of filter conditions.
 */
package com.melvovia.douxia.module.bean;

import java.util.ArrayList;
import java.util.List;

public class SkillListPostBean {


    /**
     * 默认排序，智能排序
     */
    public static final int TYPE_DEFAULT_ACTIVE = 1;
    /**
     * 新人排序
     */
    public static final int TYPE_NEW = 2;
    /**
     * pageNum : 1
     * pageSize : 20
     * sexType : 1
     * skillConditions : {"features":["段位1","段位2"],"level":"等级限制","position":"可接单地点","priceRange":{"priceDownLimit":10,"priceUpLimit":100},"regional":"勇者大陆"}
     * skillId : 1
     * sortType : 0
     */

    public int pageNum;
    public int pageSize;
    public int sexType;
    public SkillConditionsBean skillConditions;
    public int skillId;
    public int sortType;


    /**
     * Filter values sent with the query: regional, position and level are plain strings, and price
     * is a lower and upper bound pair.
     */
    public static class SkillConditionsBean {
        /**
         * 地图，如果多选，则传递key+多个value，用逗号区分
         */
        public String regional;

        /**
         * 地理位置
         */

        public String position;

        /**
         * 等级
         */
        public String level;

        /**
         * 价格区间
         */
        public PriceRangeBean priceRange;

        /**
         * 段位
         */
        public List<String> features;

        /**
         * Starts features as an empty list so callers can add entries without a null check; the
         * other fields stay null.
         */
        public SkillConditionsBean() {
            features = new ArrayList<>();
        }


        /**
         * Both integer bounds read 0 until set.
         */
        public static class PriceRangeBean {
            public int priceDownLimit;
            public int priceUpLimit;

        }
    }
}
