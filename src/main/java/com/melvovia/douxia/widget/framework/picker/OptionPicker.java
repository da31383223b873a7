/*
 * Keeps one selected position over a fixed list of strings and shows it on a single NumberPicker
 * column. An index set before makeCenterView runs is only stored, and makeCenterView hands it to
 * the wheel it builds. After that, turning the wheel overwrites selectedIndex and setSelectedIndex
 * moves the wheel as well. onSubmit reports the index and its string to the listener, if one is
 * set.
 */
package com.melvovia.douxia.widget.framework.picker;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * One-column picker over a list of strings.
 */
public class OptionPicker extends BasePicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    /**
     * Held by reference, not copied. The array constructor wraps the array with Arrays.asList, so
     * that list has a fixed size and reflects later writes to the array.
     */
    private final List<String> items;
    /**
     * Starts at 0 even when the list is empty, which is why both readers below check it against
     * size().
     */
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public OptionPicker(Context context, String[] items) {
        this(context, Arrays.asList(items));
    }

    public OptionPicker(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values are ignored, including the -1 that setSelectedItem passes for an
        // absent item; the selection and the wheel stay as they were.
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            // Null until makeCenterView has run.
            if (wheel != null) {
                wheel.setValue(index);
            }
        }
    }

    /**
     * Selects the first item equal to item; does nothing when there is none.
     */
    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // With an empty list, index 0 fails the check and null is returned.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    protected View makeCenterView() {
        wheel = newWheel();
        setWheelValues(wheel, items.toArray(new String[0]), selectedIndex);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedIndex = newVal;
            }
        });
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && selectedIndex < items.size()) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
