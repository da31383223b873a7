/*
 * Builds a dialog with three radio rows for sort, sex and goddess, and on confirm turns the picked
 * positions into values for OnFilterSelectedListener. The chosen positions are kept in the
 * picker's fields, so an instance that is reused reopens with the last confirmed choice.
 * Cancelling leaves them unchanged.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvovia.douxia.ui.main.activity.MainListActivity;

/**
 * Dialog for MainListFragment's filter: sort order, sex and goddesses only. The choices stay
 * selected for the next show. Service 0 stands for every service.
 */
public class FilterPicker {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int orderByType, int serviceId, int goddessId, int sex);
    }

    private static final String[] GODDESS_NAMES = {"不限", "只看女神"};
    private static final int[] GODDESS_VALUES = {0, 1};

    /**
     * Positions in the sort, sex and goddess arrays, all 0 until the first confirm. Each one
     * indexes the matching value array, whose order follows the names.
     */
    private int sortIndex;
    private int genderIndex;
    private int goddessIndex;

    public void show(Activity activity, final OnFilterSelectedListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final RadioGroup sortGroup = addGroup(content, MainListActivity.SORT_NAMES, sortIndex);
        final RadioGroup genderGroup = addGroup(content, MainListActivity.GENDER_NAMES, genderIndex);
        final RadioGroup goddessGroup = addGroup(content, GODDESS_NAMES, goddessIndex);

        new AlertDialog.Builder(activity)
                .setTitle("筛选")
                .setView(content)
                .setPositiveButton("确定", (dialog, which) -> {
                    sortIndex = checkedIndex(sortGroup);
                    genderIndex = checkedIndex(genderGroup);
                    goddessIndex = checkedIndex(goddessGroup);
                    // Positions map through the value arrays. For example, goddess position 1
                    // sends GODDESS_VALUES[1], which is 1.
                    listener.onFilterSelected(MainListActivity.SORT_VALUES[sortIndex], 0,
                            GODDESS_VALUES[goddessIndex], MainListActivity.GENDER_VALUES[genderIndex]);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static RadioGroup addGroup(LinearLayout parent, String[] names, int checked) {
        RadioGroup group = new RadioGroup(parent.getContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(parent.getContext());
            // Ids start at 1 instead of 0, and checkedIndex subtracts the same 1. For example, the
            // third button gets id 3 and reads back as index 2.
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
        }
        group.check(checked + 1);
        parent.addView(group);
        return group;
    }

    private static int checkedIndex(RadioGroup group) {
        // With nothing checked the group reports -1. That gives -2, which is clamped to 0, the
        // first choice.
        return Math.max(0, group.getCheckedRadioButtonId() - 1);
    }
}
