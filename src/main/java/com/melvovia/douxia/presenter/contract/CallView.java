/*
 * Groups the call screen's callbacks under one outer interface. The screen implements
 * CallViewListener, and CallPresenter calls it for setup, the per-second waiting and call timers,
 * charge checks, messages, gifts and ending the call.
 */
package com.melvovia.douxia.presenter.contract;

import com.melvovia.douxia.module.bean.ChannelKeyBean;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.GiftBean;
import com.melvovia.douxia.module.bean.GiftChatBean;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.TapeChatBean;
import com.melvovia.douxia.presenter.base.BaseView;

/**
 * The video call contract: CallPresenter reports to the call screen through CallViewListener.
 */
public interface CallView {

    /**
     * As a BaseView, it also receives the loading, error and toast calls.
     */
    interface CallViewListener extends BaseView {

        /** The video check settings of app/v4/init. */
        void onInitConfig(InitBean initConfig);

        void onCustomerHome(CustomerHomeBean customerHome);

        /** One second more of waiting for a caller, with the avatar to show. */
        void onCallWaiting(int waiting, String url);

        /** One second more of the connected call; balance is the seconds still paid for. */
        void onCallTime(int incTime, String callTime, int balance);

        /** The channel's charge data (maxSeconds paid for) from a charge check. */
        void onChannelKey(ChannelKeyBean channelKeyBean);

        /** The peer joined and the paid session started. */
        void onCallConnected(ChannelKeyBean channelKeyBean);

        void onSendMessageResult(boolean isSuccess, String content, TapeChatBean tapeChatBean);

        void onFocusSuccess();

        /** The call ends from this side: info is kept here, message goes to the peer. */
        void onPeerOver(String info, String message);

        /**
         * Unlike onPeerOver, it carries no text.
         */
        void hangUp();

        /**
         * An error with its numeric code, for a dialog rather than showError's plain message.
         */
        void showErrorDialog(int code, String msg);

        /**
         * The only query here: the presenter asks the screen whether it is in the foreground
         * instead of being told.
         */
        boolean isForeground();

        void onMessage(String message);

        /** About a minute of paid time is left. */
        void onRechargeTip();

        void onGiftSent(GiftBean giftBean, GiftChatBean evenBean);

        /** The gift list came back empty. */
        void onEmpty();
    }
}
