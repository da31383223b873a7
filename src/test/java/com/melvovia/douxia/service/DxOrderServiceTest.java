package com.melvovia.douxia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * New-order notices from DxOrderService: a pending order saved for the user (as MainActivity starts
 * it) or one given by id shows the floating notice, whose buttons accept or decline it.
 */
public class DxOrderServiceTest extends AppTest {

    @Test
    public void newOrderAcceptedAndInviteDeclined() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        answer("customer/skill/order/detail", order("N1", "1", "10001", "10003"));
        DaoManager.getInstance().saveGameInfo(new GameInfoDB("N1", "1", "陪玩"));
        ServiceController<DxOrderService> service = Robolectric.buildService(DxOrderService.class, new Intent()).create().startCommand(0, 1);
        waitUntil(() -> FloatWindow.get("ORDER_TAG") != null);
        View view = FloatWindow.get("ORDER_TAG").getView();
        assertEquals("阿杰给你下订单", text(view, R.id.tv_game_order_info));

        view.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> server.last("skill/skillServer/agree") != null);
        assertEquals("N1", server.last("skill/skillServer/agree").param("orderNo"));
        waitUntil(() -> FloatWindow.get("ORDER_TAG") == null);
        assertEquals("2", DaoManager.getInstance().findGameInfo("N1").orderStatus);

        answer("customer/skill/order/detail", order("B2", "2", "10002", "10001"));
        service.withIntent(new Intent().putExtra("orderId", "B2").putExtra("orderStatus", "3")).startCommand(0, 2);
        waitUntil(() -> FloatWindow.get("ORDER_TAG") != null);
        view = FloatWindow.get("ORDER_TAG").getView();
        assertEquals("阿杰邀请你现在开始订单", text(view, R.id.tv_game_order_info));
        view.findViewById(R.id.btn_cancel).performClick();
        assertNull(FloatWindow.get("ORDER_TAG"));
        assertEquals("31", DaoManager.getInstance().findGameInfo("B2").orderStatus);
        assertTrue(server.requests("skill/skillServer/reject").isEmpty());
        service.destroy();
    }

    private static String order(String no, String status, String server, String consumer) {
        return "{\"consumerCustomerId\":\"" + consumer + "\",\"serverCustomerId\":\"" + server
                + "\",\"createTime\":\"" + System.currentTimeMillis() + "\",\"otherNickName\":\"阿杰\",\"num\":\"2\","
                + "\"orderNo\":\"" + no + "\",\"orderStatus\":\"" + status + "\",\"skillChargeFeesType\":\"1\","
                + "\"skillName\":\"陪玩\",\"incomeCoin\":\"32\"}";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
