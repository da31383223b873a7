package com.melvovia.douxia.module.bean;

/**
 * Defaults to 0, which is neither documented state.
 */
public class TeenStatusBean {
    //    juvenileModeType    int    青少年模式状态    是    1:正常   2:已开启
    public int juvenileModeType;
}
