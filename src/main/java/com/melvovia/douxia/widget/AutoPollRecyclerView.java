/*
 * pollTask is a Runnable that reposts itself on the view's message queue: start() schedules it,
 * each run moves currentPosition one step and posts itself again, and stop() clears running and
 * removes the pending post. Detaching removes the pending post without clearing running, so
 * reattaching resumes the stepping.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that steps to its next item every few seconds, back to the first after the last, while
 * started.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Milliseconds between two steps.
     */
    private static final long INTERVAL = 3000;

    private boolean running;
    private int currentPosition;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            Adapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Wraps with a modulo of the current count; with 3 items the position goes 1, 2,
                // 0, 1, and so on.
                currentPosition = (currentPosition + 1) % count;
                // The wrap back to the first item jumps there instead of smooth scrolling back
                // through every item.
                if (currentPosition == 0) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(currentPosition);
                }
            }
            // Reposts even with fewer than two items, so a list that grows later starts stepping
            // without another start().
            postDelayed(this, INTERVAL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A new adapter restarts the count from the first item.
        currentPosition = 0;
        super.setAdapter(adapter);
    }

    /**
     * Starts (or restarts) stepping.
     */
    public void start() {
        // Removing the pending post first keeps a second start() from running two chains of posts.
        removeCallbacks(pollTask);
        running = true;
        postDelayed(pollTask, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    /**
     * The adapter position of the item shown.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so a detached view stops posting; running stays set.
        removeCallbacks(pollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start() was called and stop() was not called after it.
        if (running) {
            removeCallbacks(pollTask);
            postDelayed(pollTask, INTERVAL);
        }
    }
}
