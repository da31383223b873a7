/*
 * Opens the bill screen through the cash-out screen's right-hand title button and waits for both
 * list requests. It checks the first row of each page and the two-way link between tab titles and
 * pager. The note tab turns main_text_black when its page is current and main_text_grey once the
 * pager returns to page 0.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static com.melvovia.douxia.ui.order.activity.Views.item;
import static com.melvovia.douxia.ui.order.activity.Views.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** The bill details, opened from the cash-out screen: coin and note bills on two tabs that follow the pager. */
public class OrderDetailActivityTest extends AppTest {

    @Test
    public void billsListedOnTheirTabs() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        CashAlipayActivity cash = Robolectric.buildActivity(CashAlipayActivity.class, new Intent()).setup().get();
        click(cash.findViewById(R.id.tv_right));
        OrderDetailActivity bills = follow(cash, OrderDetailActivity.class);
        // The two pages fill from separate requests, and rows are read only after both were made
        // and settled.
        waitUntil(() -> server.last("wallet/bill/list/v2") != null && server.last("wallet/tapeChat/list") != null);
        settle();
        ViewPager pager = bills.findViewById(R.id.order_viewpager);
        assertEquals("充值", text(item(page(pager, 0), 0), R.id.item_order_name));
        assertEquals("+600", text(item(page(pager, 0), 0), R.id.item_oder_price));

        TextView noteTab = title(bills, "小纸条明细");
        click(noteTab);
        // Clicking a tab title moves the pager; setCurrentItem below checks the other direction.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(bills.getResources().getColor(R.color.main_text_black), noteTab.getCurrentTextColor());
        assertEquals("购买纸条", text(item(page(pager, 1), 0), R.id.item_order_name));
        pager.setCurrentItem(0);
        assertEquals(bills.getResources().getColor(R.color.main_text_grey), noteTab.getCurrentTextColor());
    }

    private static RecyclerView page(ViewPager pager, int position) {
        // Takes the page by child index; with only two pages and ViewPager's default off-screen
        // limit of one, both stay attached as children.
        return pager.getChildAt(position).findViewById(R.id.rcv_bill);
    }

    private static TextView title(OrderDetailActivity bills, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case, and
        // the first match is taken.
        bills.findViewById(R.id.comment_tab).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
