/*
 * Holds what playback of an audio dynamic needs; the constructor sets every field once and only
 * getters follow, so an instance never changes after it is built.
 */
package com.melvovia.douxia.module.bean;

/**
 * What an audio player row needs of an audio dynamic.
 */
public class AudioData {
    private String voiceUrl;
    private String backgroundImageUrl;
    private String photo;
    private int voiceTime;
    private int dynamicId;
    /**
     * The poster, so that one's own audio plays without paying.
     */
    private int customerId;

    /**
     * Arguments follow the field order; a null url or photo is stored as given.
     */
    public AudioData(String voiceUrl, String backgroundImageUrl, String photo, int voiceTime, int dynamicId, int customerId) {
        this.voiceUrl = voiceUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.photo = photo;
        this.voiceTime = voiceTime;
        this.dynamicId = dynamicId;
        this.customerId = customerId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Length of the audio as received; nothing in this class fixes its unit.
     */
    public int getVoiceTime() {
        return voiceTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * Prints only the voice url, the duration and the two ids; the background image url and the
     * photo are left out.
     */
    @Override
    public String toString() {
        return "AudioData{" +
                "voiceUrl='" + voiceUrl + '\'' +
                ", voiceTime=" + voiceTime +
                ", dynamicId=" + dynamicId +
                ", customerId=" + customerId +
                '}';
    }
}
