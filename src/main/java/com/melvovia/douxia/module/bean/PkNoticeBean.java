/*
 * Wraps the challenge notice board, which carries a message text and an int challengeStatus.
 */
package com.melvovia.douxia.module.bean;

public class PkNoticeBean {

    /**
     * challengeNoticeBoard : {"message":"当前有8个人观战，倒计时","challengeStatus":0}
     */

    public ChallengeNoticeBoardBean challengeNoticeBoard;

    /**
     * Static nested class, so Gson or other code can build it without a PkNoticeBean instance.
     */
    public static class ChallengeNoticeBoardBean {
        /**
         * message : 当前有8个人观战，倒计时
         * challengeStatus : 0
         */

        public String message;
        public int challengeStatus;
    }
}
