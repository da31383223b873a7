/*
 * Static helpers that click views in Robolectric screens and then run the main looper, so posted
 * work has finished before the caller asserts. They cover plain view clicks, item clicks in a
 * RecyclerView that needs a layout first, counting adapter data, and confirming the last dialog.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;

import org.robolectric.shadows.ShadowDialog;

/** Small view helpers shared by the mine and settings screen tests. */
public final class Screens {

    private Screens() {
    }

    /**
     * Clicks a view and runs the main looper. ButterKnife's debounce is opened first: a click of an
     * earlier test may have closed it and never reopened it (its looper was reset).
     */
    public static void click(Activity activity, int viewId) {
        try {
            // The field is static, hence the null receiver. A missing field becomes an
            // AssertionError, so the test fails instead of clicking while the debounce is closed.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(viewId).performClick();
        // Idling the main looper runs the handlers the click posted before the caller checks their
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Items held by the BaseQuickAdapter of that list, or -1 before it has one. */
    public static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // The cast assumes a BaseQuickAdapter, so any other adapter type throws. Returning -1 lets
        // waitUntil tell a list that has not loaded from an empty one.
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Lays the list out and clicks a child view of the item at that position. */
    public static void clickInItem(Activity activity, int listId, int position, int childId) {
        RecyclerView list = activity.findViewById(listId);
        // The list is measured and laid out at 1080 by 1920 so that view holders exist; without
        // this, findViewHolderForAdapterPosition returns null and the click below throws. The same
        // happens for a position that falls outside this layout.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog shown last. */
    public static void confirm() {
        // The last dialog must have a dialog_positive view; with no dialog shown, getLatestDialog
        // returns null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
