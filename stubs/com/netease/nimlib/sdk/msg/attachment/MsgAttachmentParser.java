// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Turns a custom message body received as JSON back into its attachment.
 */
public interface MsgAttachmentParser extends Serializable {

    MsgAttachment parse(String attach);
}
