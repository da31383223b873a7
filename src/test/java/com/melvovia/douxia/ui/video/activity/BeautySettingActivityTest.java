/*
 * Stores BeautyParams as Gson JSON under PREF_BEAUTY_CONFIG and checks that BeautySettingActivity
 * shows the filter and makeup levels as whole percentages. Moving the seek bars updates the
 * labels, and the right title button saves the new levels, toasts and finishes. The second test
 * stores unreadable JSON and checks that a later screen shows the level moved on an earlier,
 * unsaved screen.
 */
package com.melvovia.douxia.ui.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.entity.BeautyParams;
import com.google.gson.Gson;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The beauty settings opened from the mine tab: saved strengths shown, moved strengths saved for the call screen. */
public class BeautySettingActivityTest extends AppTest {

    private static BeautySettingActivity open() {
        // An explicit intent naming the activity, built and taken through setup so its views are
        // filled.
        return Robolectric.buildActivity(BeautySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautySettingActivity.class)).setup().get();
    }

    private static String text(BeautySettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedStrengthsShowAndMovedOnesAreSaved() {
        BeautyParams saved = new BeautyParams();
        // Filter position 2 at 0.3 and makeup position 1 at 0.5, as the checks below read the
        // fields back.
        saved.setFilter(2, 0.3f, 1, 0.5f);
        MsApplication.getPreferences().putString(BeautySettingActivity.PREF_BEAUTY_CONFIG, new Gson().toJson(saved));
        BeautySettingActivity activity = open();
        // A level of 0.3 is shown as "30", so levels are scaled by 100 for the labels.
        assertEquals("30", text(activity, R.id.tv_filter_level));
        assertEquals("50", text(activity, R.id.tv_makeup_level));

        ((SeekBar) activity.findViewById(R.id.sb_filter_level)).setProgress(80);
        ((SeekBar) activity.findViewById(R.id.sb_makeup_level)).setProgress(20);
        assertEquals("80", text(activity, R.id.tv_filter_level));
        // Only the title button saves; moving the bars alone changes the labels.
        activity.findViewById(R.id.tv_right).performClick();

        assertEquals(activity.getString(R.string.mine_beauty_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        BeautyParams now = new Gson().fromJson(MsApplication.getPreferences()
                .getString(BeautySettingActivity.PREF_BEAUTY_CONFIG, ""), BeautyParams.class);
        assertEquals(2, now.filterPosition);
        // Progress 80 is stored as 0.8, and the positions stay as they were saved.
        assertEquals(0.8f, now.filterLevel, 0.001f);
        assertEquals(1, now.makeUpPosition);
        assertEquals(0.2f, now.makeUpLevel, 0.001f);
    }

    @Test
    public void unreadableSettingsFallBackToTheOnesInUse() {
        MsApplication.getPreferences().putString(BeautySettingActivity.PREF_BEAUTY_CONFIG, "{broken");
        BeautySettingActivity first = open();
        ((SeekBar) first.findViewById(R.id.sb_filter_level)).setProgress(45);
        // The first screen is never saved; showing 45 here means the moved level is kept in use
        // and the broken preference falls back to it.
        BeautySettingActivity activity = open();
        assertEquals("45", text(activity, R.id.tv_filter_level));
    }
}
