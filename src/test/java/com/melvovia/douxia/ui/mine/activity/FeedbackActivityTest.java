/*
 * Checks the feedback screen against the test server: whitespace-only text is refused with a toast
 * and nothing is sent. Three characters then set the counter to "3/", and submitting sends the
 * text and closes the screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melvovia.douxia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback: blank text is refused; the text is counted, sent to customer/feedback and the screen closes. */
public class FeedbackActivityTest extends MineTest {

    @Test
    public void blankIsRefusedAndTextIsSent() {
        FeedbackActivity activity = open(FeedbackActivity.class, null);
        EditText edit = activity.findViewById(R.id.edt_feedback);
        edit.setText("   ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.mine_input_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("customer/feedback").isEmpty());

        edit.setText("很好用");
        // The counter counts characters, so "很好用" gives 3.
        assertTrue(text(activity, R.id.tv_count).startsWith("3/"));
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(server.last("customer/feedback").body.contains("很好用"));
    }
}
