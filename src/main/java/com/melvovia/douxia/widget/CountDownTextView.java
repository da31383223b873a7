/*
 * Counts down against a fixed end time on the elapsed-realtime clock, so the shown seconds stay
 * right even when a tick runs late. startCountDown sets endTime and the counting flag and posts
 * the tick runnable. The tick re-posts itself each second until getRemainingSeconds reaches 0,
 * then finishCountDown restores the text and clickability and notifies the listener. The counting
 * flag is the shared switch: setters re-render only while it is set, and clearing it makes any
 * tick already posted exit.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text button that counts down in seconds: while counting it shows prefix + time + suffix
 * (time as mm:ss or HH:mm:ss with setShowFormatTime(true), else whole seconds), then shows the
 * normal text and calls its OnCountDownFinishListener. Unless setCloseKeepCountDown(true), the
 * count stops when the view leaves the window.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText = "";
    private String countDownPrefix = "";
    private String countDownSuffix = "";
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    private boolean counting;
    /**
     * Deadline in elapsedRealtime milliseconds, a clock unaffected by wall-clock changes; it is
     * meaningful only while counting is true.
     */
    private long endTime;
    private OnCountDownFinishListener onCountDownFinishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that was queued before counting was cleared elsewhere.
            if (!counting) {
                return;
            }
            long left = getRemainingSeconds();
            if (left <= 0) {
                finishCountDown();
            } else {
                showRemaining(left);
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down from seconds; 0 or less finishes at once.
     */
    public CountDownTextView startCountDown(long seconds) {
        // Drops any pending tick so that restarting never leaves two tick chains running.
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + seconds * 1000;
        counting = true;
        // counting is set before this check so that finishing at once follows the same path as a
        // normal end; negative values also finish at once.
        if (seconds <= 0) {
            finishCountDown();
            return this;
        }
        setClickable(countDownClickable);
        // Shows the full value at once; the first tick, one second later, shows one less.
        showRemaining(seconds);
        postDelayed(tick, 1000);
        return this;
    }

    /**
     * Whole seconds left, rounded up; 0 when not counting.
     */
    public long getRemainingSeconds() {
        if (!counting) {
            return 0;
        }
        long ms = endTime - SystemClock.elapsedRealtime();
        // Rounds up, so any fraction counts as a whole second: 1500 ms left gives (1500 + 999) /
        // 1000 = 2, and 1 ms gives 1. The display therefore reaches 0 only at the end.
        return ms <= 0 ? 0 : (ms + 999) / 1000;
    }

    /**
     * Text shown when not counting (shown at once if not counting now).
     */
    public CountDownTextView setNormalText(String text) {
        normalText = text == null ? "" : text;
        if (!counting) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        countDownPrefix = prefix == null ? "" : prefix;
        countDownSuffix = suffix == null ? "" : suffix;
        if (counting) {
            showRemaining(getRemainingSeconds());
        }
        return this;
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    /**
     * Whether the view can be clicked while counting.
     */
    public CountDownTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        if (counting) {
            setClickable(clickable);
        }
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        if (counting) {
            showRemaining(getRemainingSeconds());
        }
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
        return this;
    }

    private void showRemaining(long seconds) {
        setText(countDownPrefix + formatTime(seconds) + countDownSuffix);
    }

    private String formatTime(long seconds) {
        // Without formatting, 125 seconds shows as "125".
        if (!showFormatTime) {
            return String.valueOf(seconds);
        }
        // Worked example: 3725 s gives h = 1, m = 2, s = 5, shown as "01:02:05"; 125 s has h = 0
        // and shows "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private void finishCountDown() {
        counting = false;
        removeCallbacks(tick);
        // Always makes the view clickable again, whatever setCountDownClickable chose.
        setClickable(true);
        setText(normalText);
        if (onCountDownFinishListener != null) {
            onCountDownFinishListener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without keep, the count is dropped without calling the finish listener, and the text
        // stays as it was last shown.
        if (!closeKeepCountDown) {
            counting = false;
            removeCallbacks(tick);
        }
        super.onDetachedFromWindow();
    }
}
