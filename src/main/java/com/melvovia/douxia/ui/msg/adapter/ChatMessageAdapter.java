/*
 * Renders the messages of one chat and turns any message into display text for other lists.
 * describe maps a message's type and attachment to a string, imageOf picks the picture an
 * attachment carries, and isNotice decides between a centred notice and a left or right bubble.
 * convert combines these for each row and picks the side by comparing the sender with myAccount.
 * Avatar URLs arrive later through setAvatars, which redraws every row.
 */
package com.melvovia.douxia.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.msg.nim.msg.CallAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.DynamicAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GifAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.IMTipsAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.MeetAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.RewGiftAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.StickerAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.SystemLogAttachment;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The messages of one chat. Tips and notices sit in the middle; the peer's messages on the left,
 * this account's on the right, as text and, for gifts, GIFs and dynamics, an image.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    /**
     * Compared with each message's sender; if it is null, every message is drawn on the peer's
     * left side.
     */
    private final String myAccount;
    private String peerAvatar;
    private String myAvatar;

    public ChatMessageAdapter(List<IMMessage> data, String myAccount) {
        super(R.layout.item_chat_message, data);
        this.myAccount = myAccount;
    }

    /**
     * Either avatar may be null until this is called, and rows load the placeholder meanwhile.
     * notifyDataSetChanged then redraws the rows already shown with the new images.
     */
    public void setAvatars(String peerAvatar, String myAvatar) {
        this.peerAvatar = peerAvatar;
        this.myAvatar = myAvatar;
        notifyDataSetChanged();
    }

    /** Whether the message is shown as a notice line rather than a bubble. */
    public static boolean isNotice(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // Plain tip messages and two custom attachment kinds count as notices; everything else is
        // drawn as a bubble.
        return message.getMsgType() == MsgTypeEnum.tip || attachment instanceof IMTipsAttachment
                || attachment instanceof SystemLogAttachment;
    }

    /**
     * The text a message shows: its own text, or what its attachment stands for (for an order, the
     * sender's or the receiver's side of it).
     */
    public static String describe(Context context, IMMessage message, boolean received) {
        return describe(context, message.getMsgType(), message.getContent(), message.getAttachment(), received);
    }

    /** As describe(Context, IMMessage, boolean), from a message's parts (e.g. a session's last message). */
    public static String describe(Context context, MsgTypeEnum msgType, String content, MsgAttachment attachment,
                                  boolean received) {
        // Non-custom messages, and custom ones without a parsed attachment, show their content,
        // with null turned into an empty string.
        if (msgType != MsgTypeEnum.custom || attachment == null) {
            return content == null ? "" : content;
        }
        if (attachment instanceof GiftAttachment) {
            GiftAttachment gift = (GiftAttachment) attachment;
            return context.getString(R.string.tx_chat_gift, gift.giftName == null ? "" : gift.giftName);
        } else if (attachment instanceof RewGiftAttachment) {
            return context.getString(R.string.tx_chat_gift, nonNull(((RewGiftAttachment) attachment).giftName));
        } else if (attachment instanceof GifAttachment) {
            return context.getString(R.string.tx_chat_gif);
        } else if (attachment instanceof StickerAttachment) {
            return context.getString(R.string.tx_chat_sticker);
        } else if (attachment instanceof DynamicAttachment) {
            DynamicAttachment dynamic = (DynamicAttachment) attachment;
            // A dynamic with a chat theme shows the theme, and only a dynamic without one shows
            // its title.
            if (!TextUtils.isEmpty(dynamic.chatThem)) {
                return context.getString(R.string.tx_chat_theme, dynamic.chatThem);
            }
            return context.getString(R.string.tx_chat_dynamic, dynamic.dynamicTitle == null ? "" : dynamic.dynamicTitle);
        } else if (attachment instanceof CallAttachment) {
            CallAttachment call = (CallAttachment) attachment;
            // Calls and meets share callText. For example, isVideo 1 with isBusy 1 gives the
            // video-call text, a space, then the busy text; any value other than 1 means a voice
            // call or not busy.
            return callText(context, call.isVideo, call.isBusy);
        } else if (attachment instanceof MeetAttachment) {
            MeetAttachment meet = (MeetAttachment) attachment;
            return callText(context, meet.isVideo, meet.isBusy);
        } else if (attachment instanceof IMTipsAttachment) {
            return nonNull(((IMTipsAttachment) attachment).msgText);
        } else if (attachment instanceof SystemLogAttachment) {
            return nonNull(((SystemLogAttachment) attachment).msgText);
        } else if (attachment instanceof GameAttachment) {
            GameAttachment game = (GameAttachment) attachment;
            // received picks the receiver's title and detail, otherwise the sender's, so the same
            // order reads differently on each side of the chat.
            return context.getString(R.string.tx_chat_order, nonNull(game.gameName),
                    nonNull(received ? game.receiveTitle : game.sendTitle),
                    nonNull(received ? game.receiveDetail : game.sendDetail));
        }
        // Attachment types not handled above fall back to the message content.
        return content == null ? "" : content;
    }

    private static String callText(Context context, int isVideo, int isBusy) {
        String kind = context.getString(isVideo == 1 ? R.string.tx_chat_video_call : R.string.tx_chat_voice_call);
        return isBusy == 1 ? kind + " " + context.getString(R.string.tx_chat_call_busy) : kind;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** The image a message shows, or null for none. */
    private static String imageOf(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof GiftAttachment) {
            return ImageUrlUtils.formatGiftUrl(((GiftAttachment) attachment).giftUrl);
        } else if (attachment instanceof RewGiftAttachment) {
            return ImageUrlUtils.formatGiftUrl(((RewGiftAttachment) attachment).giftUrl);
        } else if (attachment instanceof GifAttachment) {
            GifAttachment gif = (GifAttachment) attachment;
            // A GIF shows an image only when its msgType equals WEBTYPE; other GIFs show only
            // their text.
            return GifAttachment.WEBTYPE.equals(gif.msgType) ? gif.stickerUrl : null;
        } else if (attachment instanceof DynamicAttachment) {
            String photo = ((DynamicAttachment) attachment).dynamicPhoto;
            // An empty photo gives null rather than a formatted URL, and convert treats null as no
            // image.
            return TextUtils.isEmpty(photo) ? null : ImageUrlUtils.formatPhotoUrl(photo);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        boolean mine = myAccount != null && myAccount.equals(item.getFromAccount());
        // received is the opposite of mine, so a game order shows the receiver's side for the
        // peer's messages and the sender's side for this account's.
        String text = describe(mContext, item, !mine);
        // Notices show only the centre line and hide both bubbles, so a reused row never keeps a
        // bubble from an earlier message.
        if (isNotice(item)) {
            helper.setGone(R.id.tv_chat_tip, true)
                    .setGone(R.id.ll_chat_left, false)
                    .setGone(R.id.ll_chat_right, false)
                    .setText(R.id.tv_chat_tip, text);
            return;
        }
        // Exactly one bubble is visible per message, and the three view ids below are chosen for
        // that side.
        helper.setGone(R.id.tv_chat_tip, false)
                .setGone(R.id.ll_chat_left, !mine)
                .setGone(R.id.ll_chat_right, mine);
        int textId = mine ? R.id.tv_chat_right_text : R.id.tv_chat_left_text;
        int imageId = mine ? R.id.iv_chat_right_image : R.id.iv_chat_left_image;
        int avatarId = mine ? R.id.iv_chat_right_avatar : R.id.iv_chat_left_avatar;
        helper.setText(textId, text);
        String image = imageOf(item);
        ImageView imageView = helper.getView(imageId);
        // The image view must be hidden when there is no image because rows are reused; otherwise
        // an earlier message's gift picture would stay visible.
        if (TextUtils.isEmpty(image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(mContext, image, R.drawable.ic_gift_preload, imageView);
        }
        // The avatar is loaded again for every row from the stored URL of that side, using the
        // peer's or this account's as set by setAvatars.
        ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.formatHeadUrl(mine ? myAvatar : peerAvatar),
                R.drawable.ic_girl, (ImageView) helper.getView(avatarId));
    }
}
