/*
 * Animates expanding, fading circles centred in the view. A self-reposting Runnable adds a start
 * timestamp to circleStarts every speed ms while running. onDraw turns each timestamp's age into a
 * radius and an alpha, drops circles older than duration, and reschedules itself about every 16 ms
 * while any circle remains. start(), stop() and the attach/detach callbacks only control the
 * Runnable, so circles already out always finish.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples spreading from the centre while started: a new circle every speed milliseconds, each
 * growing from the initial radius to maxRadiusRate times half the view's smaller side over
 * duration milliseconds (shaped by the interpolator) and fading out as it grows.
 */
public class WaveView extends View {

    private long duration = 2000;
    private int speed = 500;
    private float maxRadiusRate = 0.85f;
    /**
     * Defaults to 0, so circles grow from the centre point unless it is set.
     */
    private float initialRadius;
    /**
     * maxRadius is computed from maxRadiusRate in onSizeChanged. A later setMaxRadiusRate call
     * takes effect only when the size changes again, or when the value is still 0 at onDraw.
     */
    private float maxRadius;
    private boolean running;
    private long lastCreateTime;
    private Interpolator interpolator = new LinearInterpolator();
    private final List<Long> circleStarts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                // The Runnable reposts only while running, so stop() also ends the loop if the
                // Runnable was already dequeued.
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            // Running the Runnable directly makes the first circle at once rather than after one
            // interval.
            createCircle.run();
        }
    }

    /**
     * Stops making new circles; the ones already out finish.
     */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxRadius = Math.min(w, h) * maxRadiusRate / 2f;
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Calls within speed ms of the last circle are dropped, so an extra post from
        // onAttachedToWindow or a quick stop/start cannot add two circles at the same moment.
        if (now - lastCreateTime < speed) {
            return;
        }
        circleStarts.add(now);
        lastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers a draw that happens before onSizeChanged has set the radius.
        if (maxRadius <= 0) {
            maxRadius = Math.min(getWidth(), getHeight()) * maxRadiusRate / 2f;
        }
        long now = System.currentTimeMillis();
        Iterator<Long> it = circleStarts.iterator();
        int baseAlpha = paint.getAlpha();
        while (it.hasNext()) {
            long start = it.next();
            // This is age as a fraction of duration. For example, 500 ms into 2000 gives 0.25, an
            // alpha of 255 * 0.75 = 191 and, with the linear interpolator, a radius a quarter of
            // the way from initialRadius to maxRadius.
            float percent = (now - start) / (float) duration;
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the list.
            if (percent >= 1f) {
                it.remove();
                continue;
            }
            float radius = initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
            paint.setAlpha((int) (255 * (1f - percent)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        // Restoring the alpha means the next frame reads the base value again, not the last
        // circle's alpha.
        paint.setAlpha(baseAlpha);
        if (!circleStarts.isEmpty()) {
            // Keeps the animation going at roughly 60 frames a second only while circles exist; an
            // idle view schedules no redraws.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Detaching removed the pending callback, and removing it again before posting avoids
            // queuing it twice.
            removeCallbacks(createCircle);
            post(createCircle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(createCircle);
        super.onDetachedFromWindow();
    }
}
