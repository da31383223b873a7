/*
 * Opens VipActivity logged in and waits for three plans from the server. It then buys and picks
 * the first choice in the payment dialog, waits for the unfinished-payment toast and checks that
 * the order was created for commodity 1.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static com.melvovia.douxia.ui.mine.activity.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP: the plans listed; buying one makes an order that the payment stand-in leaves unpaid. */
public class VipActivityTest extends AppTest {

    @Test
    public void plansListedAndPurchaseUnpaid() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // count returns -1 until an adapter exists, so this waits for loading to finish rather
        // than matching an empty list.
        waitUntil(() -> count(activity, R.id.recycler_vip) == 3);
        click(activity, R.id.btn_buy);
        settle();
        // Item 0 of the payment choice dialog is the choice that leads to alipay/v2/createOrder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last("alipay/v2/createOrder").param("commodityId"));
    }
}
