/*
 * Wraps the list of skill orders delivered as one response.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class SkillOrderListVo {
    public List<SkillOrderDto> skillOrderDtos;
}
