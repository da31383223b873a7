/*
 * Draws a four-square PIN field over a numeric password EditText. Input is capped at four digits,
 * onDraw sizes and centres the squares, and each square up to the current text length gets a
 * filled dot. The TextWatcher installed by init() redraws the view and passes the full text to the
 * listener after every edit, so the listener sees each keystroke and each deletion, including the
 * empty string.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password box of 4 digits: one square per digit, a dot in each square that holds a digit.
 * Every change reports the whole text to the OnTextChangeListeven.
 */
public class PwdEditText extends AppCompatEditText {

    public interface OnTextChangeListeven {
        void onTextChange(String text);
    }

    private static final int PWD_LENGTH = 4;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextChangeListeven onTextChangeListeven;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter is what keeps length() at most PWD_LENGTH, so onDraw never has more
        // filled squares than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        // The hidden cursor and transparent background leave only the squares and dots from onDraw
        // visible.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (50 * density));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A redraw is needed here because the dots depend on length(), which only onDraw
                // reads.
                invalidate();
                if (onTextChangeListeven != null) {
                    onTextChangeListeven.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListeven(OnTextChangeListeven listener) {
        this.onTextChangeListeven = listener;
    }

    /**
     * How many digits the box takes.
     */
    public int getPwdLength() {
        return PWD_LENGTH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the digits themselves are not drawn; only squares and
        // dots appear.
        float density = getResources().getDisplayMetrics().density;
        float gap = 10 * density;
        // The square side is the smaller of the height less 2dp (room for the 1dp stroke) and an
        // equal share of the width after three gaps. For example, at density 2 and 600x100 px: gap
        // 20, size min(96, 135) = 96, total 444, left 78, top 2.
        float size = Math.min(getHeight() - 2 * density, (getWidth() - gap * (PWD_LENGTH - 1)) / PWD_LENGTH);
        float total = size * PWD_LENGTH + gap * (PWD_LENGTH - 1);
        float left = (getWidth() - total) / 2;
        float top = (getHeight() - size) / 2;
        int filled = length();
        for (int i = 0; i < PWD_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRoundRect(box, 4 * density, 4 * density, borderPaint);
            if (i < filled) {
                // The dot radius is an eighth of the side, 12 px in that example.
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8, dotPaint);
            }
        }
    }
}
