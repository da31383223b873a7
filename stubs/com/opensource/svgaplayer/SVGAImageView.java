// Stands in for SVGAPlayer (com.opensource.svgaplayer) SVGAImageView: replacement.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays an SVGA movie's timeline: frames at the movie's rate for the set number of loops,
 * reporting each step, each repeat and the end to its callback. The sprites are not drawn.
 */
public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;
    private ValueAnimator animator;
    private int currentFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * Unlike SVGAPlayer's view, this one reads none of its own XML attributes (loop count, source,
     * autoplay) from attrs; it only hands them to the image view.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** How many times the movie plays; 0 means without end. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        this.currentFrame = 0;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        stepToFrame(0, true);
    }

    /** Goes to the frame, and plays on from it when andPlay is true. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        stopAnimation();
        int frames = videoItem.getFrames();
        final int startFrame = Math.max(0, Math.min(frames - 1, frame));
        currentFrame = startFrame;
        if (!andPlay) {
            if (callback != null) {
                callback.onStep(currentFrame, (currentFrame + 1) / (double) frames);
            }
            return;
        }
        final int total = frames;
        animator = ValueAnimator.ofInt(startFrame, total - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) ((total - startFrame) * (1000.0 / videoItem.getFPS())));
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentFrame = (int) animation.getAnimatedValue();
                if (callback != null) {
                    callback.onStep(currentFrame, (currentFrame + 1) / (double) total);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
