/*
 * Wraps the single result code of the play-or-pay check.
 */
package com.melvovia.douxia.module.bean;

/**
 * Whether the user may play an audio dynamic: result 1 plays at once, 2 must pay first.
 */
public class DynamicAudioIsPay {
    public int result;
}
