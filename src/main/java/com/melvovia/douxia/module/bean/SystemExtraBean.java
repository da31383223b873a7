package com.melvovia.douxia.module.bean;

import java.util.Map;

/**
 * title:推送标题
 * content:推送内容
 * type:跳转类型
 * iosClassName:ios应用内跳转类名称
 * iosParams:ios应用内跳转参数
 * androidClassName:安卓应用内跳转类名称
 * androidParams:安卓应用内跳转参数
 */
public class SystemExtraBean {
    /**
     * type and isAlert are strings, so the numeric codes listed below arrive as text.
     */
    public String title;
    public String content;
    //跳转类型，跳转无此字段0，应用内跳转1，应用内跳转h5页面2，跳转h5页面3，需弹框展示 4，需弹框展示跳转h5页面5
    public String type;
    //ios应用内跳转类名称
    public String iosClassName;
    //ios应用内跳转参数
    public Map<String, String> iosParams;
    //android应用内跳转类名称
    public String androidClassName;
    //android应用内跳转参数
    public Map<String, String> androidParams;
    //h5页面跳转链接
    public String h5Link;
    //是否弹出
    public String isAlert;
    //日期
    public String date;
    //提示语句
    public String tips;
}
