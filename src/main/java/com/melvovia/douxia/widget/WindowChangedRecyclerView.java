/*
 * A RecyclerView that rebinds all its rows whenever its window turns visible.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that lays itself out again when its window becomes visible, so items whose data changed
 * while the screen was hidden show up to date.
 */
public class WindowChangedRecyclerView extends RecyclerView {

    public WindowChangedRecyclerView(Context context) {
        super(context);
    }

    public WindowChangedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowChangedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the change to VISIBLE triggers it. notifyDataSetChanged rebinds every shown row,
        // and nothing happens while no adapter is set.
        if (visibility == VISIBLE && getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
