// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of a message; getValue gives the SDK's number for it.
 */
public enum MsgTypeEnum {
    /**
     * Only three kinds, with the SDK's numbers; NIM's enum has more, such as image, audio and
     * file.
     */
    text(0),
    tip(10),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
