// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Observers of incoming messages and of changed recent sessions. An observer belongs to the
 * account logged in when it is registered (or, registered before any login, to the next one).
 */
public interface MsgServiceObserve {

    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
