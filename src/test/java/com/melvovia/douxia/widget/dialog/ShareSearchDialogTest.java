/*
 * Opens ShareSearchDialog over ShareForMoneyActivity and runs three searches through one input: a
 * four-character id, an id that is found, and an id the stub server is told to answer as not
 * found. The server log is cleared after the host starts, so the requests checked come only from
 * the dialog. Each search that reaches the server waits until the dialog's result or tip view
 * turns visible.
 */
package com.melvovia.douxia.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.share.activity.ShareForMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The friend search to share with: an id under five characters is refused unsent, a found friend
 * shows with its name and opens its profile, a failed search shows the not-found tip.
 */
public class ShareSearchDialogTest extends AppTest {

    @Test
    public void searchFriend() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        ShareForMoneyActivity host = Robolectric.buildActivity(ShareForMoneyActivity.class).setup().get();
        settle();
        server.clear();
        ShareSearchDialog d = new ShareSearchDialog.Builder(host).show();
        EditText input = d.findViewById(R.id.edt_search);

        // Four characters is under the five the dialog requires, so the tap raises the search tip
        // toast and no request is recorded.
        input.setText("1234");
        d.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals(host.getString(R.string.tx_search_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("customer/share/search").isEmpty());

        input.setText("10003");
        d.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> d.findViewById(R.id.rl_search_result).getVisibility() == View.VISIBLE);
        assertEquals("10003", server.last("customer/share/search").param("searchCustomerId"));
        assertEquals("阿杰", ((TextView) d.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the result starts the profile screen with the found id as its customerId extra.
        d.findViewById(R.id.rl_search_result).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("customerId"));

        settle();
        // A code of 1 with null data is the answer this test uses to make the next search fail.
        answer("customer/share/search", "{\"code\":1,\"message\":\"none\",\"data\":null}");
        input.setText("10009");
        // Editing the input hides the earlier result before any new search runs.
        assertEquals(View.GONE, d.findViewById(R.id.rl_search_result).getVisibility());
        d.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> d.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.rl_search_result).getVisibility());
    }
}
