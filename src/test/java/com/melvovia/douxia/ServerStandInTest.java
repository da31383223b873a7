package com.melvovia.douxia;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.mine.activity.FeedbackActivity;
import com.melvovia.douxia.ui.setting.activity.BlacklistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server stand-in joined to the screens: a list shows the items of the data file the run gives,
 * and what a screen posts is read back from the record.
 */
public class ServerStandInTest extends AppTest {

    @Test
    public void listShowsTheItemsOfTheGivenDataFile() {
        // The blacklist request must carry this account's id as customerId, which the last
        // assertion checks.
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        answer("customer/v3/findMyBlackList", "{\"homeDataDtos\":["
                + "{\"customerId\":\"20001\",\"nickName\":\"甲\",\"sex\":1},"
                + "{\"customerId\":\"20002\",\"nickName\":\"乙\",\"sex\":2}],\"lastPageType\":1}");
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.blacklist_recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for both the adapter data and the laid-out rows: the data arrives asynchronously,
        // and getChildAt(0) and getChildAt(1) below need attached rows, so the data size alone
        // would not be enough.
        waitUntil(() -> adapter.getData().size() == 2 && list.getChildCount() >= 2);

        assertEquals("甲", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("乙", ((TextView) list.getChildAt(1).findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("10001", server.last("customer/v3/findMyBlackList").param("customerId"));
    }

    @Test
    public void whatAScreenPostsIsRecorded() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.edt_feedback);

        // Whitespace alone counts as empty, so the screen toasts and must not post; settle() then
        // lets any stray request land before the record is checked for being empty.
        text.setText("   ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.requests("customer/feedback").isEmpty());

        text.setText("通话经常断开");
        // A body with code 1001 is an error reply, so its message becomes the toast and the screen
        // stays open.
        answer("customer/feedback", "{\"code\":1001,\"message\":\"今日反馈次数已达上限\",\"data\":null}");
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "今日反馈次数已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        new File(server.dataDir(), StubServer.fileName("customer/feedback")).delete();
        activity.findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Two posts in all, the refused one and the accepted one; the whitespace attempt added
        // none.
        assertEquals(2, server.requests("customer/feedback").size());
        assertEquals("POST", server.last("customer/feedback").method);
        assertTrue(server.last("customer/feedback").body, server.last("customer/feedback").body.contains("\"content\":\"通话经常断开\""));
    }
}
