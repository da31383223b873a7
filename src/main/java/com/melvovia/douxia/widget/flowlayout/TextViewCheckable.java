/*
 * A checkable text view, used by RankDialog for its tabs. The flag shows both as state_checked and
 * as the selected state, so drawables keyed to either one follow it.
 */
package com.melvovia.douxia.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with a checked state (state_checked for its drawables); toggle() flips it.
 */
public class TextViewCheckable extends AppCompatTextView implements Checkable {
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean checked;

    public TextViewCheckable(Context context) {
        super(context);
    }

    public TextViewCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one spare slot for state_checked, which mergeDrawableStates writes into.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Mirrors the flag into the selected state, so selected-keyed selectors and text
            // colors follow the check.
            setSelected(checked);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
