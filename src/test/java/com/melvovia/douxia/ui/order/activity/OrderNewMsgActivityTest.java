/*
 * Drives the new-order notice activity through its positive button, its negative button and a
 * missing order id, checking whether it finishes and what it starts. Each case builds a fresh
 * notice with open, because a clicked notice finishes itself and cannot be reused.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The new-order notice: "positive" opens the order's detail, "negative" or no order closes it. */
public class OrderNewMsgActivityTest extends AppTest {

    @Test
    public void noticeOpensDetailOrCloses() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        OrderNewMsgActivity notice = open("D20240506003");
        click(notice.findViewById(R.id.dialog_positive));
        assertTrue(notice.isFinishing());
        follow(notice, OrderDxDetailActivity.class);
        // The detail screen asks for its order only after it starts, so the request is waited for
        // before its orderNo parameter is read.
        waitUntil(() -> server.last("customer/skill/order/detail") != null);
        assertEquals("D20240506003", server.last("customer/skill/order/detail").param("orderNo"));

        notice = open("D20240506003");
        click(notice.findViewById(R.id.dialog_negative));
        assertTrue(notice.isFinishing());
        // A null next-started activity shows that the negative button opened nothing.
        assertNull(shadowOf(notice).getNextStartedActivity());
        // A null orderId extra means the notice has no order, so it must close during setup.
        assertTrue(open(null).isFinishing());
    }

    /**
     * Builds the notice and runs it through setup, with the order id as the orderId extra.
     */
    private static OrderNewMsgActivity open(String orderId) {
        return Robolectric.buildActivity(OrderNewMsgActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
    }
}
