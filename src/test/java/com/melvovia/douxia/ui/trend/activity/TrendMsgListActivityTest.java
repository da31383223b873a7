/*
 * Opens TrendMsgListActivity, waits for its three message rows, and clicks the first to check its
 * sender name and text. It then follows the started TrendDetailActivity and checks that the detail
 * request asks for dynamic 505, the one that message belongs to.
 */
package com.melvovia.douxia.ui.trend.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The dynamics messages (comments, likes, gifts on one's dynamics); a message opens its dynamic.
 */
public class TrendMsgListActivityTest extends AppTest {

    @Test
    public void messagesShowAndOpenTheirDynamic() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        TrendMsgListActivity msgs = Robolectric.buildActivity(TrendMsgListActivity.class).setup().get();
        RecyclerView list = msgs.findViewById(R.id.msg_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The returned view is the clicked row, so its texts are read from the same item that
        // started the detail.
        View row = MoreTopicActivityTest.clickRow(list, 0);
        assertEquals("晴天", ((TextView) row.findViewById(R.id.tv_msg_name)).getText().toString());
        assertEquals("欢迎欢迎", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
        follow(msgs, TrendDetailActivity.class);
        // The request comes from the detail screen just followed, so it is awaited rather than
        // read at once.
        waitUntil(() -> server.last("dynamic/v3/detail") != null);
        assertEquals("505", server.last("dynamic/v3/detail").query.get("dynamicId"));
    }
}
