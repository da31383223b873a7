/*
 * Checks CustomAttachParser in two ways. The first test feeds it strings built with packData and
 * checks the class and fields it returns. The second registers it with the IM service and sends a
 * gift from one account to another. That second test proves the received attachment is a new
 * object rebuilt by the parser, not the sent instance.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.melvovia.douxia.AppTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomAttachParserTest extends AppTest {

    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void parsesEachTypeIntoItsClass() {
        JSONObject data = new JSONObject();
        data.put("giftName", "rose");
        data.put("giftNum", "3");
        // packData wraps a type code and a data object. The parser picks the class from the code
        // and fills fields from the data, here giftName and giftNum.
        GiftAttachment gift = (GiftAttachment) parser.parse(CustomAttachParser.packData(AttachmentType.GIFT_TYPE, data));
        assertEquals("rose", gift.giftName);
        assertEquals("3", gift.giftNum);
        assertTrue(parser.parse(CustomAttachParser.packData(AttachmentType.STICKER_TYPE, new JSONObject())) instanceof StickerAttachment);
        // Null data still yields the class that matches the type.
        assertTrue(parser.parse(CustomAttachParser.packData(AttachmentType.GIF_TYPE, null)) instanceof GifAttachment);
        // Code 99 falls back to DefaultCustomAttachment rather than null.
        assertTrue(parser.parse(CustomAttachParser.packData(99, new JSONObject())) instanceof DefaultCustomAttachment);
        // Null comes back both when the type is absent and when the string is not JSON at all.
        assertNull(parser.parse("{\"data\":{}}"));
        assertNull(parser.parse("not json"));
    }

    @Test
    public void customAttachmentReachesTheOtherAccountAsTheSameClass() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(parser);
        final List<IMMessage> received = new ArrayList<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo("parser-b", "tb"));
        // The observer is in place before the send, so the message cannot arrive unseen.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                received.addAll(messages);
            }
        }, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo("parser-a", "ta"));
        GiftAttachment sent = new GiftAttachment("rose", "1", "10", "1", "", "2", "parser-a");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage("parser-b", SessionTypeEnum.P2P, "[gift]", sent), false);
        waitUntil(() -> !received.isEmpty());

        GiftAttachment got = (GiftAttachment) received.get(0).getAttachment();
        // A different instance shows the attachment was serialised and rebuilt through the
        // registered parser.
        assertTrue(got != sent);
        assertEquals("rose", got.giftName);
        assertEquals("2", got.giftNum);
        assertEquals("parser-a", received.get(0).getFromAccount());
    }
}
