/*
 * Walks the native recharge screen through two pay modes. The product list loads for the default
 * pay mode, and a tapped product creates an order on that mode's endpoint. The failed payment
 * leaves the screen open with a toast carrying the error code. The second half switches mode
 * through layout_wxpay and repeats the flow on the reloaded list.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static com.melvovia.douxia.ui.order.activity.Views.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Native recharge: the chosen channel's products listed, a product chosen creates its order, and
 * the payment stand-in answers unpaid, so the screen stays and says so.
 */
public class RechargeActivityTest extends AppTest {

    @Test
    public void productChosenIsAnsweredUnpaid() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_recharge);
        // The stub commodity list gives three products, and payMode 1 is the mode the screen asks
        // for when it opens.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("1", server.last("wallet/getCommodityList").param("payMode"));
        // Row 1 is tapped, and the order request is then expected to carry commodityId 2.
        click(item(list, 1));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("2", server.last("alipay/v2/createOrder").param("commodityId"));
        assertEquals("支付失败,错误码为:4000", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        click(activity.findViewById(R.id.layout_wxpay));
        // Switching mode reloads the list with payMode 2. Settle lets the new rows bind before row
        // 0 is tapped, so the tap reaches the reloaded list.
        waitUntil(() -> "2".equals(server.last("wallet/getCommodityList").param("payMode")));
        settle();
        click(item(list, 0));
        waitUntil(() -> server.last("wxpay/v2/unifiedOrder") != null);
        // Settling again lets the payment result toast replace the earlier one before it is read.
        settle();
        assertEquals("4", server.last("wxpay/v2/unifiedOrder").param("commodityId"));
        assertEquals("支付失败,错误码为:-1", ShadowToast.getTextOfLatestToast());
    }
}
