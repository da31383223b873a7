/*
 * Wraps each adapter view in a TagView, adds the wrappers as children in adapter order, and keeps
 * the selected positions in a set that mirrors the TagViews' checked state. Because of that order,
 * a position is also the child index, which removeSelect and doSelect use with getChildAt. rebuild
 * runs on setAdapter and on every adapter change: it discards all views and the current selection,
 * then reapplies the adapter's preselection. Taps go through doSelect and setChildChecked, which
 * keep the checked state, the adapter hooks and the set in step.
 */
package com.melvovia.douxia.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of selectable tags from a TagAdapter. A tap selects or deselects a tag within the
 * limits set by setMaxSelectCount (1 makes a tap move the selection; -1, the default, means no
 * limit) and setAtLeastOne (the last selected tag cannot be deselected), then the listener gets
 * the selected positions.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter tagAdapter;
    /**
     * A negative value means no limit; 0 makes every tap on an unselected tag do nothing.
     */
    private int maxSelectCount = -1;
    private boolean atLeastOne;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // Registers this layout as the adapter's only change listener, replacing any layout that
        // held the adapter before.
        tagAdapter.setOnDataChangedListener(this);
        rebuild();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * Limits how many tags can be selected; a selection already larger than the limit is cleared.
     */
    public void setMaxSelectCount(int count) {
        // The selection is cleared, not trimmed: with three selected, a new limit of 2 leaves none
        // selected, and the listener is not told.
        if (count >= 0 && selectedPositions.size() > count) {
            removeSelect();
        }
        maxSelectCount = count;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setAtLeastOne(boolean atLeastOne) {
        this.atLeastOne = atLeastOne;
    }

    /**
     * A copy of the selected positions.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    /**
     * Deselects every tag without calling the listener.
     */
    @SuppressWarnings("unchecked")
    public void removeSelect() {
        // Iterates over a copy of the set and skips positions that have no child view.
        for (Integer position : new HashSet<>(selectedPositions)) {
            TagView tagView = (TagView) getChildAt(position);
            if (tagView != null) {
                setChildChecked(position, tagView, false);
            }
        }
        selectedPositions.clear();
    }

    @Override
    public void onChanged() {
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        selectedPositions.clear();
        if (tagAdapter == null) {
            return;
        }
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The adapter's view copies the TagView's drawable state, so its checked-state
            // selectors follow the wrapper.
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagLp = tag.getLayoutParams();
            // Margins are moved from the adapter view to the wrapper, which is the view FlowLayout
            // spaces; without them a 5dp margin is used on every side.
            if (tagLp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagLp));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(m, m, m, m);
                tagView.setLayoutParams(lp);
            }
            tagView.addView(tag, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagView);
            // Preselection is applied in position order until the limit is reached, without a
            // listener call: preselected {0, 2, 5} with a limit of 2 selects only 0 and 2.
            if (preChecked.contains(i) && (maxSelectCount < 0 || selectedPositions.size() < maxSelectCount)) {
                setChildChecked(i, tagView, true);
                selectedPositions.add(i);
            }
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                }
            });
        }
    }

    private void doSelect(TagView tagView, int position) {
        if (!tagView.isChecked()) {
            // With a limit of 1, tapping another tag moves the selection to it instead of refusing
            // the tap.
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                Integer old = selectedPositions.iterator().next();
                setChildChecked(old, (TagView) getChildAt(old), false);
                selectedPositions.remove(old);
            } else if (maxSelectCount >= 0 && selectedPositions.size() >= maxSelectCount) {
                return;
            }
            setChildChecked(position, tagView, true);
            selectedPositions.add(position);
        } else {
            // With atLeastOne, the last selected tag stays selected and the listener is not
            // called.
            if (atLeastOne && selectedPositions.size() == 1) {
                return;
            }
            setChildChecked(position, tagView, false);
            selectedPositions.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    /**
     * Sets the wrapper's checked state, then lets the adapter mark the inner view through
     * onSelected or unSelected.
     */
    private void setChildChecked(int position, TagView tagView, boolean checked) {
        tagView.setChecked(checked);
        if (checked) {
            tagAdapter.onSelected(position, tagView.getTagView());
        } else {
            tagAdapter.unSelected(position, tagView.getTagView());
        }
    }
}
