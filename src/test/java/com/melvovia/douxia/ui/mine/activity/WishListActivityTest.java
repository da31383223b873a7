/*
 * Feeds a two-gift wish list whose myWishGiftId is w1. It checks that the wish label names that
 * gift, that clicking the second row sends wish/set with w2, and that the cancel control sends
 * wish/cancel.
 */
package com.melvovia.douxia.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;

import org.junit.Test;

/** Wish list: the gifts of wish/list with one's wish shown; a gift click sets it, cancel cancels it. */
public class WishListActivityTest extends MineTest {

    @Test
    public void showsSetsAndCancelsWish() {
        answer("wish/list", "{\"myWishGiftId\":\"w1\",\"wishGiftList\":[{\"wishGiftId\":\"w1\",\"giftDto\":{\"name\":\"玫瑰\"}},"
                + "{\"wishGiftId\":\"w2\",\"giftDto\":{\"name\":\"跑车\"}}]}");
        WishListActivity activity = open(WishListActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_wish_gifts);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The label is found by matching myWishGiftId against the list, so w1 shows the first
        // gift's name.
        assertEquals(activity.getString(R.string.mine_my_wish, "玫瑰"), text(activity, R.id.tv_my_wish));

        // Row 1 is the second gift, w2, so this is the value wish/set must carry.
        row(list, 1).performClick();
        waitUntil(() -> server.last("wish/set") != null);
        assertEquals("w2", server.last("wish/set").param("wishGiftId"));
        activity.findViewById(R.id.tv_cancel_wish).performClick();
        waitUntil(() -> server.last("wish/cancel") != null);
    }
}
