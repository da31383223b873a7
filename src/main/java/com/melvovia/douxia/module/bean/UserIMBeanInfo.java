/*
 * Wraps one IMUserBean under the field name info.
 */
package com.melvovia.douxia.module.bean;

public class UserIMBeanInfo {
    public IMUserBean info;

}
