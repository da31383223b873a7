/*
 * Tests the order confirmation screen opened for user 10002 and skill 1. open waits for the skill
 * name; one test then sets count, remark and time and reads the created order's body, and the
 * other clears the count and then sets a refusing answer from the server.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import android.widget.EditText;
import com.alibaba.fastjson.*;
import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.EditTextWithNum;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/** Placing an order: skill and price shown, time from the picker, count, remark; bad count and refusal. */
public class ConfirmOrderActivityTest extends ProfileScreens {

    /**
     * The skill name appears only after the order info has loaded, so every test starts from a
     * filled screen.
     */
    private static ConfirmOrderActivity open() {
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, "customerId", "10002", "skillId", "1");
        waitUntil(() -> "陪玩".equals(text(a, R.id.tv_skill_name)));
        return a;
    }

    @Test
    public void orderWithPickedTimeCountAndRemarkIsCreated() {
        ConfirmOrderActivity a = open();
        assertEquals("20虾米/局", text(a, R.id.tv_price));
        ((EditTextWithNum) a.findViewById(R.id.edit_num)).setTextNum(3);
        // The total follows the count: 3 rounds at 20 each gives 60.
        assertEquals("60虾米", text(a, R.id.tv_order_price_all));
        ((EditText) a.findViewById(R.id.edt_input)).setText("晚上开黑");
        a.findViewById(R.id.layout_select_time).performClick();
        settle();
        // Accepts the picker's default time; the text it shows is kept to compare with the sent
        // appointmentTime.
        clickInDialog("确定");
        String picked = text(a, R.id.tv_service_time);
        settle();

        a.findViewById(R.id.tv_confirm_order).performClick();
        waitUntil(() -> null != inDialog("创建订单成功!"));
        JSONObject sent = JSON.parseObject(server.last("skill/serverConsumer/createOrder").body);
        assertEquals("[10002, 1, 3, 晚上开黑]", Arrays.asList(sent.get("serverCustomerId"), sent.get("skillId"),
                sent.get("num"), sent.get("remark")).toString());
        // Only the HH:mm part is compared, formatting the sent epoch milliseconds in the default
        // time zone.
        assertTrue(picked.endsWith(new SimpleDateFormat("HH:mm").format(sent.getLongValue("appointmentTime"))));
        clickInDialog(a.getString(R.string.ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void zeroCountIsRefusedAndAServerRefusalIsShown() {
        ConfirmOrderActivity a = open();
        ((EditText) a.findViewById(R.id.edt_num)).setText("");
        a.findViewById(R.id.tv_confirm_order).performClick();
        assertEquals("请选择购买数量", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.last("skill/serverConsumer/createOrder"));

        ((EditTextWithNum) a.findViewById(R.id.edit_num)).setTextNum(1);
        // A body with code 2001 and a message: the screen shows that message as a toast.
        answer("skill/serverConsumer/createOrder", "{\"code\":2001,\"message\":\"余额不足\",\"data\":null}");
        a.findViewById(R.id.tv_confirm_order).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
