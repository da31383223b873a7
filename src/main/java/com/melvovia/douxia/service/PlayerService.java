package com.melvovia.douxia.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.melvovia.douxia.app.AudioPlayer;
import com.melvovia.douxia.util.LogUtils2;

import java.io.IOException;

/**
 * Plays one audio url at a time (voice dynamics, background music) for the screens bound to it.
 * MainActivity and TrendFragment bind it through MsApplication's connection; stop() ends what is
 * playing, as on logout.
 */
public class PlayerService extends Service implements AudioPlayer {

    private static final String TAG = "PlayerService";

    private final PlayerBinder binder = new PlayerBinder();
    private MediaPlayer mediaPlayer;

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

    /**
     * Starts playing the url from its beginning, stopping whatever played before.
     */
    public void play(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            LogUtils2.error(TAG, "cannot play " + url + ": " + e.getMessage());
            stop();
        }
    }

    /**
     * Stops and releases the player; does nothing when nothing plays.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // not prepared yet: release below is enough
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
