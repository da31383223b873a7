/*
 * Describes a screenshot taken during a call: the peer id, call id, file path and name, a session
 * token and a report flag.
 */
package com.melvovia.douxia.module.bean;

public class ScreenShotBean {
    public String targetId;//对方id
    public String callId;//通话id
    public String picPath;//截图路径
    public String picName;//截图名称
    public String sessionToken;
    public boolean isReport;//是否为举报

    /**
     * The parameter order is targetId, callId, sessionToken, picPath, picName, isReport, which
     * differs from the field order, so callers must pass the token third.
     */
    public ScreenShotBean(String targetId, String callId, String sessionToken, String picPath, String picName, boolean isReport) {
        this.targetId = targetId;
        this.callId = callId;
        this.picPath = picPath;
        this.picName = picName;
        this.sessionToken = sessionToken;
        this.isReport = isReport;
    }
}
