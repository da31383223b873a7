/*
 * Opens the order detail with a stubbed detail answer and checks the tips, steps and buttons it
 * derives from orderStatus and from the logged-in user's role. That role is server or consumer,
 * depending on which id matches 10001. Each button test clicks and waits for the matching skill
 * endpoint, carrying the order number. One test shows that a second start invitation within five
 * minutes is refused without a request. The last test covers a missing orderId, which closes the
 * screen at once, and a failed load, whose message is shown in a dialog that closes the screen.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order's detail: its steps and buttons from status and role, each action sent to the API. */
public class OrderDxDetailActivityTest extends AppTest {

    private OrderDxDetailActivity activity;

    @Before
    public void setUp() {
        server.clear();
        // Every order below is judged against this login: 10001 is the server when open passes it
        // as serverId, and the consumer when it is passed as consumerId.
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    @Test
    public void serverAcceptsOrRefusesNewOrder() {
        // Status "1" with this user as server: the order waits for acceptance, so btn_next accepts
        // and btn_cancel rejects.
        open("S1", "1", "10001", "10003");
        assertEquals(activity.getString(R.string.tx_not_get_order), text(R.id.tv_tips));
        assertEquals(activity.getString(R.string.tx_get_order), text(R.id.btn_next));
        click(activity.findViewById(R.id.btn_next));
        waitUntil(() -> server.last("skill/skillServer/agree") != null);
        assertEquals("S1", server.last("skill/skillServer/agree").param("orderNo"));
        settle();
        click(activity.findViewById(R.id.btn_cancel));
        waitUntil(() -> server.last("skill/skillServer/reject") != null);
        assertEquals("S1", server.last("skill/skillServer/reject").param("orderNo"));
    }

    @Test
    public void inviteOnlyOnceInFiveMinutes() {
        // Status "2", server role: btn_next invites the consumer to start.
        open("S2", "2", "10001", "10003");
        assertEquals(activity.getString(R.string.tx_order_start), text(R.id.btn_next));
        click(activity.findViewById(R.id.btn_next));
        waitUntil(() -> server.last("skill/skillServer/confirm") != null);
        settle();
        // The second click within five minutes is refused with a toast, so the request count stays
        // at one.
        click(activity.findViewById(R.id.btn_next));
        assertEquals("五分钟内只能邀请一次,请稍后再试!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, server.requests("skill/skillServer/confirm").size());
    }

    @Test
    public void stepsFollowStatus() {
        // Status "3", consumer role: the detail request carries the order number, the running tip
        // shows, and step 3 is marked while step 4 is not.
        open("C3", "3", "10002", "10001");
        assertEquals("C3", server.last("customer/skill/order/detail").param("orderNo"));
        assertEquals(activity.getString(R.string.tx_order_running), text(R.id.tv_tips));
        assertEquals("✓", mark(R.id.step_3));
        assertTrue(!"✓".equals(mark(R.id.step_4)));
        // Status "5" is cancelled: step 1 is unmarked and btn_next is hidden.
        open("C5", "5", "10002", "10001");
        assertEquals(activity.getString(R.string.tx_order_cancel), text(R.id.tv_tips));
        assertTrue(!"✓".equals(mark(R.id.step_1)));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void consumerFinishesAndEvaluates() {
        // As consumer, status "3" offers confirming the work is done, and status "4" below offers
        // an evaluation posted from a dialog.
        open("C3", "3", "10002", "10001");
        assertEquals(activity.getString(R.string.tx_ensure_done), text(R.id.btn_next));
        click(activity.findViewById(R.id.btn_next));
        waitUntil(() -> server.last("skill/serverConsumer/done") != null);
        assertEquals("C3", server.last("skill/serverConsumer/done").param("orderNo"));

        open("C4", "4", "10002", "10001");
        assertEquals(activity.getString(R.string.tx_evluate), text(R.id.btn_next));
        click(activity.findViewById(R.id.btn_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_post_eva));
        waitUntil(() -> server.last("skill/serverConsumer/evaluate") != null);
        // The order number of the evaluation is checked in the request body text.
        assertTrue(server.last("skill/serverConsumer/evaluate").body.contains("\"orderNo\":\"C4\""));
    }

    @Test
    public void missingIdOrFailedLoadCloses() {
        assertTrue(Robolectric.buildActivity(OrderDxDetailActivity.class, new Intent()).setup().get().isFinishing());
        // A code 500 answer carries the message shown in the dialog, and its positive button
        // finishes the screen.
        answer("customer/skill/order/detail", "{\"code\":500,\"message\":\"订单不存在\",\"data\":null}");
        activity = Robolectric.buildActivity(OrderDxDetailActivity.class,
                new Intent().putExtra("orderId", "X9")).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单不存在", Views.text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        click(dialog.findViewById(R.id.dialog_positive));
        assertTrue(activity.isFinishing());
    }

    /** Opens the detail of an order as the list and the notices open it. */
    private void open(String no, String status, String serverId, String consumerId) {
        // Only orderStatus, the order number and the two customer ids change between calls; the
        // role follows from which id equals the login.
        answer("customer/skill/order/detail", "{\"chargeFees\":\"20\",\"coin\":\"60\",\"consumerCustomerId\":\""
                + consumerId + "\",\"serverCustomerId\":\"" + serverId + "\",\"createTime\":\"1714993200000\","
                + "\"orderNo\":\"" + no + "\",\"orderStatus\":\"" + status + "\",\"photoUrl\":\"\","
                + "\"skillChargeFeesType\":\"1\",\"skillName\":\"陪玩\",\"startTime\":\"1714995000000\"}");
        activity = Robolectric.buildActivity(OrderDxDetailActivity.class,
                new Intent().putExtra("orderId", no)).setup().get();
        // Returns once the order number shows, so callers read a screen bound to this answer.
        waitUntil(() -> no.equals(text(R.id.tv_order_num)));
    }

    private String text(int id) {
        return Views.text(activity.getWindow().getDecorView(), id);
    }

    /** The step's circle text: "✓" once the step is done. */
    private String mark(int stepId) {
        // The step view's first child is a group whose second child is the circle's TextView.
        ViewGroup top = (ViewGroup) ((ViewGroup) activity.findViewById(stepId)).getChildAt(0);
        return ((TextView) top.getChildAt(1)).getText().toString();
    }
}
