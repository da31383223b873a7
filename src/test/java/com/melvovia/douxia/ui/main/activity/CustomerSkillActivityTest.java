/*
 * Opens the skill page for skill 1 of user 10002, checks its details and dynamics from the stub
 * server, then follows the order button into ConfirmOrderActivity and checks that it loads order
 * info for the same user.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.R;
import org.junit.Test;

/** A user's skill page, opened as the profile's ability list opens it, and its order button. */
public class CustomerSkillActivityTest extends ProfileScreens {

    @Test
    public void skillPageShowsTheSkillAndItsDynamicsAndOpensTheOrder() {
        CustomerSkillActivity a = start(CustomerSkillActivity.class, "skillId", "1", "customerId", "10002");
        // Waiting for the nickname gives the detail request time to finish before its fields are
        // read.
        waitUntil(() -> "晴天".equals(text(a, R.id.item_trend_tv_nickname)));
        assertEquals("1", server.last("customer/skill/detail").param("skillId"));
        assertEquals("接单次数:36次", text(a, R.id.tv_order_num));
        assertEquals("可接大区:QQ区", text(a, R.id.tv_area));
        RecyclerView dynamics = a.findViewById(R.id.recycler_dynamic);
        // The adapter may be unset at first, so it is checked before its rows are counted.
        waitUntil(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getItemCount() >= 2);

        a.findViewById(R.id.ll_order).performClick();
        // ll_order starts ConfirmOrderActivity, which then loads its own order info for customerId
        // 10002.
        ConfirmOrderActivity order = follow(a, ConfirmOrderActivity.class);
        waitUntil(() -> "陪玩".equals(text(order, R.id.tv_skill_name)));
        assertEquals("10002", server.last("skill/serverConsumer/getCreateOrderInfo").param("customerId"));
    }
}
