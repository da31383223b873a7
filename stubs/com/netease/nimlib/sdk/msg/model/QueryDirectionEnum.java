// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg.model;

/**
 * Which side of the anchor a history query reads.
 */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
