/*
 * Real-name verification state. verifiedType and checkStatus hold string codes "1" to "3", and the
 * constants name those codes, along with the text shown on the home page and in reminders.
 */
package com.melvovia.douxia.module.bean;

public class RealVerifiedBean {
    /**
     * The VERIFIED_ and STATUS_ constants reuse the same strings "1", "2" and "3", so each set
     * applies only to its own field; compare with equals, since these are Strings.
     */
    public static final String VERIFIED_ALI = "1";
    public static final String VERIFIED_NORMAL = "2";
    public static final String VERIFIED_FACE = "3";
    public static final String STATUS_ING = "1";
    public static final String STATUS_PASS = "2";
    public static final String STATUS_FAILED = "3";
    public String verifiedType;//认证方式：1阿里巴巴，2普通认证 3刷脸认证
    public String checkStatus; //1审核中 2已通过 3未通过（显示原因）
    public String checkResultMsg;//审核不通过显示的原因

    public String homeContentText; //首页显示文案
    public String faceCertificationReminderContentText;//刷脸认证提示
    public String normalCertificationReminderContentText;//普通认证提示
}
