/*
 * One reply read at startup; its fields are independent settings. The video-check values come as a
 * caller set (Ask) and an answerer set (Answer) of the same five kinds.
 */
package com.melvovia.douxia.module.bean;

/**
 * App settings the server gives at start: pop-ups, teen mode, privacy reminder and the video
 * call's check intervals (seconds).
 */
public class InitBean {

    /**
     * Typed as the nested subclass, which only inherits InitPromptBean's pop-up fields.
     */
    public HomePopUpConfigBean homePopUpConfig;
    /**
     * Reuses InitPromptBean's teen-mode type as it is.
     */
    public InitPromptBean.JuvenileModeBean juvenileMode;

    public boolean isShowReminder;
    /**
     * Seconds before the privacy reminder shows.
     */
    public int showHowLongReminder;
    public String privacyClauseUrl;
    public String userAgreementUrl;

    /**
     * For the caller (Ask) and the answerer (Answer) of a video call.
     */
    public int firstAskCheckPornInterval;
    public int secondAskCheckPornInterval;
    public int uploadAskInterval;
    public int videoStartAskPopUpTime;
    public String videoStartAskPopUpImageUrl;
    public int firstAnswerCheckPornInterval;
    public int secondAnswerCheckPornInterval;
    public int uploadAnswerInterval;
    public int videoStartAnswerPopUpTime;
    public String videoStartAnswerPopUpImageUrl;

    /**
     * The home pop-up: the same fields as InitPromptBean's.
     */
    public static class HomePopUpConfigBean extends InitPromptBean.HomePopUpConfigBean {
    }
}
