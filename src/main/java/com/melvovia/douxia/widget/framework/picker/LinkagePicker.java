package com.melvovia.douxia.widget.framework.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Two- or three-column linked picker: the second column lists what the provider links to the
 * chosen first item, the third what it links to the chosen first and second. Changing a column
 * resets the columns after it to their first item.
 */
public class LinkagePicker<Fst, Snd, Trd> extends BasePicker {

    /**
     * Supplies the columns' data. initFirstData is called once, when the picker is made.
     */
    public interface Provider<Fst, Snd, Trd> {
        /**
         * True when the picker has only the first two columns.
         */
        boolean isOnlyTwo();

        @NonNull
        List<Fst> initFirstData();

        @NonNull
        List<Snd> linkageSecondData(int firstIndex);

        @NonNull
        List<Trd> linkageThirdData(int firstIndex, int secondIndex);
    }

    public interface OnPickListener<Fst, Snd, Trd> {
        /**
         * third is null for a two-column picker.
         */
        void onPicked(Fst first, Snd second, Trd third);
    }

    private final Provider<Fst, Snd, Trd> provider;
    private final List<Fst> firstData;
    private List<Snd> secondData = new ArrayList<>();
    private List<Trd> thirdData = new ArrayList<>();
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private OnPickListener<Fst, Snd, Trd> onPickListener;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private NumberPicker thirdWheel;

    public LinkagePicker(Context context, Provider<Fst, Snd, Trd> provider) {
        super(context);
        this.provider = provider;
        List<Fst> firsts = provider.initFirstData();
        this.firstData = firsts == null ? new ArrayList<Fst>() : firsts;
        reloadSeconds();
    }

    public void setOnPickListener(OnPickListener<Fst, Snd, Trd> listener) {
        this.onPickListener = listener;
    }

    /**
     * Selects by index; out-of-range indexes are clamped.
     */
    public void setSelectedIndex(int first, int second) {
        setSelectedIndex(first, second, 0);
    }

    public void setSelectedIndex(int first, int second, int third) {
        firstIndex = clamp(first, firstData.size());
        reloadSeconds();
        secondIndex = clamp(second, secondData.size());
        reloadThirds();
        thirdIndex = clamp(third, thirdData.size());
        refreshWheels();
    }

    public boolean isOnlyTwo() {
        return provider.isOnlyTwo();
    }

    public List<Fst> getFirstData() {
        return firstData;
    }

    public List<Snd> getSecondData() {
        return secondData;
    }

    public List<Trd> getThirdData() {
        return thirdData;
    }

    public int getSelectedFirstIndex() {
        return firstIndex;
    }

    public int getSelectedSecondIndex() {
        return secondIndex;
    }

    public int getSelectedThirdIndex() {
        return thirdIndex;
    }

    public Fst getSelectedFirstItem() {
        return firstIndex < firstData.size() ? firstData.get(firstIndex) : null;
    }

    public Snd getSelectedSecondItem() {
        return secondIndex < secondData.size() ? secondData.get(secondIndex) : null;
    }

    public Trd getSelectedThirdItem() {
        if (provider.isOnlyTwo()) {
            return null;
        }
        return thirdIndex < thirdData.size() ? thirdData.get(thirdIndex) : null;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        firstWheel = newWheel();
        secondWheel = newWheel();
        layout.addView(firstWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(secondWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!provider.isOnlyTwo()) {
            thirdWheel = newWheel();
            layout.addView(thirdWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refreshWheels();
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectedIndex(newVal, 0, 0);
            }
        });
        secondWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setSelectedIndex(firstIndex, newVal, 0);
            }
        });
        if (thirdWheel != null) {
            thirdWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    thirdIndex = clamp(newVal, thirdData.size());
                }
            });
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(getSelectedFirstItem(), getSelectedSecondItem(), getSelectedThirdItem());
        }
    }

    private void reloadSeconds() {
        List<Snd> seconds = firstData.isEmpty() ? null : provider.linkageSecondData(firstIndex);
        secondData = seconds == null ? new ArrayList<Snd>() : seconds;
        secondIndex = clamp(secondIndex, secondData.size());
        reloadThirds();
    }

    private void reloadThirds() {
        List<Trd> thirds = null;
        if (!provider.isOnlyTwo() && !secondData.isEmpty()) {
            thirds = provider.linkageThirdData(firstIndex, secondIndex);
        }
        thirdData = thirds == null ? new ArrayList<Trd>() : thirds;
        thirdIndex = clamp(thirdIndex, thirdData.size());
    }

    private void refreshWheels() {
        if (firstWheel == null) {
            return;
        }
        setWheelValues(firstWheel, names(firstData), firstIndex);
        setWheelValues(secondWheel, names(secondData), secondIndex);
        if (thirdWheel != null) {
            setWheelValues(thirdWheel, names(thirdData), thirdIndex);
        }
    }

    private static String[] names(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(items.get(i));
        }
        return names;
    }

    private static int clamp(int index, int size) {
        if (size <= 0 || index < 0) {
            return 0;
        }
        return Math.min(index, size - 1);
    }
}
