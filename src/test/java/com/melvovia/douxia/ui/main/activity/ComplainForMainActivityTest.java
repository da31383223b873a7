/*
 * Opens the report screen for user 10002 and checks that submitting without a reason only shows a
 * toast and sends nothing. It then picks a reason tag, types a description, turns on blocking, and
 * compares the exact query of the accusation request.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.*;
import android.widget.*;
import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user from the profile's menu: a reason is required; the report and block are sent. */
public class ComplainForMainActivityTest extends ProfileScreens {

    @Test
    public void reportNeedsAReasonThenIsSentWithTheBlock() {
        ComplainForMainActivity a = start(ComplainForMainActivity.class, "customId", "10002");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.complain_choose_reason), ShadowToast.getTextOfLatestToast());
        settle();
        // No request is recorded, so the reason check happens before any network call.
        assertNull(server.last("customer/v2/doAccusation"));

        ((TagFlowLayout) a.findViewById(R.id.flowLayout)).getChildAt(2).performClick();
        ((EditText) a.findViewById(R.id.edt_content)).setText("冒充客服骗钱");
        ((CompoundButton) a.findViewById(R.id.sbtn_add_black)).setChecked(true);
        a.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> a.getString(R.string.tx_report_success).equals(ShadowToast.getTextOfLatestToast()));
        // The third tag's text is sent as content, the typed text as describes, and the checked
        // block switch as whetherBlack 1.
        assertEquals("{toCustomerId=10002, content=诈骗, describes=冒充客服骗钱, whetherBlack=1}",
                server.last("customer/v2/doAccusation").query.toString());
        assertTrue(a.isFinishing());
    }
}
