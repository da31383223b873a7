/*
 * Does nothing on success and shows the same failure toast whether the send reports an error code
 * or throws. Neither the code nor the exception is used.
 */
package com.melvovia.douxia.util;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The callback of an order message send: a failed send is told in a toast.
 */
public class MsgSendCallback implements RequestCallback<Void> {

    @Override
    public void onSuccess(Void param) {
    }

    @Override
    public void onFailed(int code) {
        ToastUtils.showToast("消息发送失败,请稍后重试!");
    }

    @Override
    public void onException(Throwable exception) {
        ToastUtils.showToast("消息发送失败,请稍后重试!");
    }
}
