/*
 * Opens MainActivity, switches to the mine tab and checks the values loaded from
 * customer/v3/findCustomerInfo. It then clicks the footprint area, menu rows found by item type
 * and a banner page, checking the started screen each time. The teen row test queues a new
 * app/v4/init reply before the tab opens and follows the started intent into TeenProtectActivity
 * to see the fetched text.
 */
package com.melvovia.douxia.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.activity.AccessListActivity;
import com.melvovia.douxia.ui.mine.activity.MineTest;
import com.melvovia.douxia.ui.setting.activity.TeenProtectActivity;
import com.melvovia.douxia.ui.mine.activity.VipActivity;
import com.melvovia.douxia.ui.mine.activity.WishListActivity;
import com.melvovia.douxia.ui.mine.adapter.MineItemAdapter;
import com.melvovia.douxia.widget.BottomTableView;

import org.junit.Test;

/** The mine tab: the user's summary and counts from customer/v3/findCustomerInfo; the footprints, menu items and banners open their screens. */
public class MineFragmentTest extends MineTest {

    @Test
    public void mineTabShowsProfileAndOpensScreens() {
        MainActivity activity = open(MainActivity.class, null);
        settle();
        ((BottomTableView) activity.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_MINE);
        // Waiting on the follow count ensures the profile reply has been applied before the other
        // fields are read.
        waitUntil(() -> "4".equals(text(activity, R.id.tv_focus_cnt)));
        assertEquals("3", text(activity, R.id.tv_fans_cnt));
        assertEquals("10001", text(activity, R.id.tv_mine_customid));
        assertEquals("10001", server.last("customer/v3/findCustomerInfo").param("customerId"));

        activity.findViewById(R.id.rl_foot_container).performClick();
        started(activity, AccessListActivity.class, false);
        settle();

        // Rows are looked up by item type, here 11, so the test does not depend on the menu's
        // order.
        menuRow(activity, 11).performClick();
        started(activity, WishListActivity.class, false);

        // The second banner names VipActivity.
        View banner = activity.findViewById(R.id.mine_fragment_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is taken to be its ViewPager; measuring and laying it out at
        // exactly 1000 by 300 gives its pages positions.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 300);
        // Jumping to page 1 without animation sets the scroll offset to that page's left edge, so
        // the loop clicks only the page now on screen.
        pager.setCurrentItem(1, false);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        started(activity, VipActivity.class, false);
    }

    @Test
    public void teenRowShowsTheSettingsItFetched() {
        MainActivity activity = open(MainActivity.class, null);
        settle();
        // The init reply is queued after MainActivity has started but before the tab is chosen, so
        // the teen screen shows text from this later fetch.
        answer("app/v4/init", "{\"juvenileMode\":{\"setUIText\":\"新的说明\"}}");
        ((BottomTableView) activity.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_MINE);
        settle();
        menuRow(activity, 8).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // TeenProtectActivity is built from the exact intent the row started.
        TeenProtectActivity teen = open(TeenProtectActivity.class, started(activity, TeenProtectActivity.class, false));
        assertEquals("新的说明", text(teen, R.id.tv_tips));
    }

    /**
     * Scans adapter items from position 0 until one has the given type, so that type must be
     * present in the menu.
     */
    private static View menuRow(MainActivity activity, int type) {
        RecyclerView menu = activity.findViewById(R.id.recycler_promotion);
        int n = 0;
        while (((MineItemAdapter) menu.getAdapter()).getItem(n).getItemType() != type) {
            n++;
        }
        return row(menu, n);
    }
}
