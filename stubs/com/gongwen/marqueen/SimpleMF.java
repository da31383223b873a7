// Stands in for Marqueen (com.gongwen.marqueen) SimpleMF: replacement.
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

/** Shows each item's text in a TextView. */
public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine(true);
        textView.setText(data);
        return textView;
    }
}
