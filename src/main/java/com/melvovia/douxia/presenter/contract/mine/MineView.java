/*
 * Declares what the mine tab shows for its presenter: user info, a goddess application result and
 * the head pendant. It also gets BaseView's loading and error calls, which MinePresenter uses
 * around its request.
 */
package com.melvovia.douxia.presenter.contract.mine;

import com.melvovia.douxia.module.bean.ApplyGoddessBean;
import com.melvovia.douxia.module.bean.FindCusResultBean;
import com.melvovia.douxia.presenter.base.BaseView;

/**
 * The "mine" tab as MinePresenter fills it.
 */
public interface MineView extends BaseView {

    /** Shows the signed-in user's info, account and banners. */
    void showUserInfo(FindCusResultBean result);

    void onApplyGoddessResult(ApplyGoddessBean applyGoddessResult);

    /** Redraws the head photo's pendant from MsApplication.photoPendantUrl. */
    void refreshHeadPendant();
}
