/*
 * Saves a remark for user 10002 and checks the id sent. It then opens the remark list, waits for
 * two rows, removes row 1 through the confirm dialog, and waits for one row to remain.
 */
package com.melvovia.douxia.ui.mine.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static com.melvovia.douxia.ui.mine.activity.Screens.clickInItem;
import static com.melvovia.douxia.ui.mine.activity.Screens.confirm;
import static com.melvovia.douxia.ui.mine.activity.Screens.count;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.setting.activity.MarkListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Remark names: one saved for a user, then the remark list shown and one removed. */
public class MarkNameActivityTest extends AppTest {

    @Test
    public void remarkSavedListedAndRemoved() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MarkNameActivity mark = Robolectric.buildActivity(MarkNameActivity.class,
                new Intent().putExtra("targetId", "10002")).setup().get();
        // Saving is pressed with no remark typed; only the target id is checked.
        click(mark, R.id.tv_right);
        waitUntil(() -> server.last("remark/saveCustomerRemark") != null);
        assertEquals("10002", server.last("remark/saveCustomerRemark").param("markCustomerId"));

        MarkListActivity list = Robolectric.buildActivity(MarkListActivity.class).setup().get();
        // The list answer gives two rows; removal needs the confirm dialog before the count drops
        // to 1.
        waitUntil(() -> count(list, R.id.mark_recycler) == 2);
        clickInItem(list, R.id.mark_recycler, 1, R.id.item_remove_mark);
        confirm();
        waitUntil(() -> count(list, R.id.mark_recycler) == 1);
    }
}
