/*
 * Carries only a count; the no-argument constructor leaves it 0, and the other constructor sets it
 * directly.
 */
package com.melvovia.douxia.module.db;

/**
 * The state of the audio conversations: how many of their messages are unread. Posted on the
 * RxBus when it changes.
 */
public class AudioCovDB {

    public int unreadCnt;

    public AudioCovDB() {
    }

    public AudioCovDB(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
