/*
 * Static helpers that the order screen tests share for clicking views and reaching list rows.
 * click reopens ButterKnife's shared debounce flag and then drains the main looper. item forces a
 * 720 by 2000 layout so that rows exist. text reads a TextView inside a row.
 */
package com.melvovia.douxia.ui.order.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

/** View helpers of the order screen tests. */
final class Views {

    private Views() {
    }

    /**
     * Clicks with ButterKnife's debounce opened first: a click of an earlier test may have closed it
     * and never reopened it (that test's looper was reset). The looper runs after the click, so the
     * debounce opens again for later tests.
     */
    static void click(View view) {
        try {
            // The flag is a private static field, which is why setBoolean is given a null
            // instance. A missing field fails the test as an AssertionError.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives the row at that position. */
    static View item(RecyclerView list, int position) {
        // A RecyclerView creates rows only on layout, and only rows that fit within the 2000 pixel
        // height get created. A position below them gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if root
        // does not contain it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
