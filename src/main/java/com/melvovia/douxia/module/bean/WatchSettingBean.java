/*
 * Holds one int privacy status code for the watch setting.
 */
package com.melvovia.douxia.module.bean;

public class WatchSettingBean {

    public int privateStatus;
}
