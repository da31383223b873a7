/*
 * One page of trend posts: the posts list, a single item, promoted entries with rank and type,
 * total size, a city query status whose values are explained below, and the last page type.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class TrendListData {
    /**
     * Post type values, 1 for normal and 2 for audio.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_AUDIO = 2;
    public List<DynamicsEntity> dynamics;
    public DynamicsEntity dynamicItemDto;

    public List<DynamicPromoteBean> dynamicPromoteList;

    public class DynamicPromoteBean {
        public int rank;
        public int promoteDynamicType;
        public DynamicsEntity dynamicListDto;
    }

    public int totalSize;

    /**
     * 加载更多类型判断：0（客户未展示列表即查询页面数据）：刷新进来只会显示推荐位和"同城"，需要弹一个窗，让用户填写当前城市，1（同城标签项无动态，需替换在标签项页面显示）：slogan显示：没有【城市】动态，为您推荐全国动态，2（同城标签项有动态）：该显示什么地区的动态显示什么地区，3：（查全全国动态）：没有位置相关的动态，按全国展示
     */
    public int mustCityQueryStatus;
    public int lastPageType;

}
