/*
 * Shows a compact bar while the shared audio player has something playing, and hides it otherwise.
 * The constructor builds the avatar, label and stop button in code; refreshIcon() then reads
 * AudioPlayerView.getPlayingAudio() to choose visibility and load the avatar. While attached,
 * stateListener is registered with AudioPlayerView, so every player state change reruns
 * refreshIcon(). Detaching unregisters it, so the bar tracks the player only between attach and
 * detach.
 */
package com.melvovia.douxia.ui.trend.widget.float_view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvovia.douxia.module.bean.AudioData;
import com.melvovia.douxia.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.melvovia.douxia.widget.CircleImageView;

/**
 * A bar at the top of the trend screens while an audio post plays: the poster's avatar, "正在播放"
 * and a stop button. It hides when nothing plays; refreshIcon() brings it in line with the player
 * (it also follows the player by itself while attached).
 */
public class AudioTopView extends LinearLayout {

    private final CircleImageView avatar;
    private final TextView stateText;
    private final TextView stopButton;

    /**
     * Kept in a field so that the same instance reaches both addStateListener and
     * removeStateListener. A new Runnable on each call could never be removed.
     */
    private final Runnable stateListener = new Runnable() {
        @Override
        public void run() {
            refreshIcon();
        }
    };

    public AudioTopView(Context context) {
        this(context, null);
    }

    public AudioTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp values converted by screen density. At density 3.0 the padding becomes 18
        // px and the avatar 84 px square.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (6 * density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.argb(0xCC, 0x22, 0x22, 0x22));
        avatar = new CircleImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar, new LayoutParams((int) (28 * density), (int) (28 * density)));
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setText("正在播放");
        // Width 0 with weight 1 gives the label all the space between the avatar and the stop
        // button, which pushes the button to the right edge.
        LayoutParams textLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textLp.leftMargin = pad;
        addView(stateText, textLp);
        stopButton = new TextView(context);
        stopButton.setTextColor(Color.WHITE);
        stopButton.setText("■");
        stopButton.setPadding(pad, 0, pad, 0);
        addView(stopButton);
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tells the player to stop. The bar hides when the player's state listener
                // reruns refreshIcon(), not here.
                AudioPlayerView.stopAll();
            }
        });
        // Sets the starting visibility before the view is attached, so a bar built while nothing
        // plays starts out GONE.
        refreshIcon();
    }

    /**
     * Shows the bar with the playing audio's avatar, or hides it when nothing plays.
     */
    public void refreshIcon() {
        AudioData playing = AudioPlayerView.getPlayingAudio();
        if (playing == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // When the photo is null or empty, the earlier avatar image stays in place and is not
        // cleared.
        if (!TextUtils.isEmpty(playing.getPhoto())) {
            Glide.with(getContext()).load(playing.getPhoto()).into(avatar);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered first so no change after attach is missed; the refresh then catches any
        // change made while the view was detached.
        AudioPlayerView.addStateListener(stateListener);
        refreshIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops the player from keeping and calling a view that is no longer in a
        // window.
        AudioPlayerView.removeStateListener(stateListener);
        super.onDetachedFromWindow();
    }
}
