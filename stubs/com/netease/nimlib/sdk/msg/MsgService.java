// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Messages, recent sessions and unread counts of the logged-in account.
 */
public interface MsgService {

    /** Chatting with everyone: no message counts as unread. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** Chatting with no one: every received message counts as unread. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * Sends from the logged-in account; fails with code 1000 when no account is logged in.
     *
     * @param resend true when sending again a message already sent once
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Registers the parser that turns received custom bodies back into attachments. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact(RecentContact recent);

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearAllUnreadCount();

    /**
     * The session on screen: its messages arrive read. MSG_CHATTING_ACCOUNT_ALL and
     * MSG_CHATTING_ACCOUNT_NONE only govern notifications and mark nothing read.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void deleteChattingHistory(IMMessage message);

    /**
     * Up to limit messages of the anchor's session, older (QUERY_OLD) or newer (QUERY_NEW) than the
     * anchor and not the anchor itself; an anchor with time 0 (createEmptyMessage) stands for now
     * when querying older ones. asc orders the result oldest first.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                         boolean asc);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /**
     * Deletes every message of the logged-in account, and its recent sessions too when
     * clearRecent is true.
     */
    void clearMsgDatabase(boolean clearRecent);
}
