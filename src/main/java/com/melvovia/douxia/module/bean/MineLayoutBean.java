/*
 * Pairs a label name with an int resource id, both set by the constructor.
 */
package com.melvovia.douxia.module.bean;

import javax.annotation.Resource;

public class MineLayoutBean {
    public String labelName;
    @Resource
    public int ic_resid;
    
    public MineLayoutBean(String labelName,int resId){
        this.labelName=labelName;
        this.ic_resid=resId;
    }
    
}
