/*
 * Drives the user profile screen. Each public method starts one ApiService2 call or a permission
 * request, keeps it with addSubscribe, and reports to mView, checking first that the view is still
 * attached. The current user's id comes from MsApplication.sCustomerId and the other user's from
 * the caller. The follow and black-list actions share act, which turns a success into one view
 * callback. The video call chains a permission request into openVideoChannel, which fetches the
 * channel details the view needs to start the call.
 */
package com.melvovia.douxia.presenter;

import android.Manifest;
import android.content.Context;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChanneGetBean;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.NewWatchNumberBean;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.presenter.base.RxPresenter;
import com.melvovia.douxia.presenter.contract.customer.CustomerInfoView;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The profile screen's work: loading a user's profile, the new-guardian check, follow, the black
 * list and asking for a video call. Every answer goes to the attached CustomerInfoView.
 */
public class CustomerInfoPresenter extends RxPresenter<CustomerInfoView> {

    /** The call type getChannel takes for a video call. */
    private static final String CALL_TYPE_VIDEO = "1";

    private final ApiService2 apiService;

    @Inject
    public CustomerInfoPresenter(ApiService2 apiService) {
        this.apiService = apiService;
    }

    /**
     * Loads the profile as the current user sees it. A failure means the profile cannot be shown,
     * so it goes to showBlackDialog, whose dialogs close the screen.
     */
    public void getCustomerInfo(String customerId) {
        // Requests customerId's profile as sCustomerId sees it; rxSchedulerHelper and handleResult
        // turn the HttpResponse into its CustomerHomeBean payload, and failures reach onError as
        // an ApiException.
        addSubscribe(apiService.getCustomerHome(MsApplication.sCustomerId, customerId)
                .compose(RxSchedulers.<com.melvovia.douxia.module.bean.HttpResponse<CustomerHomeBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<CustomerHomeBean>handleResult())
                .subscribeWith(new ApiSubscriber<CustomerHomeBean>() {
                    @Override
                    public void onNext(CustomerHomeBean customerHomeBean) {
                        // A null body is dropped without any callback, so the view keeps whatever
                        // it showed.
                        if (mView != null && customerHomeBean != null) {
                            mView.bindCustomerInfo(customerHomeBean);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // super.onError runs first, so whatever ApiSubscriber does with the error
                        // still happens before the dialog.
                        super.onError(e);
                        if (mView != null) {
                            mView.showBlackDialog(e);
                        }
                    }
                }));
    }

    /**
     * Asks how many guardians are new; any new one tells the view to mark the guardian tab.
     */
    public void checkGuardianMessage(String customerId) {
        // The service takes an int id: "42" sends 42, while a non-numeric id such as "abc" returns
        // before any request and the tab stays unmarked.
        int id;
        try {
            id = Integer.parseInt(customerId);
        } catch (NumberFormatException e) {
            return;
        }
        addSubscribe(apiService.getNewWatchNumber(id)
                .compose(RxSchedulers.<com.melvovia.douxia.module.bean.HttpResponse<NewWatchNumberBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<NewWatchNumberBean>handleResult())
                .subscribeWith(new ApiSubscriber<NewWatchNumberBean>() {
                    @Override
                    public void onNext(NewWatchNumberBean bean) {
                        // Zero new guardians, or a null body, leaves the view untouched; only a
                        // positive count marks the tab.
                        if (mView != null && bean != null && bean.watchNumber > 0) {
                            mView.onGuardianMessageChanged();
                        }
                    }
                }));
    }

    public void follow(String customerId, Context context) {
        // mView is used here without a null check because act runs done only while the view is
        // attached.
        act(apiService.followCustomer(MsApplication.sCustomerId, customerId), context, new Runnable() {
            @Override
            public void run() {
                mView.onFollowSuccess();
            }
        });
    }

    public void unfollow(String customerId, Context context) {
        act(apiService.cancelFollowCustomer(MsApplication.sCustomerId, customerId), context, new Runnable() {
            @Override
            public void run() {
                mView.onUnfollowSuccess();
            }
        });
    }

    public void addBlack(String customerId, Context context) {
        act(apiService.addBlackList(MsApplication.sCustomerId, customerId), context, new Runnable() {
            @Override
            public void run() {
                mView.onBlackSuccess();
            }
        });
    }

    public void cancelBlack(String customerId, Context context) {
        act(apiService.cancelBlackList(MsApplication.sCustomerId, customerId), context, new Runnable() {
            @Override
            public void run() {
                mView.onUnblackSuccess();
            }
        });
    }

    /**
     * Asks for the camera and microphone, then opens a video channel to the user. A refusal shows
     * the permission dialog; onCallRequestDone follows in every case.
     */
    public void requestVideoCall(RxPermissions rxPermissions, final String customerId) {
        // Both permissions are asked for together, and the consumer gets one Boolean that is true
        // only when both were granted.
        Disposable disposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // With the view gone nothing further happens, not even onCallRequestDone.
                        if (mView == null) {
                            return;
                        }
                        if (granted) {
                            // On a grant, onCallRequestDone is left to openVideoChannel, which
                            // calls it on both its success and its error.
                            openVideoChannel(customerId);
                        } else {
                            mView.showPermissionDialog();
                            mView.onCallRequestDone();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error in the permission request itself only ends the waiting state;
                        // no dialog is shown.
                        if (mView != null) {
                            mView.onCallRequestDone();
                        }
                    }
                });
        addSubscribe(disposable);
    }

    private void openVideoChannel(String customerId) {
        // Passes sCustomerId as the caller, customerId as the callee and CALL_TYPE_VIDEO as the
        // call type.
        addSubscribe(apiService.getChannel(MsApplication.sCustomerId, customerId, CALL_TYPE_VIDEO, "")
                .compose(RxSchedulers.<com.melvovia.douxia.module.bean.HttpResponse<ChanneGetBean>>rxSchedulerHelper())
                .compose(RxSchedulers.<ChanneGetBean>handleResult())
                .subscribeWith(new ApiSubscriber<ChanneGetBean>() {
                    @Override
                    public void onNext(ChanneGetBean channel) {
                        if (mView == null) {
                            return;
                        }
                        // onCallRequestDone comes before startVideoCall and also runs when channel
                        // is null, so the view always leaves its waiting state once an answer
                        // arrives.
                        mView.onCallRequestDone();
                        if (channel != null) {
                            mView.startVideoCall(channel.agoraChannelKey, channel.agoraChannel,
                                    channel.sessionNo, channel.sessionToken);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onCallRequestDone();
                            mView.showApiError(e);
                        }
                    }
                }));
    }

    /**
     * Sends a follow or black-list action: on success (with the view still attached) done runs, a
     * failure goes to the view's showApiError.
     */
    private void act(Flowable<com.melvovia.douxia.module.bean.HttpResponse<Object>> request, Context context,
                     final Runnable done) {
        // Shared by follow, unfollow, addBlack and cancelBlack: the HttpResponse<Object> is
        // unwrapped and its payload is ignored, since only the arrival of an answer matters.
        addSubscribe(request
                .compose(RxSchedulers.<com.melvovia.douxia.module.bean.HttpResponse<Object>>rxSchedulerHelper())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(context, false) {
                    @Override
                    public void onNext(Object o) {
                        // The done callbacks touch mView directly, so they run only behind this
                        // check.
                        if (mView != null) {
                            done.run();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.showApiError(e);
                        }
                    }
                }));
    }
}
