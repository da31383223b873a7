/*
 * Wraps a list of SkillInfoBean entries as the server returns them.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * The skills a customer has applied for.
 */
public class ApplySkillListVo {
    public List<SkillInfoBean> skillList;
}
