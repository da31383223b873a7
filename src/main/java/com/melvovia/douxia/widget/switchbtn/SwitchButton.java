/*
 * SwitchCompat that keeps its own reference to the checked-change listener, so setCheckedNoEvent
 * can detach it around setChecked and then put the same listener back.
 */
package com.melvovia.douxia.widget.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that can also be set without telling its listener (setCheckedNoEvent), e.g.
 * to undo a change the server refused.
 */
public class SwitchButton extends SwitchCompat {

    /**
     * Mirrors whatever was last passed to setOnCheckedChangeListener, null included.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        this.onCheckedChangeListener = listener;
    }

    public void setCheckedNoEvent(boolean checked) {
        CompoundButton.OnCheckedChangeListener listener = onCheckedChangeListener;
        // With no listener attached, setChecked changes the state and redraws but calls nobody; a
        // null saved listener is simply restored as null.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
