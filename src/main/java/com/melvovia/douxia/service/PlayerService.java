/*
 * A bound service whose binder's getPlayer returns the service itself. AudioPlayer calls made on
 * it reach AudioPlayerView's static stopAll. It keeps no player state of its own, and destroying
 * it stops whatever is playing.
 */
package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melvovia.douxia.app.AudioPlayer;
import com.melvovia.douxia.ui.trend.widget.audio_play_view.AudioPlayerView;

/**
 * The app's audio player as MainActivity and TrendFragment bind it through MsApplication's
 * connection. The voice dynamics play through AudioPlayerView's one shared player; stop() ends it,
 * as on logout.
 */
public class PlayerService extends Service implements AudioPlayer {

    /**
     * One binder serves all clients, so every bind yields the same service instance.
     */
    private final PlayerBinder binder = new PlayerBinder();

    /**
     * What a bound client receives: the service itself, as MsApplication reads it.
     */
    public class PlayerBinder extends android.os.Binder implements AudioPlayer.Binder {
        @Override
        public AudioPlayer getPlayer() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void stop() {
        AudioPlayerView.stopAll();
    }

    @Override
    public void onDestroy() {
        // Playback stops when the system destroys the service, so no audio keeps playing after it
        // is gone.
        stop();
        super.onDestroy();
    }
}
