/*
 * Opens the gift shop for user 10002 and waits for its five gifts. Cancelling the confirm dialog
 * must send nothing; confirming must send the chosen gift to that user.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The gift shop opened from a profile: its gifts; a gift sent after the confirm, none on cancel. */
public class GiftShopActivityTest extends ProfileScreens {

    @Test
    public void giftIsSentOnlyAfterTheConfirm() {
        GiftShopActivity a = start(GiftShopActivity.class, "targetId", "10002", "sex", "2");
        RecyclerView gifts = a.findViewById(R.id.rcv_gift_list);
        waitUntil(() -> gifts.getAdapter().getItemCount() == 5);
        // A fixed layout makes the rows' view holders exist so they can be clicked.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1080, 1920);

        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        clickInDialog(a.getString(R.string.cancel));
        settle();
        // Cancel leaves no sendGift request.
        assertNull(server.last("gift/v2/sendGift"));

        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        clickInDialog(a.getString(R.string.ok));
        waitUntil(() -> a.getString(R.string.gift_shop_send_success).equals(ShadowToast.getTextOfLatestToast()));
        // The second row is gift 2 in the stub data; the receiver is sent as gainCustomerId.
        assertEquals("2", server.last("gift/v2/sendGift").param("giftId"));
        assertEquals("10002", server.last("gift/v2/sendGift").param("gainCustomerId"));
    }
}
