// Stands in for jaygoo RangeSeekBar (com.jaygoo.widget): replacement.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvovia.douxia.R;

/**
 * A track with two thumbs choosing a range between a minimum and a maximum (attributes rsb_min
 * and rsb_max, 0 and 100 by default). Dragging a thumb, or setting the values, reports the range.
 */
public class RangeSeekBar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    private final SeekBar leftSB = new SeekBar(this, 0f);
    private final SeekBar rightSB = new SeekBar(this, 1f);
    private OnRangeChangedListener callback;
    private SeekBar touching;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            minValue = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0);
            maxValue = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100);
            a.recycle();
        }
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        float[] values = getValues();
        minValue = min;
        maxValue = max;
        setValue(values[0], values[1]);
    }

    /** Puts the thumbs at these values (kept within the range) and reports them. */
    public void setValue(float leftValue, float rightValue) {
        // Out-of-range values are clamped here, while the library's setValue throws
        // IllegalArgumentException for them.
        float left = Math.max(minValue, Math.min(maxValue, leftValue));
        float right = Math.max(minValue, Math.min(maxValue, rightValue));
        leftSB.currPercent = (left - minValue) / (maxValue - minValue);
        rightSB.currPercent = (right - minValue) / (maxValue - minValue);
        if (callback != null) {
            callback.onRangeChanged(this, left, right, false);
        }
        invalidate();
    }

    /** The left and right values. */
    public float[] getValues() {
        float range = maxValue - minValue;
        return new float[]{minValue + range * leftSB.currPercent, minValue + range * rightSB.currPercent};
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public void setTypeface(Typeface typeFace) {
        leftSB.setTypeface(typeFace);
        rightSB.setTypeface(typeFace);
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        leftSB.setIndicatorTextDecimalFormat(formatPattern);
        rightSB.setIndicatorTextDecimalFormat(formatPattern);
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
        float x0 = trackStart();
        float w = trackWidth();
        float lx = x0 + w * leftSB.currPercent;
        float rx = x0 + w * rightSB.currPercent;
        trackPaint.setColor(Color.LTGRAY);
        canvas.drawLine(x0, cy, x0 + w, cy, trackPaint);
        trackPaint.setColor(Color.rgb(0xFF, 0x5A, 0x8C));
        canvas.drawLine(Math.min(lx, rx), cy, Math.max(lx, rx), cy, trackPaint);
        float[] values = getValues();
        drawThumb(canvas, leftSB, lx, cy, values[0]);
        drawThumb(canvas, rightSB, rx, cy, values[1]);
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float x, float cy, float value) {
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.GRAY);
        canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
        textPaint.setTypeface(bar.typeface);
        canvas.drawText(bar.format(value), x, cy - thumbRadius() - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float percent = Math.max(0f, Math.min(1f, (event.getX() - trackStart()) / trackWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(percent - leftSB.currPercent);
                float dr = Math.abs(percent - rightSB.currPercent);
                touching = dl < dr || (dl == dr && percent < leftSB.currPercent) ? leftSB : rightSB;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.onStartTrackingTouch(this, touching == leftSB);
                }
                moveTouching(percent);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTouching(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    moveTouching(percent);
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, touching == leftSB);
                    }
                }
                touching = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouching(float percent) {
        if (touching == null) {
            return;
        }
        if (touching == leftSB) {
            percent = Math.min(percent, rightSB.currPercent);
        } else {
            percent = Math.max(percent, leftSB.currPercent);
        }
        touching.currPercent = percent;
        if (callback != null) {
            float[] values = getValues();
            callback.onRangeChanged(this, values[0], values[1], true);
        }
        invalidate();
    }
}
