/*
 * Drives one private chat as account 10001 talking to 10004. It clears the local message store,
 * opens the chat, checks that an empty send is refused with a toast and that a typed text is
 * listed. It then switches the IM login to the peer to send one text and seven custom attachments
 * back. After logging back in, it lays the list out and checks that each message's expected text
 * appears and nothing is left unread. Finally it checks that a new chat screen reloads all nine
 * messages from history.
 */
package com.melvovia.douxia.ui.msg.activity;

import static com.melvovia.douxia.ui.mine.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.msg.nim.msg.CallAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.DynamicAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GifAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.IMTipsAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.StickerAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A chat: an empty text refused, a text sent, and text and custom attachments received on screen. */
public class NIMConversationActivityTest extends AppTest {

    @Test
    public void textSentAndAttachmentsReceived() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        imLogin("10001");
        // Emptying the store first makes the item counts below exact; messages left by earlier
        // tests would inflate them.
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        Intent intent = new Intent(MsApplication.getInstance(), NIMConversationActivity.class).putExtra("customerId", "10004");
        ActivityController<NIMConversationActivity> controller = Robolectric.buildActivity(NIMConversationActivity.class, intent).setup();
        NIMConversationActivity chat = controller.get();
        RecyclerView list = chat.findViewById(R.id.rcv_chat);
        // The first click comes only after the title reads "晴天", so the screen has finished
        // loading before input is tested.
        waitUntil(() -> "晴天".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()));
        click(chat, R.id.tv_chat_send);
        settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好");
        click(chat, R.id.tv_chat_send);
        // One row: the text just sent.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // The peer's messages are sent by switching the IM login to 10004, and every one is
        // addressed to 10001.
        imLogin("10004");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在的"), false);
        MsgAttachment[] attachments = {
                new GiftAttachment("玫瑰", "1", "10", "1", "", ""),
                new GifAttachment(GifAttachment.WEBTYPE, "g", "9", 0, 0, "", 1),
                new StickerAttachment("ajmd", "ajmd001"),
                new DynamicAttachment("西湖", "501", "t", "", 2),
                new CallAttachment("ch", "10004", "k", "tok", "S9", 1, 0, 1),
                new GameAttachment("N9", "3", "陪玩", "已邀请开始", "邀请你开始", "等待对方", "请确认开始"),
                new IMTipsAttachment("1", "请文明聊天")};
        // Each attachment goes out as a custom message with empty text, so what the list shows for
        // it comes from the attachment alone.
        for (MsgAttachment attachment : attachments) {
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, "", attachment), false);
        }
        imLogin("10001");
        // Nine rows: "你好" sent first, the peer's "在的" and the seven attachments.
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        // An exact 1080 by 20000 pixel measure and layout gives the RecyclerView room to bind all
        // nine rows. texts only walks child views that exist, and rows that were never laid out
        // would have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        String shown = texts(list);
        // Each expected string is checked with a trailing ";", so it must end the text of some
        // visible TextView.
        for (String text : new String[]{"你好", "在的", "[礼物] 玫瑰", "[动图]", "[贴图]", "[动态] 西湖", "[视频通话]", "[订单] 陪玩 邀请你开始 请确认开始", "请文明聊天"}) {
            assertTrue(text + " in " + shown, shown.contains(text + ";"));
        }
        // The open chat is expected to have marked everything it received as read.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        click(chat, R.id.iv_title_right); // the peer's profile, whose chat button comes back here
        assertTrue(shadowOf(chat).getNextStartedActivity().getBooleanExtra("isFromIm", false));

        // the history is there again when the chat is opened again
        controller.pause().stop().destroy();
        // A fresh activity with the same intent, created after the first is destroyed, must list
        // the same nine rows from stored history.
        NIMConversationActivity again = Robolectric.buildActivity(NIMConversationActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) again.findViewById(R.id.rcv_chat)).getAdapter().getItemCount() == 9);
    }

    /** The visible texts under a view, each followed by ";". */
    private static String texts(View view) {
        // A hidden view drops its whole subtree, so text in its children is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView ends the walk, and its subclasses such as EditText and Button count as text
        // too.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        // Children are visited in order, so texts come out depth first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
