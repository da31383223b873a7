/*
 * Holds one process-wide instance that, when created, subscribes to every AudioCovDB event on
 * RxBus and keeps only the latest count; getUnreadCount reads it from any thread. Only events
 * posted after getInstance first runs are counted.
 */
package com.melvovia.douxia.ui.msg.nim;

import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.util.rx.RxBus;

import io.reactivex.functions.Consumer;

/**
 * Keeps the unread count of the voice-chat conversations, as the last AudioCovDB posted on RxBus
 * gives it, for the badges of the home entry and the dynamics tab.
 */
public final class NimManager {

    private static volatile NimManager instance;

    private volatile int unreadCount;

    private NimManager() {
        RxBus.getDefault().observe(AudioCovDB.class).subscribe(new Consumer<AudioCovDB>() {
            @Override
            public void accept(AudioCovDB audioCovDB) {
                // Negative counts are clamped, so an event with -3 reads as 0.
                unreadCount = Math.max(0, audioCovDB.unreadCnt);
            }
        });
    }

    public static NimManager getInstance() {
        if (instance == null) {
            synchronized (NimManager.class) {
                if (instance == null) {
                    instance = new NimManager();
                }
            }
        }
        return instance;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
