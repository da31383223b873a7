/*
 * Holds help-center page addresses as strings: user guides split by sex with separate iOS
 * variants, common problems, platform rules, bill details, other settings, and a guide plus banner
 * pair for each device maker.
 */
package com.melvovia.douxia.module.bean;

public class CustomerCenterHtmlPropertiesItem {
    public String userGuideUrl;
    public String commonProblemUrl;
    public String commonProblemIOSUrl;
    public String platFromRuleUrl;
    public String otherSetting;
    public String userGuideBoyUrl;
    public String userGuideBoyIOSUrl;
    public String userGuideGirlUrl;
    public String userGuideGirlIOSUrl;
    public String billDetailUrl;
    public String xiaomiGuide;
    public String xiaomiGuideBanner;
    public String oppoGuide;
    public String oppoGuideBanner;
    public String huaweiGuide;
    public String huaweiGuideBanner;
    public String vivoGuide;
    public String vivoGuideBanner;
    public String meizuGuide;
    public String meizuGuideBanner;
}
