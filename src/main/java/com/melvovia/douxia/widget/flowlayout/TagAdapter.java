/*
 * Holds the tag data, makes a view for each item, and keeps the positions a TagFlowLayout selects
 * when it rebuilds. The layout registers itself as the single change listener in setAdapter.
 * notifyDataChanged and setSelectedList both make it discard its tags and build them again.
 */
package com.melvovia.douxia.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a TagFlowLayout and the positions selected at first.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> datas;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The given list is kept, not copied, so later changes to it show in getCount and getItem;
        // they reach the layout only after notifyDataChanged.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list, so later writes to the array are not seen.
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Positions selected when the layout (re)builds its tags; positions outside the list are
     * ignored then.
     */
    public void setSelectedList(int... positions) {
        // Duplicates collapse in the set, so setSelectedList(1, 1, 3) preselects positions 1 and
        // 3.
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        // Replaces the preselection instead of adding to it; a null set clears it.
        preCheckedList.clear();
        if (positions != null) {
            preCheckedList.addAll(positions);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * Called when the tag at position becomes selected; marks its view selected by default.
     */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
