/*
 * Card stack whose children are rebuilt from scratch by rebuild on every adapter change,
 * setAdapter call or swipe. Each rebuild adds views from currentItem up to VISIBLE_COUNT items
 * deep, deepest first, so FrameLayout draws the current card last and on top. Touch handling moves
 * and tilts only the top child. A release past a third of the width, or a call to swipeLeft or
 * swipeRight, runs swipeTop, which advances currentItem, rebuilds the stack and then reports to
 * the listener.
 */
package com.melvovia.douxia.widget.stack_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A stack of cards from an Adapter, the current item on top and the next ones (up to
 * VISIBLE_COUNT) shrunk behind it. The top card is dragged sideways and, released past a third
 * of the width (or sent by swipeLeft/swipeRight), leaves the stack; the OnSwipeListener then
 * learns which item went which way and how many are left.
 */
public class StackLayout extends FrameLayout {

    /**
     * The most cards present at once, the top one included.
     */
    public static final int VISIBLE_COUNT = 3;

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * Set only by setAdapter; while it is null, notifyDataSetChanged does nothing.
         */
        private StackLayout host;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int position);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Rebuilds the cards from the current item on.
         */
        public void notifyDataSetChanged() {
            if (host != null) {
                host.rebuild();
            }
        }
    }

    public interface OnSwipeListener {
        /**
         * itemLeft is how many items remain from the next one on.
         */
        void onSwiped(View swipedView, int swipedItemPos, boolean isSwipeLeft, int itemLeft);
    }

    private Adapter adapter;
    private OnSwipeListener onSwipeListener;
    private int currentItem;
    private float downX;
    private View dragging;

    public StackLayout(Context context) {
        super(context);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Detaches the previous adapter so its later notifications no longer rebuild this
            // layout.
            this.adapter.host = null;
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.host = this;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /**
     * Adapter position of the top card.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The top card's view, or null when the stack is empty.
     */
    public View getTopView() {
        // FrameLayout draws its children in index order, so the last child is the top card.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void swipeLeft() {
        swipeTop(true);
    }

    public void swipeRight() {
        swipeTop(false);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // With 5 items and currentItem 3, last = min(5, 6) - 1 = 4, so cards 4 and then 3 are
        // added. Once currentItem reaches the count, the loop never runs and the stack is empty.
        int last = Math.min(count, currentItem + VISIBLE_COUNT) - 1;
        // Children are added back to front, so the current item ends up on top.
        for (int pos = last; pos >= currentItem; pos--) {
            ViewHolder holder = adapter.onCreateViewHolder(this, pos);
            adapter.onBindViewHolder(holder, pos);
            View card = holder.itemView;
            int depth = pos - currentItem;
            // Each level deeper is 5% smaller and 12 dp lower: depth 2 gives scale 0.9 and a 24 dp
            // offset.
            float scale = 1f - 0.05f * depth;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams lp = card.getLayoutParams();
            addView(card, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void swipeTop(boolean left) {
        View top = getTopView();
        if (top == null || adapter == null) {
            return;
        }
        int swiped = currentItem;
        currentItem++;
        // rebuild removes every child, so the view passed to the listener is already detached.
        rebuild();
        if (onSwipeListener != null) {
            // If item 4 of 5 is swiped, currentItem becomes 5 and 0 items are left; max keeps the
            // count from going negative if the adapter shrank.
            onSwipeListener.onSwiped(top, swiped, left, Math.max(0, adapter.getItemCount() - currentItem));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only a sideways move over 10 dp is taken from the children, so taps and vertical
            // gestures still reach them. The downX recorded here stays the drag origin, because
            // onTouchEvent then gets no ACTION_DOWN.
            if (Math.abs(ev.getX() - downX) > 10 * getResources().getDisplayMetrics().density) {
                dragging = getTopView();
                return dragging != null;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = getTopView();
                // Reached when no child took the down event; the gesture is claimed only when a
                // card exists.
                return dragging != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    float dx = event.getX() - downX;
                    dragging.setTranslationX(dx);
                    // The tilt grows with the drag: 300 px across a 900 px layout turns the card 5
                    // degrees.
                    dragging.setRotation(dx / getWidth() * 15f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    float dx = event.getX() - downX;
                    dragging.setTranslationX(0);
                    dragging.setRotation(0);
                    dragging = null;
                    // The card is reset first. Releasing beyond a third of the width (300 px of
                    // 900) swipes the card, to the left when dx is negative; a cancel never
                    // swipes.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                        swipeTop(dx < 0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
