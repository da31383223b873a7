package com.melvovia.douxia.module.bean;

import java.util.List;

/**
 * showDescription holds one of the numeric codes as a string.
 */
public class SkillInfo {

    public List<SkillItem> list;
    /**
     * 11：王者
     * <p>
     * 12：钻石
     * <p>
     * 13：铂金
     * <p>
     * 21：网游
     * <p>
     * 22：单机
     * <p>
     * 0：无/未识别
     */
    public String showDescription;
}
