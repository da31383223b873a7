/*
 * Turns the JSON content of a received custom message into a typed attachment, and builds that
 * JSON for outgoing messages. parse reads the integer type and the data object, picks the subclass
 * for the type, and lets CustomAttachment.fromJson fill it from data. packData is the inverse,
 * called by CustomAttachment.toJson with a subclass's packed fields. The wire form is {"type": n,
 * "data": {...}}.
 */
package com.melvovia.douxia.ui.msg.nim.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TYPE_KEY = "type";
    private static final String DATA_KEY = "data";


    @Override
    public MsgAttachment parse(String content) {
        // Stays null if the content can't be parsed or the type key is missing, because unboxing a
        // null Integer throws; the exception is caught below and null is returned.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(content);

            // 获取消息类型
            final int type = object.getInteger(TYPE_KEY);

            // 获取消息体内容
            JSONObject data = object.getJSONObject(DATA_KEY);

            // 根据不同的消息类型，解析不同的消息内容
            if (type == AttachmentType.STICKER_TYPE) {
                attachment = new StickerAttachment();
            } else {
                switch (type) {
                    case AttachmentType.GIFT_TYPE:
                        attachment = new GiftAttachment();
                        break;
                    case AttachmentType.CALL_TYPE:
                        attachment = new CallAttachment();
                        break;
                    case AttachmentType.LIVE_TYPE:
                        attachment = new LiveAttachment();
                        break;
                    case AttachmentType.REW_GIFT_TYPE:
                        attachment = new RewGiftAttachment();
                        break;
                    case AttachmentType.MEET_TYPE:
                        attachment = new MeetAttachment();
                        break;
                    case AttachmentType.DYNAMIC_TYPE:
                        attachment = new DynamicAttachment();
                        break;
                    case AttachmentType.IM_TIPS_TYPE:
                        attachment = new IMTipsAttachment();
                        break;
                    case AttachmentType.SYSTEM_LOG_TYPE:
                        attachment = new SystemLogAttachment();
                        break;
                    case AttachmentType.GIF_TYPE:
                        attachment = new GifAttachment();
                        break;
                    case AttachmentType.GAME_TYPE:
                        attachment = new GameAttachment();
                        break;
                    // Unknown codes keep their data as raw JSON text in DefaultCustomAttachment,
                    // whose own type is 0, so packing it again writes type 0 rather than the
                    // received code.
                    default:
                        attachment = new DefaultCustomAttachment();
                        break;
                }
            }

            // If the data key is absent, data is null and fromJson skips parsing, leaving the
            // fields at their defaults. An exception thrown inside fromJson is also caught, and
            // the partly filled attachment is still returned.
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(TYPE_KEY, type);
        // A null data object, as DefaultCustomAttachment can return, leaves the data key out:
        // packData(9, null) gives {"type":9}.
        if (data != null) {
            object.put(DATA_KEY, data);
        }

        return object.toJSONString();
    }
}
