/*
 * Packs a rating of a voice session into one object: an evaluation text, an int score, the target
 * customer id and the session number.
 */
package com.melvovia.douxia.module.bean;

public class VoiceEvaBody {

    public String evaluate;
    public int score;
    public String targetCustomerId;
    public String voiceSessionNo;

    /**
     * The only constructor, so all four values must be supplied together.
     */
    public VoiceEvaBody(String evaluate, int score, String targetCustomerId, String voiceSessionNo) {
        this.evaluate = evaluate;
        this.score = score;
        this.targetCustomerId = targetCustomerId;
        this.voiceSessionNo = voiceSessionNo;
    }
}
