package com.melvovia.douxia.module.bean;

/**
 * 开屏广告
 */
public class LauncherAdBean {


    /**
     * description : 111
     * id : 16
     * imgUrl :
     * redirectStatus : 3
     * redirectStatusText : 无操作
     * redirectUrl :
     * showTime : 13
     * title : 1112
     */

    public String description;
    /**
     * Gson fills these fields by name, so renaming a field stops it from being read from the
     * payload.
     */
    public int id;
    public String imgUrl;
    /**
     * redirectStatus is the code and redirectStatusText is its display label, so they arrive as a
     * pair.
     */
    public int redirectStatus;
    public String redirectStatusText;
    public String redirectUrl;
    public int showTime;
    public String title;

}
