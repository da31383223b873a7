/*
 * Red, pill-shaped count badge that follows the finger by translation and, on release, either
 * hides itself through dismiss or animates back to its resting place. The drag offset is measured
 * in screen coordinates from the touch-down point, so the view's own movement never feeds back
 * into it. Dismissal clears the translation before hiding and then calls the listener, if one is
 * set. A cancelled gesture always springs back.
 */
package com.melvovia.douxia.widget.qqdrag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An unread-count badge that can be dragged off: released farther than the dismiss distance from
 * where it started, it hides and tells its OnIndicatorDismiss; released nearer, it springs back.
 */
public class DragIndicatorView extends AppCompatTextView {

    public interface OnIndicatorDismiss {
        void OnDismiss(DragIndicatorView dragIndicatorView);
    }

    private OnIndicatorDismiss onDismissListener;
    private float downX;
    private float downY;
    private float dismissDistance;

    public DragIndicatorView(Context context) {
        this(context, null);
    }

    public DragIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The default dismiss distance is 60 dp, which is 120 px at density 2; setDismissDistance
        // takes pixels.
        dismissDistance = 60 * density;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // The radius is half the 16 dp minimum height, so a badge at its minimum size is a circle.
        bg.setCornerRadius(8 * density);
        setBackground(bg);
    }

    public void setOnDismissListener(OnIndicatorDismiss listener) {
        this.onDismissListener = listener;
    }

    public void setDismissDistance(float dismissDistance) {
        this.dismissDistance = dismissDistance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, whereas getX would shift as the translated
                // view moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the drag has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dx, dy) > dismissDistance) {
                    dismiss();
                } else {
                    springBack();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Hides the badge and tells the listener.
     */
    public void dismiss() {
        // The translation is cleared first so the badge reappears in place if it is made visible
        // again.
        setTranslationX(0);
        setTranslationY(0);
        setVisibility(GONE);
        if (onDismissListener != null) {
            onDismissListener.OnDismiss(this);
        }
    }

    private void springBack() {
        final Point start = new Point(getTranslationX(), getTranslationY());
        final Point end = new Point(0, 0);
        // ofObject asks PointEvaluator for the Point at each fraction between the current offset
        // and zero, over 200 ms.
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), start, end);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point p = (Point) animation.getAnimatedValue();
                setTranslationX(p.getX());
                setTranslationY(p.getY());
            }
        });
        animator.start();
    }
}
