/*
 * Search result holding matched customers, as SearchFriendBean.DataEntity, along with matched
 * skills.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SearchDxBean {
    public List<SearchFriendBean.DataEntity> customersDto;
    public List<SkillInfoBean> skillsDto;
}
