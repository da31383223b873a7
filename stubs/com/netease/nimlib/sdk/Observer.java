// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives the events of one observed kind (messages, online status, recent contacts).
 */
public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
