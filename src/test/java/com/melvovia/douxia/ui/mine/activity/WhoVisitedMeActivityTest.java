/*
 * Opens the visitors screen for the logged-in user's own id, then waits for three visitors to load
 * and for the request that marks the visit count as seen.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.count;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Who visited me: the visitors listed, and the visit count marked as seen. */
public class WhoVisitedMeActivityTest extends AppTest {

    @Test
    public void visitorsListedAndMarkedSeen() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        WhoVisitedMeActivity activity = Robolectric.buildActivity(WhoVisitedMeActivity.class,
                new Intent().putExtra("targetId", "10001")).setup().get();
        waitUntil(() -> count(activity, R.id.rcv_msg_log) == 3);
        // Only the request itself is checked; its order relative to the list load is not asserted.
        waitUntil(() -> server.last("customer/customerVisitCountInfo/fresh") != null);
    }
}
