/*
 * A movement method that hit-tests touch coordinates against the text layout. DOWN on a
 * ClickableSpan highlights it, UP on one runs its onClick, and true is returned only in those
 * cases. One lazily created instance is shared by all views, and it holds no per-view state.
 */
package com.melvovia.douxia.widget.ait;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets a text view's clickable spans take taps while every other touch goes on to the view's
 * parent (so a list row stays clickable), unlike LinkMovementMethod.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // getOffsetForHorizontal snaps to the nearest character, so without this check a touch
            // in the blank space past a line's end would hit a link ending that line.
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                Selection.removeSelection(buffer);
                return false;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    // Selecting the span's range gives pressed feedback on DOWN.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
            Selection.removeSelection(buffer);
        }
        // MOVE, CANCEL and misses return false, which leaves the event to the parent.
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Clears any highlight left from earlier text when the method is attached.
        Selection.removeSelection(text);
    }
}
