// Stands in for Marqueen (com.gongwen.marqueen) SimpleMarqueeView: replacement.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A marquee of text lines (see {@link SimpleMF}). */
public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        // The smv text attributes are ignored here, unlike Marqueen's SimpleMarqueeView, which
        // reads them.
        super(context, attrs);
    }
}
