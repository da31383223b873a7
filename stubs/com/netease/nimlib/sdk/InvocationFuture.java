// Stands in for NetEase NIM (IM SDK): an in-memory replacement, see com.netease.nimlib.local.LocalImServer.
package com.netease.nimlib.sdk;

/**
 * A request already under way; the callback set here gets its outcome, even when the request
 * finished before the callback was set. A null callback drops the outcome.
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
