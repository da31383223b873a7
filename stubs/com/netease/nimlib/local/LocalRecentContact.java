// Stands in for NetEase NIM (IM SDK): part of its in-memory replacement (see LocalImServer).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A snapshot of one session of an account: a change makes a new snapshot.
 */
class LocalRecentContact implements RecentContact {

    private final String contactId;
    private final IMMessage last;
    private final int unreadCount;

    LocalRecentContact(String contactId, IMMessage last, int unreadCount) {
        this.contactId = contactId;
        this.last = last;
        this.unreadCount = unreadCount;
    }

    IMMessage getLastMessage() {
        return last;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    @Override
    public String getRecentMessageId() {
        return last.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
