/*
 * A custom five-star rating view. onMeasure asks for 28dp per star. Touches map the x position to
 * a star number and go through setRating, which clamps the value, redraws and notifies the
 * listener only on a real change. onDraw paints each star from a ten-point path. The float rating
 * is shared by touch, setRating and drawing, and touches only ever produce whole numbers.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; tapping or dragging over star n sets the rating to n (1 to 5) and reports it.
 * Starts at 5.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.rgb(0xFF, 0xB8, 0x00);
    private static final int COLOR_OFF = Color.rgb(0xDD, 0xDD, 0xDD);

    /**
     * Because the rating starts at 5, a first touch on the last star does not notify, since
     * setRating reports only changes.
     */
    private float rating = STAR_COUNT;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Sets the rating (clamped to 1..5) and reports it when it changes.
     */
    public void setRating(float rating) {
        float r = Math.max(1, Math.min(STAR_COUNT, rating));
        // Equal values, including repeated MOVE events over the same star, cause no redraw and no
        // callback.
        if (r != this.rating) {
            this.rating = r;
            invalidate();
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(r);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (28 * getResources().getDisplayMetrics().density);
        int w = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Claiming DOWN keeps the MOVE and UP events coming; CANCEL and all other actions go to
        // the View default.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                // The star number is the touched cell plus one. For example, 280 px wide with no
                // padding and x = 150 gives 150 / 56 = 2.68, truncated to 2, so star 3. A touch
                // left of the content ends at 1 and one past the right gives 6, which setRating
                // clamps to 5.
                int star = (int) ((event.getX() - getPaddingLeft()) / (width / STAR_COUNT)) + 1;
                setRating(star);
            }
            if (action == MotionEvent.ACTION_UP) {
                // Calling performClick on release lets click listeners and accessibility services
                // see the tap.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Taking 0.45 of the smaller of cell width and height keeps the outer points inside the
        // cell with a margin.
        float radius = Math.min(cell, height) * 0.45f;
        float cy = getPaddingTop() + height / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            // With a fractional rating such as 2.5, stars 0, 1 and 2 pass i < rating, so a partial
            // value lights a whole extra star.
            paint.setColor(i < rating ? COLOR_ON : COLOR_OFF);
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting straight up, alternate between the outer
                // and inner radius to form five points. y subtracts the sine because screen y
                // grows downward.
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = p % 2 == 0 ? radius : radius * 0.45f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            canvas.drawPath(starPath, paint);
        }
    }
}
