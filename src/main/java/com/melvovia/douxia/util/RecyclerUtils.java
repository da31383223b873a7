/*
 * Returns a list to its first item for LinearLayoutManager and StaggeredGridLayoutManager. A list
 * far down jumps close to the top first, so the smooth scroll does not animate through every row.
 */
package com.melvovia.douxia.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView helpers.
 */
public class RecyclerUtils {

    /** Beyond this many rows the list jumps near the top first, then scrolls smoothly. */
    private static final int SMOOTH_LIMIT = 10;

    private RecyclerUtils() {
    }

    /**
     * Brings the list back to its first item.
     */
    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Stays -1 for other layout managers, which then get only the smooth scroll.
        int first = -1;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; the first span's position
            // is used.
            int[] positions = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            first = positions.length > 0 ? positions[0] : -1;
        }
        // Example: with row 50 first visible, the list jumps to bring row 10 into view, then
        // animates 10 rows to 0. With row 8 first visible, it animates directly.
        if (first > SMOOTH_LIMIT) {
            recyclerView.scrollToPosition(SMOOTH_LIMIT);
        }
        recyclerView.smoothScrollToPosition(0);
    }
}
