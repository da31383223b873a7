/*
 * Holds one int that sets or reports the pet privacy status.
 */
package com.melvovia.douxia.module.bean;

/**
 * 获取与设置宠物私密设置
 *
 */
public class SecrecySettingBean {
    public int privateStatus;// (0非私密，1私密，2私密)
}
