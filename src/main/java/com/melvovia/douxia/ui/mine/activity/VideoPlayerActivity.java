/*
 * Takes the address and the local flag from the launching Intent, builds a Uri, and plays it in a
 * loop in a FullScreenVideoView. A missing address closes the screen with a toast. Playback pauses
 * in onPause, restarts in onResume when it is not playing, and is stopped in onDestroy before the
 * superclass runs.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.FullScreenVideoView;

import java.io.File;

/**
 * Plays one video full screen, over and over, until closed. "url" is a server address, or a file
 * on this device when "isLocal" is set.
 */
public class VideoPlayerActivity extends SimpleActivity {

    private FullScreenVideoView mVideoView;

    public static void start(Context context, String url, boolean isLocal) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        mVideoView = findViewById(R.id.video_view);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        boolean isLocal = getIntent().getBooleanExtra("isLocal", false);
        // Without an address the screen closes at once, and no listener or Uri is set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(getString(R.string.video_none));
            finish();
            return;
        }
        // A local path is wrapped as a file Uri. A server address is first passed through
        // ImageUrlUtils.getFullUrl and then parsed.
        Uri uri = isLocal ? Uri.fromFile(new File(url)) : Uri.parse(ImageUrlUtils.getFullUrl(url));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set when the player is prepared, so each pass starts again from the
                // beginning.
                mp.setLooping(true);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show(getString(R.string.video_play_failed));
                // Returning true marks the error as handled, so the VideoView does not show its
                // own error dialog; only the toast appears.
                return true;
            }
        });
        mVideoView.setVideoURI(uri);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isPlaying check avoids calling start() a second time when playback is already
        // running.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // Playback is stopped before super.onDestroy() so the player is released while the
            // view still exists.
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
