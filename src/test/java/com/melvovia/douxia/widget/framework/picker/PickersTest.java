/*
 * Opens ApplySkillActivity for skill type 0 with a saved login and empty user info, then opens its
 * pickers from their rows. openPicker collects the NumberPicker wheels of the latest dialog in
 * view-tree order. spin sets a wheel and then calls its change listener by hand, because setValue
 * alone does not notify the listener. submit taps the last view of the top bar and checks that the
 * dialog closed. pickCity and indexOf are static, and FilterDialogsTest uses pickCity to drive the
 * address picker.
 */
package com.melvovia.douxia.widget.framework.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wheel pickers as the profile editor (ApplySkillActivity, skill type 0) opens them: the job
 * picker's second wheel follows the first, the birthday picker keeps the day within the month,
 * and the option picker hands back the chosen row.
 */
public class PickersTest extends AppTest {

    private ApplySkillActivity activity;

    @Before
    public void open() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // A blank CustomerInfoBean is set so the screen has user info to read during setup.
        MsApplication.setUserInfo(new CustomerInfoBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySkillActivity.class);
        intent.putExtra("skillType", 0);
        activity = Robolectric.buildActivity(ApplySkillActivity.class, intent).setup().get();
        settle();
    }

    /** Lets ButterKnife's click guard open again before the next test. */
    @After
    public void idle() {
        settle();
    }

    @Test
    public void jobSecondWheelFollowsFirst() {
        List<NumberPicker> wheels = openPicker(R.id.rl_choose_job);
        assertEquals(2, wheels.size());
        spin(wheels.get(0), 2);
        // A copy, so the comparison below checks against the list as it was, whatever array the
        // wheel holds later.
        String[] seconds = wheels.get(1).getDisplayedValues().clone();
        spin(wheels.get(1), 3);
        spin(wheels.get(0), 8);
        // A new first choice reloads the second wheel and starts it at its top.
        assertFalse(Arrays.equals(seconds, wheels.get(1).getDisplayedValues()));
        // Index 3 was chosen on the second wheel before the first changed, so 0 here shows it
        // restarted rather than keeping 3.
        assertEquals(0, wheels.get(1).getValue());
        spin(wheels.get(0), 2);
        // Back on first choice 2, the second wheel shows the same list again.
        assertArrayEquals(seconds, wheels.get(1).getDisplayedValues());
        spin(wheels.get(1), 3);
        submit();
        // The row shows the entry at index 3 of the second wheel's list.
        assertEquals(seconds[3], text(R.id.tv_job));
    }

    @Test
    public void birthdayDayStaysInMonth() {
        List<NumberPicker> wheels = openPicker(R.id.rl_choose_birthday);
        NumberPicker year = wheels.get(0);
        // Years are matched by prefix, since a displayed year may carry more than its digits.
        spin(year, indexOf(year, "1992"));
        spin(wheels.get(1), 0);
        // Month index 0 is January, and day index 30 is the 31st.
        spin(wheels.get(2), 30);
        spin(wheels.get(1), 1);
        // 31 January becomes the last of February in a leap year.
        assertEquals(28, wheels.get(2).getMaxValue());
        submit();
        assertEquals("1992-02-29", text(R.id.tv_birthday));
        // Reopened, the picker starts from the shown birthday.
        wheels = openPicker(R.id.rl_choose_birthday);
        // Non-digits are stripped from the displayed year before comparing, for the same reason
        // prefixes are used when spinning.
        assertEquals("1992", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()].replaceAll("\\D", ""));
        // Index 28 is the 29th, the saved day.
        assertEquals(28, wheels.get(2).getValue());
    }

    @Test
    public void emotionOptionIsShown() {
        List<NumberPicker> wheels = openPicker(R.id.rl_emotion);
        spin(wheels.get(0), 1);
        submit();
        assertEquals("恋爱中", text(R.id.tv_emotion));
    }

    private List<NumberPicker> openPicker(int row) {
        activity.findViewById(row).performClick();
        settle();
        List<NumberPicker> wheels = new ArrayList<>();
        // The whole decor view is searched, depth first with children in index order, so the
        // wheels come back in the order the layout holds them.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns a wheel to {@code value} as a user's scroll does. */
    private static void spin(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** Turns the address picker shown last to a province and a city, as swipes would, and confirms. */
    public static void pickCity(String province, String city) {
        // The address picker is a plain Dialog rather than a subclass, which tells it apart from
        // the filter dialog that opened it.
        waitUntil(() -> ShadowDialog.getLatestDialog().getClass() == Dialog.class && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Relies on a fixed layout: child 0 of the content root is the top bar and child 2 holds
        // the wheels, province first.
        ViewGroup wheels = (ViewGroup) root.getChildAt(2);
        // Province is turned before city so the city wheel's listener has already reloaded that
        // province's cities when the city is looked up.
        spin((NumberPicker) wheels.getChildAt(0), indexOf((NumberPicker) wheels.getChildAt(0), province));
        spin((NumberPicker) wheels.getChildAt(1), indexOf((NumberPicker) wheels.getChildAt(1), city));
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        settle();
    }

    private static int indexOf(NumberPicker wheel, String prefix) {
        String[] values = wheel.getDisplayedValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i].startsWith(prefix)) {
                return i;
            }
        }
        // Fails with the wheel's contents instead of returning -1, so a wrong name shows what was
        // on offer.
        throw new AssertionError(prefix + " not in " + Arrays.toString(values));
    }

    /** Taps the picker's confirm text (the last one of its top bar). */
    private void submit() {
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle();
        // Confirming must close the picker; a dialog left open would be picked up again by the
        // next openPicker or submit.
        assertFalse(d.isShowing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
