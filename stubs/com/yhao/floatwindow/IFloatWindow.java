// Stands in for FloatWindow (com.yhao.floatwindow) IFloatWindow: replacement.
package com.yhao.floatwindow;

import android.view.View;

/** A float window built by {@link FloatWindow.B}. */
public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract View getView();

    abstract void dismiss();
}
