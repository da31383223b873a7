/*
 * Covers RecRandomActivity in one test: the first batch of four users, a batch follow of the
 * chosen ones, a new batch after refresh, and a bound on repeated requests when every answer is
 * empty. Rows are chosen by tapping them. The follow button sends the chosen ids comma-separated,
 * and with none chosen it refuses with a toast.
 */
package com.melvovia.douxia.ui.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;

import java.io.File;

import server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Random recommendations: the list, following the chosen users, and another batch. */
public class RecRandomActivityTest extends AppTest {

    @Test
    public void showsRecommendationsAndFollowsTheChosenOnes() {
        Clicks.enable();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        RecRandomActivity activity = Robolectric.buildActivity(RecRandomActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        assertEquals(4, list.getAdapter().getItemCount());

        Clicks.click(activity.findViewById(R.id.tv_follow_all)); // nothing chosen: refused
        assertEquals(activity.getString(R.string.tx_sel_focusid), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("customer/addBatchFollow").isEmpty());
        Clicks.item(list, 0).performClick();
        Clicks.item(list, 1).performClick();
        Clicks.click(activity.findViewById(R.id.tv_follow_all));
        settle();
        // Rows 0 and 1 were chosen, so exactly two ids are sent and one of them is 10002.
        String ids = server.last("customer/addBatchFollow").param("targetCustomerIds");
        assertTrue(ids, ids.contains("10002"));
        assertEquals(2, ids.split(",").length);

        // Row 0 is chosen before the refresh to show the choice does not carry into the page-2
        // batch. The follow click afterwards sends nothing, so the count stays at one.
        Clicks.item(list, 0).performClick();
        Clicks.click(activity.findViewById(R.id.tv_refresh));
        settle();
        assertEquals("2", server.last("app/getRandomCustomer/v3").param("page"));
        Clicks.click(activity.findViewById(R.id.tv_follow_all)); // the new batch starts unchosen
        settle();
        assertEquals(1, server.requests("customer/addBatchFollow").size());

        // every type comes back empty: the batches are asked for once round, then no more
        CustomerInfoBean signedIn = MsApplication.m;
        // A user of sex 2 is set for this part; the signed-in user saved above is restored in
        // finally.
        CustomerInfoBean me = new CustomerInfoBean();
        me.sex = "2";
        MsApplication.setUserInfo(me);
        answer("app/getRandomCustomer/v3", "{\"homeDataDtos\":[]}");
        try {
            int before = server.requests("app/getRandomCustomer/v3").size();
            Clicks.click(activity.findViewById(R.id.tv_refresh));
            settle();
            settle();
            // At most five extra requests may follow one refresh, so empty answers cannot make the
            // screen keep asking.
            assertTrue(server.requests("app/getRandomCustomer/v3").size() - before <= 5);
        } finally {
            // Removes the empty answer file and restores the signed-in user even if an assertion
            // fails, so later tests get the default answers back.
            new File(server.dataDir(), StubServer.fileName("app/getRandomCustomer/v3")).delete();
            MsApplication.setUserInfo(signedIn);
        }
    }
}
