/*
 * Checks that both gift list screens load the received and sent lists for user 10002 from their
 * own paths and show the stub server's counts.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.R;
import org.junit.Test;

/** A user's gifts received and sent: the list the profile's gift strips open, and the gift wall. */
public class GiftOrSendReceiveActivityTest extends ProfileScreens {

    /**
     * Starts screen with the extras, waits until its gift list shows count rows, then checks that
     * the request on path carried customerId 10002.
     */
    private static void shows(int count, String path, Class<? extends Activity> screen, String... extras) {
        RecyclerView list = start(screen, extras).findViewById(R.id.rcv_gift_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals("10002", server.last(path).param("customerId"));
    }

    @Test
    public void receivedAndSentGiftsAreListed() {
        shows(3, "gift/list/receive", GiftOrSendReceiveActivity.class, "id", "10002", "title", "收到的礼物");
        shows(2, "gift/list/send", GiftOrSendReceiveActivity.class, "id", "10002", "title", "送出的礼物");
        // GiftReceiveActivity takes the user id as customerId, not id, and uses the v2 paths.
        shows(3, "gift/v2/list/receive", GiftReceiveActivity.class, "customerId", "10002", "title", "收到礼物");
        shows(2, "gift/v2/list/send", GiftReceiveActivity.class, "customerId", "10002", "title", "送出礼物");
    }
}
