/*
 * Opens ConfessionActivity for customer 10002 and ReceiveGiftActivity as user 10001, and waits
 * until each list holds the rows the stub server returns.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.count;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Confessions of a user and the gifts received are listed from the server. */
public class ConfessionActivityTest extends AppTest {

    @Test
    public void confessionsAndReceivedGiftsListed() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        ConfessionActivity confession = Robolectric.buildActivity(ConfessionActivity.class, new Intent()
                .putExtra("customerId", "10002").putExtra("title", "表白墙").putExtra("sex", "2")).setup().get();
        waitUntil(() -> count(confession, R.id.guard_recycler) >= 3);

        ReceiveGiftActivity gifts = Robolectric.buildActivity(ReceiveGiftActivity.class).setup().get();
        // Exactly three gift rows are expected, but only at least three confessions.
        waitUntil(() -> count(gifts, R.id.gift_recycler) == 3);
    }
}
