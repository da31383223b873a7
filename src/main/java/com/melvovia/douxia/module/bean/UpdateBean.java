/*
 * App update info: force and update flags, change log, package URL, version name and code, and an
 * optional dialog image.
 */
package com.melvovia.douxia.module.bean;

public class UpdateBean {
    //是否强制升级
    public boolean isForceUpdate;
    //升级内容
    public String updateLog;
    //升级包URL
    public String apkUrl;
    //是否更新，true：更新
    public boolean updateFlag;
    //版本名
    public String appver;
    public int versionCode;
    //对话框里的图片，url为空则不展示图片
    public String imgUrl;
}
