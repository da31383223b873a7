/*
 * Drives MainActivity's messages tab against the IM client and the stub server. The first test
 * builds IM history by sending to 10001 from other accounts, then starts the app as 10001 and
 * checks the session order, each row's last message and unread count, and how a later message
 * changes them and the two unread totals. The second test reads the call log tab, then on
 * DelCallActivity checks the empty-selection toast and the session numbers sent for deletion. The
 * helpers lay a RecyclerView out by hand, so its rows can be read without a real window.
 */
package com.melvovia.douxia.ui.main.fragment;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.mine.activity.DelCallActivity;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.widget.BottomTableView;
import com.melvovia.douxia.widget.qqdrag.DragIndicatorView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The messages tab: IM sessions with last message and unread count, the call log and deleting calls. */
public class MainMessageFragmentTest extends AppTest {

    @Before
    public void quiet() {
        MsgNotifyUtils.setEnabled(false); // MainActivity's message ringtone does not load under Robolectric
    }

    @Test
    public void sessionsShowLastMessageAndUnread() throws InterruptedException {
        imLogin("10001");
        // This runs while 10001 is the IM account, so the unread counts below count only messages
        // this test sends.
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        // no chat on screen (an earlier test's chat may have left one open)
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        // 10003 sends two texts to 10001, which form one session with 2 unread and "晚上好" as its
        // last text.
        imLogin("10003");
        send(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在吗"));
        send(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "晚上好"));
        // no idle while 10002 is logged in: 10001's observers (an earlier screen's too) run once 10002 has sent
        NIMClient.getService(AuthService.class).login(new LoginInfo("10002", "t-10002"));
        Thread.sleep(5); // the gift is the newer message
        // 10002 sends one gift, a session with 1 unread; because it is newer, it sorts above
        // 10003's session.
        send(MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "",
                new GiftAttachment("玫瑰", "1", "10", "1", "", "")));
        NIMClient.getService(AuthService.class).logout();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MsApplication.getPreferences().putString("nim_10001", ""); // the IM login waits for a token
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((BottomTableView) main.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_MESSAGE);
        RecyclerView sessions = main.findViewById(R.id.rcv_session);
        waitUntil(() -> sessions.getAdapter().getItemCount() == 2); // once the IM login ends
        // Rows are newest first: row 0 is 10002's gift and row 1 is 10003's two texts.
        assertEquals("[礼物] 玫瑰", row(sessions, 0, R.id.tv_session_last));
        assertEquals("1", row(sessions, 0, R.id.tv_session_unread));
        assertEquals("晚上好", row(sessions, 1, R.id.tv_session_last));
        assertEquals("2", row(sessions, 1, R.id.tv_session_unread));

        // a message arriving while the main screen shows (chatting with "all") moves its session up, unread
        screen.pause().resume();
        // 10003 sends a third text, and switching back to 10001 lets the open screen's observers
        // receive it.
        imLogin("10003");
        send(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "人呢"));
        imLogin("10001");
        // 10003's session, now the newest, moves to row 0 with 2 + 1 = 3 unread; the wait retries
        // while row returns null or the old text.
        waitUntil(() -> "人呢".equals(row(sessions, 0, R.id.tv_session_last)));
        waitUntil(() -> "3".equals(row(sessions, 0, R.id.tv_session_unread)));
        // The header count and the tab badge both add up the sessions: 3 from 10003 plus 1 from
        // 10002 gives 4.
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_unread_count)).getText().toString());
        assertEquals("4", badge(main.findViewById(R.id.bottom_table)));
        // Row 0 is now 10003's session, so tapping it starts the chat with customerId "10003".
        sessions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("10003", shadowOf(main).getNextStartedActivity().getStringExtra("customerId"));
    }

    @Test
    public void callLogListedAndCallsDeleted() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomTableView) main.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_MESSAGE);
        settle();
        click(main, R.id.tv_tab_call);
        settle();
        RecyclerView logs = main.findViewById(R.id.rcv_msg_log);
        // Row 0 shows a formatted call length, and row 2, an unanswered call, shows "未接通".
        waitUntil(() -> logs.getAdapter().getItemCount() >= 3);
        assertEquals("通话时长 05:12", row(logs, 0, R.id.tv_log_duration));
        assertEquals("未接通", row(logs, 2, R.id.tv_log_duration));

        DelCallActivity delete = Robolectric.buildActivity(DelCallActivity.class).setup().get();
        RecyclerView list = delete.findViewById(R.id.rcv_msg_log);
        waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        click(delete, R.id.tv_right);
        settle();
        assertEquals("请选择要删除的通话记录", ShadowToast.getTextOfLatestToast());
        // This is called only for its layout side effect, so view holders exist before the rows
        // are tapped.
        row(list, 0, R.id.tv_log_name);
        // Rows 0 and 2 are tapped, so the delete request carries their two session numbers,
        // comma-joined in row order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        click(delete, R.id.tv_right);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S20240501,S20240503", server.last("customer/v2/deleteCallRecords").param("sessionNos"));
        // Passes if the delete screen closes, or if the call records are fetched more than twice.
        assertTrue(delete.isFinishing() || server.requests("app/v3/getCallRecords").size() > 2);
    }

    /**
     * Sends as whichever account the IM client has logged in; false is the SDK's resend flag.
     */
    private static void send(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** The text of the bottom tab's unread badge. */
    private static String badge(View view) {
        // Depth-first search that returns the text of the first DragIndicatorView, or null when
        // the subtree has none.
        if (view instanceof DragIndicatorView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view, which
        // then yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = badge(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Lays the list out and gives the text of one view of a row. */
    static String row(RecyclerView list, int position, int viewId) {
        // Fixed EXACTLY specs of 1080 by 4000 pixels make the list bind rows without a window;
        // rows below 4000 pixels get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null result for a position with no holder lets the waitUntil conditions keep retrying
        // instead of throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }
}
