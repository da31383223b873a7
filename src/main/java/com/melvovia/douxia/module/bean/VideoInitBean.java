/*
 * Video call setup values: call duration thresholds, upload, heartbeat and check intervals for the
 * asking and answering sides, notice text and timing, popup images and times, and topic display
 * timing.
 */
package com.melvovia.douxia.module.bean;

public class VideoInitBean {


    /**
     * askCallDurationThreshold : 1
     * answerCallDurationThreshold : 180
     */

    public int askCallDurationThreshold;
    public int answerCallDurationThreshold;
    public int uploadAskInterval;
    public int uploadAnswerInterval;
    public int heartbeatVideo;
    public String contentNoticeMsg;
    public int contentNoticeMsgShowSecond;
    public int secondAnswerCheckInterval;
    public int firstAnswerCheckInterval;
    /**
     * All timing fields are plain ints with no units or defaults applied here, so any unset one
     * reads 0.
     */
    public int askCheckIntervalAfterCallDurationThreshold;//60
    public int answerCheckIntervalAfterCallDurationThreshold;//20
    public int secondAskCheckInterval;//30
    public int firstAskCheckInterval;//20
    public String videoStartAskPopUpImageUrl;
    public String videoStartAnswerPopUpImageUrl;
    public int videoStartAskPopUpTime;
    public int videoStartAnswerPopUpTime;
    public int contentNoticeMsgShowSecondPeriod;
    public int topicShowSecond;
    public int topicShowSecondPeriod;

}
