// Stands in for NetEase NIM (IM SDK): part of its in-memory replacement (see LocalImServer).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A message as one side holds it. The receiver's copy shares the uuid, has the sender as its
 * session and carries the attachment parsed back from its JSON.
 */
public class LocalMessage implements IMMessage {

    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private String content;
    private String fromAccount;
    private long time;
    private Map<String, Object> remoteExtension;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                        MsgAttachment attachment) {
        this(UUID.randomUUID().toString(), sessionId, sessionType, msgType, content, attachment);
        this.time = System.currentTimeMillis();
    }

    private LocalMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                         String content, MsgAttachment attachment) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    /** A history query's anchor at the given time. */
    public static LocalMessage anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalMessage anchor = new LocalMessage(sessionId, sessionType, MsgTypeEnum.text, null, null);
        anchor.time = time;
        return anchor;
    }

    /** Marks the message sent by the given account now. */
    void markSent(String fromAccount) {
        this.fromAccount = fromAccount;
        this.time = System.currentTimeMillis();
    }

    /** The receiver's copy, with the attachment as the receiver parsed it. */
    LocalMessage copyForReceiver(MsgAttachment receivedAttachment) {
        LocalMessage copy = new LocalMessage(uuid, fromAccount, sessionType, msgType, content, receivedAttachment);
        copy.fromAccount = fromAccount;
        copy.time = time;
        if (remoteExtension != null) {
            copy.remoteExtension = new HashMap<>(remoteExtension);
        }
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
