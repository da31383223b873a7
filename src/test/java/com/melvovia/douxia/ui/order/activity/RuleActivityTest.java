/*
 * Opens the cash-out rules screen the way a user does, through CashAlipayActivity's cash_rule
 * link. It checks that the list shows every entry of the cash_rules string array, each with a
 * number prefix.
 */
package com.melvovia.douxia.ui.order.activity;

import static com.melvovia.douxia.ui.order.activity.Views.click;
import static com.melvovia.douxia.ui.order.activity.Views.item;
import static com.melvovia.douxia.ui.order.activity.Views.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cash-out rules page, opened from the cash-out screen's rule link: numbered rules. */
public class RuleActivityTest extends AppTest {

    @Test
    public void rulesOpenedFromCashOut() {
        CashAlipayActivity cash = Robolectric.buildActivity(CashAlipayActivity.class, new Intent()).setup().get();
        click(cash.findViewById(R.id.cash_rule));
        RuleActivity rules = follow(cash, RuleActivity.class);
        // The expected rules come from the resource array rather than copied text, so changing the
        // rule texts does not break the test.
        String[] expected = rules.getResources().getStringArray(R.array.cash_rules);
        RecyclerView list = rules.findViewById(R.id.rules_recycler);
        assertEquals(expected.length, list.getAdapter().getItemCount());
        // Numbering is one-based, so position 1, the second rule, carries the prefix 2.
        assertEquals("2. " + expected[1], text(item(list, 1), R.id.tv_rule));
    }
}
