/*
 * Static helpers shared by the home screen tests: they turn ButterKnife's click debounce back on,
 * click and drain the main looper, and read rows out of BaseQuickAdapter lists.
 */
package com.melvovia.douxia.ui.main.activity;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Click and list helpers for the home tests. */
public final class Clicks {

    private Clicks() {
    }

    /** Turns ButterKnife clicks back on (a test that ended right after a click leaves them off). */
    public static void enable() {
        try {
            // DebouncingOnClickListener keeps enabled as a static, non-public flag, so it is set
            // through reflection with a null target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks and lets ButterKnife take the next click. */
    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs the posted task that re-enables ButterKnife clicks, so a
        // following click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a BaseQuickAdapter list holds. */
    public static int size(RecyclerView list) {
        // Casts the adapter, so it throws if the list has no adapter or another adapter type.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** One row's view, after laying the list out. */
    public static View item(RecyclerView list, int position) {
        // A fixed 1080 by 1920 layout makes the RecyclerView create and bind view holders; without
        // it the holder lookup gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
