/*
 * Contract between the app and its bound player service: the service's binder hands out the
 * player, which can then be stopped.
 */
package com.melvovia.douxia.app;

/**
 * What the app asks of its audio player service (PlayerService) once bound: the service
 * implements this, and the binder its onBind returns implements {@link Binder}.
 */
public interface AudioPlayer {

    void stop();

    /** The binder of the player service; MsApplication's connection reads the player from it. */
    interface Binder {
        AudioPlayer getPlayer();
    }
}
