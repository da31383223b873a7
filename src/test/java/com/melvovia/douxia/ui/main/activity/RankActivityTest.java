/*
 * Opens RankActivity with type 2 and checks its title, its three rows and the type parameter sent
 * to ranking/getGiftRankingList as the period buttons change. The first request carries type 1,
 * the week button type 2 and the month button type 3. Each is read after settle() so the new
 * request is recorded.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The rank lists: the list of the asked type, and the week / month tabs. */
public class RankActivityTest extends AppTest {

    @Test
    public void showsTheRankOfItsTypeForEachPeriod() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The intent extra type 2 selects the gift list, which the title and the endpoint below
        // confirm.
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, new Intent().putExtra("type", 2)).setup().get();
        settle();
        assertEquals("礼物榜", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, Clicks.size(activity.findViewById(R.id.recycler_rank)));
        assertEquals("1", server.last("ranking/getGiftRankingList").param("type"));
        activity.findViewById(R.id.rb_week).performClick();
        settle();
        assertEquals("2", server.last("ranking/getGiftRankingList").param("type"));
        activity.findViewById(R.id.rb_month).performClick();
        settle();
        assertEquals("3", server.last("ranking/getGiftRankingList").param("type"));
    }
}
