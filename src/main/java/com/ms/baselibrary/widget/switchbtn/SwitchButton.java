/*
 * SwitchCompat that records each listener passed to setOnCheckedChangeListener, so
 * setCheckedNoEvent can detach it, change the state and reattach exactly that listener.
 */
package com.ms.baselibrary.widget.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose state can also be set without telling its listener, so that showing a
 * stored state does not look like a user's toggle.
 */
public class SwitchButton extends SwitchCompat {
    private CompoundButton.OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the listener. */
    public void setCheckedNoEvent(boolean checked) {
        // If the requested state equals the current one, nothing changes and no listener would
        // have run anyway; the reattach restores the listener in either case.
        CompoundButton.OnCheckedChangeListener saved = listener;
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(saved);
    }
}
