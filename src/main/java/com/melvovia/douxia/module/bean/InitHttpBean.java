/*
 * Startup URLs: help, agreements, privacy, bill details, default photos by sex and the app logo.
 */
package com.melvovia.douxia.module.bean;

public class InitHttpBean {


    public String commonProblem;
    public String aboutProtocolUrl;
    public String defaultBoyPhoto;
    public String defaultGirlPhoto;
    public String appLogo;
    public String iosUnAbleToOpenAppUrl;
    public String userAgreementUrl;
    public String privacyClauseUrl;
    public String billDetailUrl;
}
