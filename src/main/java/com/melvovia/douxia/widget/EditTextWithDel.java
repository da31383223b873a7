/*
 * Uses the right compound drawable from the layout as a clear mark, or a 16dp light-grey circle if
 * none is set. updateClearMark runs on every text change and focus change. It puts the mark into
 * the right slot or takes it out, and keeps the other three drawables as they are. onTouchEvent
 * treats a finger lifted inside the right drawable's area as a tap on the mark.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a clear mark at its right end, shown while it is focused and not empty;
 * tapping the mark empties it.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable clearDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right entry of the compound drawable array, which is ordered left, top,
        // right, bottom.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(Color.LTGRAY);
            mark.setSize(size, size);
            right = mark;
        }
        clearDrawable = right;
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here
        // from its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    private void updateClearMark() {
        // Returns if init has not yet stored the drawable.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, and only while the mark is showing, because the mark occupies
        // the right slot only then.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band runs from where the right drawable's padding region starts to the inner
            // edge of the plain right padding, over the full height.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text triggers the watcher, which hides the mark. Returning true
                // consumes the event so super never handles it.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
