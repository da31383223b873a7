/*
 * A RecyclerView decoration built around one divider drawable. getItemOffsets leaves room before
 * every item except the first: above it in vertical mode, to its left in horizontal mode.
 * onDrawOver then paints the drawable over the list next to each visible child.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable dividerDrawable;
    /**
     * Vertical unless the three-argument constructor sets it. Any value other than the two
     * LinearLayoutManager constants adds no offset.
     */
    private int orientation = LinearLayoutManager.VERTICAL;

    public GridItemDecoration(Context context, int dividerRes, int orientation) {
        dividerDrawable = context.getResources().getDrawable(dividerRes);
        this.orientation = orientation;
    }

    public GridItemDecoration(Context context, int dividerRes) {
        dividerDrawable = context.getResources().getDrawable(dividerRes);
    }

    public GridItemDecoration(Drawable dividerDrawable) {
        this.dividerDrawable = dividerDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (dividerDrawable == null) {
            return;
        }

        int itemPosition = parent.getChildLayoutPosition(view);
        // The first item, and any view whose position is reported below 0, gets no gap.
        if (itemPosition < 1) {
            return;
        }


        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = dividerDrawable.getIntrinsicHeight();
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = dividerDrawable.getIntrinsicWidth();
        }


    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (dividerDrawable == null) {
            return;
        }
        // Each visible child gets two strips regardless of orientation: a vertical one against its
        // left edge and a horizontal one across its top. The first child is included, even though
        // no space was reserved for it.
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
            View view = parent.getChildAt(childViewIndex);


            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            int left = parent.getPaddingLeft() + view.getPaddingLeft();

            // The horizontal strip ends at the child's top less its top margin and is one
            // intrinsic height tall. For example, a top of 100, a margin of 0 and a height of 2
            // give rows 98 to 100, spanning from the padded left to the full parent width.
            int bottom = view.getTop() - params.topMargin;
            int top = bottom - dividerDrawable.getIntrinsicHeight();

            int rTop = view.getTop() + params.topMargin;
            int rBottom = view.getBottom() + params.bottomMargin;

            // The vertical strip ends at the child's left less its left margin and is one
            // intrinsic width wide, covering the child's height plus its margins.
            int rRight = view.getLeft() - params.leftMargin;
            int rLeft = rRight - dividerDrawable.getIntrinsicWidth();


            dividerDrawable.setBounds(rLeft, rTop, rRight, rBottom);
            dividerDrawable.draw(c);


            dividerDrawable.setBounds(left, top, width, bottom);
            dividerDrawable.draw(c);


        }
    }

}
