/*
 * Lists open grab-call requests for a certified user, lets the user claim one, and then opens a
 * flash meeting with the caller. The list is loaded by pull-to-refresh, by the failure view's
 * retry, and by a FemaleMeetHandler poll. onVisibilityChanged starts that poll 100 ms after the
 * fragment becomes visible, and it repeats every 3 seconds only while the profile cached in
 * MsApplication.customerCenterBean is certified. loadData refills grabCalls, the list shared with
 * the adapter, or shows certification prompts, and it fetches the profile into MsApplication when
 * none is cached. A tap grabs the call by its begCallNo, then requests channel data and starts
 * FlashMeetActivity, with one loading dialog shown across both requests.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChanneGetBean;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.module.bean.GrabCallListBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.MeetListAdapter;
import com.melvovia.douxia.ui.mine.activity.AuthActivity;
import com.melvovia.douxia.ui.video.activity.FlashMeetActivity;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FemaleMeetFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingLayout;
    @BindView(R.id.rcv_meet_list)
    public RecyclerView mRcvMeetList;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwpView;


    private MeetListAdapter adapter;
    /**
     * Shared with MeetListAdapter, so loadData changes it in place and calls notifyDataSetChanged
     * instead of replacing it.
     */
    private List<GrabCallListBean.GrabCallBean> grabCalls;
    /**
     * Created on the first tap and reused afterwards; each end point of the grab flow dismisses it
     * only if it is showing.
     */
    private Dialog loadingDialog;



    /**
     * Drives the polling; it keeps only a weak reference to the fragment.
     */
    public FemaleMeetHandler handler = new FemaleMeetHandler(this);
    /**
     * Message code for the poll; the same value is used to schedule, cancel and recognize it.
     */
    public int refreshWhat = 25;
    /**
     * Latest value passed to onVisibilityChanged.
     */
    public boolean hidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_female_meet;
    }

    @Override
    public void initEventAndData() {
        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();

            }
        });
        mSwpView.setColorSchemeColors(Color.rgb(242, 96, 196));
        mRcvMeetList.setLayoutManager(new LinearLayoutManager(mContext));
        grabCalls = new ArrayList<>();
        adapter = new MeetListAdapter(grabCalls);
        mRcvMeetList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Tapping the failure view retries the same load as pull-to-refresh.
        mLoadingLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadData();
            }

        });

    }

    /**
     * Becoming visible schedules the first poll after 100 ms. Hiding removes any pending poll,
     * which stops the 3-second loop, because the loop only continues by rescheduling itself.
     */
    public void onVisibilityChanged(boolean hidden) {
        this.hidden = hidden;
        LogUtils2.print("FemaleMeetFragment      onHiddenChanged " + " " + hidden);
        if (!this.hidden) {
            handler.sendEmptyMessageDelayed(refreshWhat, 100L);
        } else {
            handler.removeMessages(refreshWhat);
        }
    }


    /**
     * Does nothing until mDataManager is available. Only a cached, certified profile triggers the
     * request. Otherwise it shows a prompt and then opens AuthActivity, shows a waiting message,
     * or fetches the profile if none is cached.
     */
    public void loadData() {
        if (mDataManager == null) return;
        /**
         * 判断是否认证的人
         */
        if (MsApplication.customerCenterBean != null && MsApplication.customerCenterBean.certification) {
            addSubscribe(mDataManager.getGrabCallList("0").compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<HttpResponse<GrabCallListBean>>() {
                @Override
                public void onNext(HttpResponse<GrabCallListBean> grabCallListBeanHttpResponse) {
                    // The spinner is stopped on every response, whatever its code.
                    if (mSwpView.isRefreshing()){
                        mSwpView.setRefreshing(false);
                    }
                    // Marks success first; each empty or non-zero-code branch below then overrides
                    // it with the empty-state message.
                    mLoadingLayout.setSuccess();
                    GrabCallListBean callListBean = grabCallListBeanHttpResponse.getData();
                    // Cleared before the code check, so any unsuccessful or empty response leaves
                    // the list empty. For example, code 0 with 5 calls shows 5 rows, and any other
                    // code shows none.
                    grabCalls.clear();
                    if (grabCallListBeanHttpResponse.getCode() == 0) {
                        if (callListBean != null) {
                            List<GrabCallListBean.GrabCallBean> callBeanList = callListBean.grabCallDtoList;
                            if (callBeanList != null) {
                                if (callBeanList.size() > 0) {
                                    grabCalls.addAll(callListBean.grabCallDtoList);
                                }else{
                                    grabCalls.clear();
                                    mLoadingLayout.setLoadingFailed(FemaleMeetFragment.this.getString(R.string.tx_order_coming_tips),
                                            R.drawable.ic_list_empty);
                                }
                            }else{
                                mLoadingLayout.setLoadingFailed(FemaleMeetFragment.this.getString(R.string.tx_order_coming_tips),
                                        R.drawable.ic_list_empty);
                            }
                        }else{
                            mLoadingLayout.setLoadingFailed(FemaleMeetFragment.this.getString(R.string.tx_order_coming_tips),
                                    R.drawable.ic_list_empty);
                        }
                    } else {
                        mLoadingLayout.setLoadingFailed(FemaleMeetFragment.this.getString(R.string.tx_order_coming_tips),
                                R.drawable.ic_list_empty);
                    }
                    // Runs in every branch, so the cleared or refilled list is always redrawn.
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    if (mSwpView.isRefreshing()){
                        mSwpView.setRefreshing(false);
                    }
                    // grabCalls is not touched on error, so the adapter keeps its previous rows
                    // under the error layout.
                    mLoadingLayout.setLoadingFailed(e.getDisplayMessage(), R.drawable.ic_net_errow);
                }
            }));
        } else {
            // The auth prompt is set first and replaced below when certification is in progress.
            mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
            if (MsApplication.customerCenterBean != null) {
                if (!MsApplication.customerCenterBean.selfCertificationIng) {
                    // Opens AuthActivity on every call while the profile is neither certified nor
                    // in progress, including each pull-to-refresh or retry.
                    startActivity(new Intent(mContext, AuthActivity.class));
                } else {
                    mLoadingLayout.setLoadingFailed(getString(R.string.tx_authing_wait), R.drawable.ic_list_empty);
                }
            } else {
                // The profile is only cached here. Nothing reloads the list when it arrives, so
                // only a later refresh or retry sees it.
                loadUserCenter();
            }
        }

    }

    // 拉取个人中心信息并缓存到 MsApplication
    private void loadUserCenter() {
        // Goes through the app component's ApiService rather than mDataManager; handleResult
        // unwraps the response, so onNext receives the profile itself.
        addSubscribe(MsApplication.getAppComponent().getApiService().getCustomerCenter()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<CustomerCenterBean>() {
                    @Override
                    public void onNext(CustomerCenterBean customerCenterBean) {
                        MsApplication.setCustomerCenterBean(customerCenterBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels the pending poll so the handler does not call loadData after the fragment is
        // destroyed.
        if (handler!=null && handler.hasMessages(refreshWhat)) {
            handler.removeMessages(refreshWhat);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions beyond grabCalls, such as a tap that arrives after the list was
        // cleared.
        if (position >= grabCalls.size()) return;
        GrabCallListBean.GrabCallBean call = grabCalls.get(position);
        String begCallNo = call.begCallNo;
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(mContext, "正在抢聊.....", true);
        }
        // The dialog stays up across both requests; on success it is dismissed only once the
        // channel data arrives.
        loadingDialog.show();
        addSubscribe(mDataManager.grabCall(begCallNo).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onNext(HttpResponse<Object> objectHttpResponse) {
                // Code 0 continues to startFlashMeet; any other code shows the server's message
                // and ends the flow.
                if (objectHttpResponse.getCode() == 0) {
                    /**
                     * 获取声网,去开麦
                     */
                    startFlashMeet(call.customerId, begCallNo);

                } else {
                    ToastUtils.show(objectHttpResponse.getMessage());
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }
            }
        }));


    }

    /**
     * 拿到通话数据 开启闪约
     *
     * @param customerId
     * @param begCallNo
     */
    private void startFlashMeet(String customerId, String begCallNo) {
        // Requests channel data for the caller, this user (MsApplication.ownCustomerId) and the
        // call number. handleResult unwraps it, and the session and channel fields are passed
        // unchanged to FlashMeetActivity.
        addSubscribe(mDataManager.getChannel(customerId, MsApplication.ownCustomerId, "2", begCallNo).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<ChanneGetBean>() {
                    @Override
                    public void onNext(ChanneGetBean channe) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        FlashMeetActivity.startCall(mContext, customerId, begCallNo, channe.sessionNo, channe.sessionToken, channe.agoraChannel, channe.agoraChannelKey);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On error, the display message is shown and the dialog closed; no
                        // activity is started.
                        ToastUtils.show(e.getDisplayMessage());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it runs on
     * the looper of the thread that constructs the fragment.
     */
    public class FemaleMeetHandler extends Handler {
        public WeakReference<FemaleMeetFragment> fragmentRef;

        public FemaleMeetHandler(FemaleMeetFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, every pending message is dropped and nothing
            // else runs.
            if (fragmentRef.get() == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                if (MsApplication.customerCenterBean != null) {
                    // Only a certified profile keeps the loop going. It removes any queued poll so
                    // just one stays pending, schedules the next one 3000 ms out before loading,
                    // and then calls loadData. The other branches show a message without
                    // rescheduling, so polling stops until the next visibility change.
                    if (MsApplication.customerCenterBean.certification) {
                        // 已认证时每 3 秒轮询一次抢聊列表
                        handler.removeMessages(refreshWhat);
                        handler.sendEmptyMessageDelayed(refreshWhat, 3000L);
                        loadData();
                    } else {
                        //未认证,去认证
                        if (MsApplication.customerCenterBean.selfCertificationIng) {
                            //认证中
                            mLoadingLayout.setLoadingFailed(getString(R.string.tx_authing_wait), R.drawable.ic_list_empty);
                        } else {
                            mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
                        }
                    }
                } else {
                    // With no cached profile, only the auth prompt is shown; this path fetches
                    // nothing.
                    mLoadingLayout.setLoadingFailed(getString(R.string.tx_to_auth_before), R.drawable.ic_list_empty);
                }
            }
        }
    }


}
