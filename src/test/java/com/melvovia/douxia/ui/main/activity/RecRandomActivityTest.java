package com.melvovia.douxia.ui.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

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
        String ids = server.last("customer/addBatchFollow").param("targetCustomerIds");
        assertTrue(ids, ids.contains("10002"));
        assertEquals(2, ids.split(",").length);

        Clicks.click(activity.findViewById(R.id.tv_refresh));
        settle();
        assertEquals("2", server.last("app/getRandomCustomer/v3").param("page"));
    }
}
