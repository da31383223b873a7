/*
 * Tests the voice conversation list against the NIM client and the stub server. A message is sent
 * from account 10002 to 10001 before the list opens, so that user's row shows the last message and
 * one unread. Unread counts also arrive as AudioCovDB events on RxBus. The second test feeds an
 * empty list and then an error reply, and reads the text each one puts on the loading layout.
 */
package com.melvovia.douxia.ui.msg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.widget.LoadingStatusLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import server.StubServer;

/** Voice conversations: liked users, last message, unread; a row opens the chat. */
public class AudioConversationActivityTest extends AppTest {

    /**
     * Server path of the liked-user list, used both to queue replies and to name the saved reply
     * file.
     */
    private static final String LIST = "voice/customer/list/like";

    /** As AudioChatActivity opens it. */
    private static AudioConversationActivity open() {
        // Logs in as 10001 in both the app and NIM before the screen starts, so the list is shown
        // for that user.
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        im("10001");
        return Robolectric.buildActivity(AudioConversationActivity.class,
                new Intent(MsApplication.getInstance(), AudioConversationActivity.class)).setup().get();
    }

    private static void im(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likedUsersShownWithChatsAndRowOpensChat() {
        MsgNotifyUtils.setEnabled(false); // a MainActivity of an earlier test would ring, which Robolectric can't load
        im("10001");
        // Clearing the message database removes chats of earlier tests, so the unread count starts
        // from zero.
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        // an earlier test's call screen may have left every chat marked as being read
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        // Logging in as 10002 makes this account the sender; open later logs back in as 10001, the
        // receiver.
        im("10002");
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在吗"), false);
        // A one-element array lets the lambda store the latest unread count; -1 means no event has
        // arrived yet.
        int[] unread = {-1};
        RxBus.getDefault().observe(AudioCovDB.class).subscribe(e -> unread[0] = e.unreadCnt);

        AudioConversationActivity a = open();
        RecyclerView list = a.findViewById(R.id.rcv_audio_cov);
        // Both conditions are awaited: two rows come from the server list, and an unread count of
        // 1 shows the message has been counted.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && unread[0] == 1);
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is 10002, the sender, as the customerId extra of the chat intent confirms
        // below.
        assertEquals("晴天", text(first, R.id.tv_cov_name));
        assertEquals("在吗", text(first, R.id.tv_cov_last));
        assertEquals("1", text(first, R.id.tv_cov_unread));
        first.performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(NIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("customerId"));
    }

    @Test
    public void emptyListAndErrorShown() {
        answer(LIST, "{\"myLikeBottomTips\":\"我喜欢的人\",\"customerItemList\":[]}");
        LoadingStatusLayout empty = open().findViewById(R.id.loading_layout);
        waitUntil(() -> "我喜欢的人".equals(String.valueOf(empty.getFailedText())));
        answer(LIST, "{\"code\":500,\"message\":\"服务繁忙\",\"data\":null}");
        LoadingStatusLayout failed = open().findViewById(R.id.loading_layout);
        waitUntil(() -> "服务繁忙".equals(String.valueOf(failed.getFailedText())));
        // Removes the reply file written for LIST, so the error reply is not left behind for later
        // tests.
        new File(server.dataDir(), StubServer.fileName(LIST)).delete();
    }
}
