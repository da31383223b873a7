/*
 * Lists what CustomerInfoPresenter reports to the profile screen: the profile itself, follow and
 * block results, the video call's channel data and API errors. API errors are split between an
 * ordinary error and one that blocks the whole profile.
 */
package com.melvovia.douxia.presenter.contract.customer;

import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.presenter.base.BaseView;
import com.melvovia.douxia.ui.base.SkinActivity;

/**
 * The profile screen as CustomerInfoPresenter reports to it.
 */
public interface CustomerInfoView extends BaseView {

    /** The profile has loaded. */
    void bindCustomerInfo(CustomerHomeBean customerInfo);

    /** New guardians arrived since the user last looked. */
    void onGuardianMessageChanged();

    /**
     * Follow, unfollow, black and unblack each report success on their own callback.
     */
    void onFollowSuccess();

    void onUnfollowSuccess();

    void onBlackSuccess();

    void onUnblackSuccess();

    /** The call's channel is open: its key, channel, session number and session token. */
    void startVideoCall(String channelKey, String channel, String sessionNo, String sessionToken);

    /** An action failed with this server answer. */
    void showApiError(ApiException e);

    /** The profile cannot be shown (for example one side blocked the other). */
    void showBlackDialog(ApiException e);

    /** A call request has ended, whether or not the call was opened. */
    void onCallRequestDone();

    /** The camera or microphone permission was refused. */
    void showPermissionDialog();

    /**
     * Lets the presenter reach the screen as a SkinActivity.
     */
    SkinActivity getSkinActivity();
}
