/*
 * Tests DxOrderService under Robolectric, against the test server's canned answers and the
 * greenDAO store. Each step starts the service with an intent, waits for the floating window
 * tagged ORDER_TAG, then checks its text, the requests its buttons send and the order status saved
 * for the order. Whether a notice reads as a new order or as an invitation follows from which side
 * the logged-in user holds in the order detail the server returns. receive is public and static so
 * other tests can produce the order notices that MainActivity starts for incoming messages.
 */
package com.melvovia.douxia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;
import java.util.TreeMap;

/**
 * New-order notices from DxOrderService: a pending order saved for the user (as MainActivity starts
 * it, or as it keeps a received order message) or one given by id shows the floating notice, whose
 * buttons accept or decline it.
 */
public class DxOrderServiceTest extends AppTest {

    @Test
    public void newOrderAcceptedAndInviteDeclined() {
        // The user is 10001, so an order whose server is 10001 is an order placed with the user.
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // Order N1, status 1, with the user as server, so the notice reads as a new order naming
        // N1.
        answer("customer/skill/order/detail", order("N1", "1", "10001", "10003"));
        DaoManager.getInstance().saveGameInfo(new GameInfoDB("N1", "1", "陪玩"));
        // The intent carries no orderId, so the service has to find the pending order saved above.
        ServiceController<DxOrderService> service = Robolectric.buildService(DxOrderService.class, new Intent()).create().startCommand(0, 1);
        waitUntil(() -> FloatWindow.get("ORDER_TAG") != null);
        View view = FloatWindow.get("ORDER_TAG").getView();
        assertEquals("N1给你下订单", text(view, R.id.tv_game_order_info));

        // Accepting sends agree for N1, closes the window and saves status 2.
        view.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> server.last("skill/skillServer/agree") != null
                && "N1".equals(server.last("skill/skillServer/agree").param("orderNo")));
        waitUntil(() -> FloatWindow.get("ORDER_TAG") == null);
        assertEquals("2", DaoManager.getInstance().findGameInfo("N1").orderStatus);

        // In B2 the user is the consumer, so the notice is an invitation to start the order.
        answer("customer/skill/order/detail", order("B2", "2", "10002", "10001"));
        service.withIntent(new Intent().putExtra("orderId", "B2").putExtra("orderStatus", "3")).startCommand(0, 2);
        // a notice of another kind comes in while the invitation is still being fetched
        service.withIntent(new Intent().putExtra("orderId", "X9").putExtra("orderStatus", "4")).startCommand(0, 3);
        waitUntil(() -> FloatWindow.get("ORDER_TAG") != null);
        view = FloatWindow.get("ORDER_TAG").getView();
        assertEquals("B2邀请你现在开始订单", text(view, R.id.tv_game_order_info));
        // Declining closes the window at once, with no wait, saves status 31 and sends no reject
        // request.
        view.findViewById(R.id.btn_cancel).performClick();
        assertNull(FloatWindow.get("ORDER_TAG"));
        assertEquals("31", DaoManager.getInstance().findGameInfo("B2").orderStatus);
        assertTrue(server.requests("skill/skillServer/reject").isEmpty());

        // the user's own invitation, stored, for an order that has started since is fetched once
        DaoManager.getInstance().saveGameInfo(new GameInfoDB("R3", "3", "陪玩"));
        answer("customer/skill/order/detail", order("R3", "3", "10001", "10003"));
        // Cleared so the count below covers only this step's requests.
        server.clear();
        service.withIntent(new Intent()).startCommand(0, 4);
        waitUntil(() -> "4".equals(DaoManager.getInstance().findGameInfo("R3").orderStatus));
        // settle lets any queued work run, so a second detail fetch would show up in the count.
        settle();
        assertEquals(1, server.requests("customer/skill/order/detail").size());
        service.destroy();
    }

    @Test
    public void orderMessagesAreKeptAndShownInTurn() {
        // invites the user to start order B8, then places orders N7 and N8 with the user
        Map<String, Intent> notices = receive(new GameAttachment("B8", "3", "陪玩", "", "", "", ""),
                new GameAttachment("N7", "1", "陪玩", "", "", "", ""), new GameAttachment("N8", "1", "陪玩", "", "", "", ""));
        // Each received message is stored with its status as sent.
        assertEquals("3", DaoManager.getInstance().findGameInfo("B8").orderStatus);
        assertEquals("10001", DaoManager.getInstance().findGameInfo("N7").customerId);

        ServiceController<DxOrderService> service = Robolectric.buildService(DxOrderService.class).create();
        // TreeMap keys are sorted, so the loop sends B8, N7 and N8 in that order.
        for (Intent notice : notices.values()) { // B8, N7, N8 in turn: each newer notice replaces the one shown
            String no = notice.getStringExtra("orderId");
            // B8's detail makes the user the consumer (an invitation); N7 and N8 make the user the
            // server (new orders).
            answer("customer/skill/order/detail", "B8".equals(no) ? order(no, "2", "10003", "10001") : order(no, "1", "10001", "10003"));
            service.withIntent(notice).startCommand(0, 1);
            waitUntil(() -> shown().startsWith(no));
        }
        assertEquals("N8给你下订单", shown());
        // After N8 is accepted the notice shown before it, N7, comes back: replaced notices return
        // newest first.
        answer("customer/skill/order/detail", order("N7", "1", "10001", "10003"));
        FloatWindow.get("ORDER_TAG").getView().findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "N7给你下订单".equals(shown()));
        // The accept went out for N8, the notice on screen when it was clicked.
        assertEquals("N8", server.last("skill/skillServer/agree").param("orderNo"));

        answer("customer/skill/order/detail", order("B8", "2", "10003", "10001"));
        FloatWindow.get("ORDER_TAG").getView().findViewById(R.id.btn_next).performClick();
        waitUntil(() -> "B8邀请你现在开始订单".equals(shown()));
        assertEquals("N7", server.last("skill/skillServer/agree").param("orderNo"));
        // An invitation's accept button text differs from a new order's.
        assertTrue(text(FloatWindow.get("ORDER_TAG").getView(), R.id.btn_next).startsWith("同意开始"));
        service.destroy();
    }

    /**
     * Logs in, opens the main screen and has account 10003 send the user these order messages;
     * gives the order notices the main screen started, by order id.
     */
    public static Map<String, Intent> receive(GameAttachment... orders) {
        MsgNotifyUtils.setEnabled(false); // MainActivity's message ringtone does not load under Robolectric
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        imLogin("10001");
        // The main screen is what receives the messages and starts the order notices.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Account 10003 sends the messages, then 10001 logs back in to receive them.
        imLogin("10003");
        for (GameAttachment order : orders) {
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "", order), false);
        }
        imLogin("10001");
        Map<String, Intent> notices = new TreeMap<>();
        waitUntil(() -> {
            // Every started service is drained; only intents carrying an orderId are kept, keyed
            // by order id so repeats collapse.
            for (Intent next; (next = shadowOf(main).getNextStartedService()) != null; ) {
                if (next.hasExtra("orderId")) { // DxOrderService's (main screens of earlier tests add repeats)
                    notices.put(next.getStringExtra("orderId"), next);
                }
            }
            // Done once there is one notice per order sent.
            return notices.size() == orders.length;
        });
        return notices;
    }

    private static String shown() {
        return FloatWindow.get("ORDER_TAG") == null ? "" : text(FloatWindow.get("ORDER_TAG").getView(), R.id.tv_game_order_info);
    }

    /**
     * The order-detail reply used throughout: otherNickName is the order number, so notice texts
     * start with it, and server and consumer set the notice's direction.
     */
    private static String order(String no, String status, String server, String consumer) {
        return "{\"consumerCustomerId\":\"" + consumer + "\",\"serverCustomerId\":\"" + server
                + "\",\"createTime\":\"" + System.currentTimeMillis() + "\",\"otherNickName\":\"" + no + "\",\"num\":\"2\","
                + "\"orderNo\":\"" + no + "\",\"orderStatus\":\"" + status + "\",\"skillChargeFeesType\":\"1\","
                + "\"skillName\":\"陪玩\",\"incomeCoin\":\"32\"}";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
