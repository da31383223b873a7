package com.melvovia.douxia.module.bean;

/**
 * One customer of UserIMBeanOut.customerInfoList. No caller reads its fields.
 */
public class IMAPIUserBean {
}
