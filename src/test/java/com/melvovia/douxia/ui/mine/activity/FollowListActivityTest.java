/*
 * Exercises the follow, fan and new-fan list screens against the test server, with a login saved
 * before each test. Each step waits for the recycler's row count, clicks a row's follow button,
 * and checks the target id recorded by the server. Unfollowing needs the confirm dialog and
 * removes the row; following back sends addFollow, once from the fan list and once from the
 * new-fan screen reached through the count.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static com.melvovia.douxia.ui.mine.activity.Screens.clickInItem;
import static com.melvovia.douxia.ui.mine.activity.Screens.confirm;
import static com.melvovia.douxia.ui.mine.activity.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Follow, fan and new-fan lists: shown from the server, unfollow after confirming, follow back. */
public class FollowListActivityTest extends AppTest {

    @Before
    public void login() {
        // Clearing recorded requests first keeps server.last and the request counts per test.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
    }

    @Test
    public void followListUnfollows() {
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        // Four rows are expected in the follow list.
        waitUntil(() -> count(activity, R.id.follow_recycler) == 4);
        clickInItem(activity, R.id.follow_recycler, 0, R.id.item_tv_follow);
        confirm();
        // The row disappears only after confirming, dropping the count from 4 to 3.
        waitUntil(() -> count(activity, R.id.follow_recycler) == 3);
        assertEquals("10002", server.last("customer/cancelFollow").param("targetCustomerId"));
    }

    @Test
    public void fansFollowBackAndNewFans() {
        FanListActivity activity = Robolectric.buildActivity(FanListActivity.class).setup().get();
        waitUntil(() -> count(activity, R.id.blacklist_recycler) == 3);
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_new_count)).getText().toString().contains("2"));
        // Row 1 is the fan with id 10004, who is followed back without a confirm.
        clickInItem(activity, R.id.blacklist_recycler, 1, R.id.item_tv_follow);
        waitUntil(() -> server.last("customer/addFollow") != null);
        assertEquals("10004", server.last("customer/addFollow").param("targetCustomerId"));

        click(activity, R.id.tv_new_count);
        NewFansActivity fans = follow(activity, NewFansActivity.class);
        waitUntil(() -> count(fans, R.id.fans_recycler) == 2);
        clickInItem(fans, R.id.fans_recycler, 0, R.id.item_tv_follow);
        // The second addFollow, from the new-fan screen, brings the total to 2.
        waitUntil(() -> server.requests("customer/addFollow").size() == 2);
    }
}
