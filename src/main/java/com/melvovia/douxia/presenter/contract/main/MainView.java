/*
 * Lists the main screen's side of MainPresenter's work. The presenter passes it server data, and
 * the screen runs the IM login, shows the pop-ups and handles the apk.
 */
package com.melvovia.douxia.presenter.contract.main;

import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.TeenStatusBean;
import com.melvovia.douxia.module.bean.TokenBean;
import com.melvovia.douxia.module.bean.UpdateBean;
import com.melvovia.douxia.presenter.base.BaseView;

/**
 * The main screen as MainPresenter drives it: the IM login, the start-up pop-ups (update, teen
 * mode, home pop-up, privacy reminder, verification) and the update download.
 */
public interface MainView extends BaseView {

    /** Logs in to the IM service with the token the server gave. */
    void loginNim(TokenBean token);

    void handleTeenStatus(TeenStatusBean bean);

    void showUpdateDialog(UpdateBean update);

    /** Starts downloading the update apk from that url. */
    void startUpdateService(String loadUrl);

    /**
     * Takes the local path of a downloaded apk, unlike startUpdateService, which takes a url.
     */
    void installApk(String filePath);

    void handleHomePopUp(InitBean.HomePopUpConfigBean homePopUpConfig);

    /**
     * Receives the whole InitBean, unlike handleHomePopUp, which gets only its pop-up config.
     */
    void handleTeenPopUp(InitBean bean);

    void showPrivacyReminder(InitBean bean);

    /** Asks the user to verify, with the server's message. */
    void showVerifyWarning(String message);

    /** A notice the user closed, with the url it pointed at. */
    void onNoticeClosed(String url);
}
