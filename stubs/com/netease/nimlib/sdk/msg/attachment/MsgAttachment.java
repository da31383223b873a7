// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The body of a custom message. toJson(false) is what travels to the receiver, whose registered
 * MsgAttachmentParser turns it back into an attachment.
 */
public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
