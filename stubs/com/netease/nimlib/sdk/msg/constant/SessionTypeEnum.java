// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of conversation; None stands for no session (as in setChattingAccount).
 */
public enum SessionTypeEnum {
    /**
     * NIM also has Team and ChatRoom sessions, which this stub lacks.
     */
    None(-1),
    P2P(0);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
