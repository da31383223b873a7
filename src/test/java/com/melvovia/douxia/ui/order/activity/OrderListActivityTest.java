/*
 * Runs the order list screen against stubbed lists of two orders on each tab, and checks the rows,
 * their buttons and where clicks lead. A row's button calls the matching endpoint with that row's
 * order number. A click on a row opens OrderDxDetailActivity with orderId and targetId. The second
 * test first delivers a start invitation for a bought order. After that, both the list row and the
 * opened detail offer agreeing to start, and agreeing calls serverConsumer/confirm.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static com.melvovia.douxia.ui.order.activity.Views.item;
import static com.melvovia.douxia.ui.order.activity.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.service.DxOrderServiceTest;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The order lists by state (received, bought); a row's button does its step, a row opens it. A
 * received start invitation offers agreeing to start in the list and the detail.
 */
public class OrderListActivityTest extends AppTest {

    private OrderListActivity activity;

    @Test
    public void listsByStateAndRowActions() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        activity = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        // Both tabs load on start, and the test waits until each adapter holds two orders.
        waitUntil(() -> count(0) == 2 && count(1) == 2);
        // received: 待接单 with 接单 for the server, 已完成 without buttons
        View first = item(rows(0), 0);
        assertEquals("阿杰", text(first, R.id.tv_user_name));
        assertEquals(activity.getString(R.string.tx_not_get_order), text(first, R.id.tv_order_status));
        assertEquals(activity.getString(R.string.tx_get_order), text(first, R.id.btn_next));
        View done = item(rows(0), 1);
        assertEquals(activity.getString(R.string.tx_order_comp), text(done, R.id.tv_order_status));
        assertEquals(View.GONE, done.findViewById(R.id.btn_next).getVisibility());
        // bought: a repeat order offered on the settled one
        assertEquals("再来一单", text(item(rows(1), 1), R.id.btn_next));

        // Accepting sends the first row's order number; the wait that follows needs at least two
        // takeOrder/List requests in total.
        click(first.findViewById(R.id.btn_next));
        waitUntil(() -> server.last("skill/skillServer/agree") != null);
        assertEquals("D20240506001", server.last("skill/skillServer/agree").param("orderNo"));
        waitUntil(() -> server.requests("customer/skill/takeOrder/List").size() >= 2);

        // Clicking the row itself, not its button, opens the detail with the order's number and a
        // targetId.
        click(item(rows(1), 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDxDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D20240506003", next.getStringExtra("orderId"));
        assertEquals("10002", next.getStringExtra("targetId"));
    }

    @Test
    public void receivedStartInvitationAgreedFromListAndDetail() {
        // The invitation is delivered before the screen opens, so the bought list shows it on its
        // first load.
        DxOrderServiceTest.receive(new GameAttachment("D20240506003", "3", "陪玩", "", "", "", ""));
        activity = Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup().get();
        waitUntil(() -> count(1) == 2);
        View bought = item(rows(1), 0);
        assertEquals(activity.getString(R.string.tx_order_agree_start), text(bought, R.id.btn_next));

        click(bought);
        OrderDxDetailActivity detail = follow(activity, OrderDxDetailActivity.class);
        waitUntil(() -> "D20240506003".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_num)));
        assertEquals(activity.getString(R.string.tx_order_agree_start), text(detail.getWindow().getDecorView(), R.id.btn_next));
        click(detail.findViewById(R.id.btn_next));
        waitUntil(() -> server.last("skill/serverConsumer/confirm") != null);
        assertEquals("D20240506003", server.last("skill/serverConsumer/confirm").param("orderNo"));
    }

    /** Tab 0 holds the received requests ("isCreaterOrderList" true). */
    private RecyclerView rows(int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The isCreaterOrderList argument tells the tabs apart: true matches tab 0, false
            // matches any other tab number.
            if (f.getArguments().getBoolean("isCreaterOrderList") == (tab == 0)) {
                return f.getView().findViewById(R.id.rcv_order);
            }
        }
        // Reached when no fragment's flag matches the requested tab.
        throw new AssertionError("no tab " + tab);
    }

    /** Orders the tab's adapter holds (its item count adds the load-more row). */
    private int count(int tab) {
        return ((BaseQuickAdapter<?, ?>) rows(tab).getAdapter()).getData().size();
    }
}
