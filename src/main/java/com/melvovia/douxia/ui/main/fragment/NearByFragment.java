/*
 * Shows a paged list of nearby users fetched from the server by city and coordinates, and lets the
 * user open a profile, chat, send a greeting or start a video call from each row. Coordinates are
 * first read from preferences, then refreshed by the location client once permission is granted;
 * each successful fix is saved and reloads page 1. The page field is shared by load-more, refresh
 * and the request callbacks: page 1 replaces the list, later pages append, and a failed later page
 * rolls the counter back. The list behind the adapter is the same list these methods mutate, so
 * each change is followed by a notify call.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ChanneGetBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.NearListBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.adapter.NearByListAdapter;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.widget.LoadingStatusLayout;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.ResponseMapper;
import com.melvovia.douxia.util.PreferenceHelper;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.LogUtils2;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NearByFragment extends SimpleFragment implements BaseQuickAdapter.OnItemClickListener
    , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcv_meet_list)
    public RecyclerView mRcvMeetList;
    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwpView;
    @BindView(R.id.loading_layout)
    public LoadingStatusLayout mLoadingLayout;

    /**
     * Page most recently requested; callbacks read this field rather than their own parameter, so
     * they act on the latest call.
     */
    private int page;
    /**
     * 列表数据
     */
    private List<NearListBean.NearBean> beans;
    private NearByListAdapter adapter;

    private AMapLocationClient locationClient;
    /**
     * Kept as strings for the request; an empty city or longitude means no position is known yet.
     */
    private String city, longitude, latitude;
    /**
     * Time of the last accepted video-call tap, measured by SystemClock.elapsedRealtime, used to
     * drop rapid repeats.
     */
    private long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initData() {

        city = PreferenceHelper.getInstance(mContext).getString("current_city", "");
        longitude = PreferenceHelper.getInstance(mContext).getString("current_longitude", "");
        latitude = PreferenceHelper.getInstance(mContext).getString("current_latitude", "");

        // The client must exist before the permission request, because a granted permission calls
        // startLocation on it.
        initLocation();
        requestLocationPermission();

        mSwpView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-requesting permission restarts location, while page 1 loads at once with
                // whatever coordinates are currently held.
                requestLocationPermission();
                loadNearbyPage(1);
            }
        });
        mSwpView.setColorSchemeColors(Color.rgb(0xf2, 0x60, 0xc4));
        mRcvMeetList.setLayoutManager(new LinearLayoutManager(mContext));
        beans = new ArrayList<>();
        // The adapter is given the same list that the load callbacks clear and fill.
        adapter = new NearByListAdapter(beans);
        mRcvMeetList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mLoadingLayout.setOnFiledListener(new LoadingStatusLayout.OnFailedClickListener() {
            @Override
            public void reLoad() {
                loadNearbyPage(1);
            }
        });
        // With no stored city or longitude this only shows the retry prompt; a later location fix
        // triggers the real load.
        loadNearbyPage(1);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is only created in initLocation, so it can still be null here.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 列表操作
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes beans, the list the adapter displays.
        final NearListBean.NearBean nearBean = beans.get(position);
        switch (view.getId()) {
            // 进入IM
            case R.id.iv_to_im_chat:
                NIMConversationActivity.start(mContext, "" + nearBean.customerId);
                break;
            // 是否可以打招呼
            case R.id.iv_say_hi:
                // callStatus acts as a one-shot flag: it is cleared before the request, and
                // nothing here sets it back to true, so later taps on that row return early.
                if (!nearBean.callStatus) {
                    return;
                }
                nearBean.callStatus = false;
                addSubscription(mApiHelper.sayHello("" + nearBean.customerId)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> t) {
                            if (t.getCode() == 0) {
                                ToastUtils.show("已发送");
                            } else {
                                ToastUtils.show("" + t.getMessage());
                            }
                        }
                    }));
                // Redraws the rows so the cleared flag shows at once, before the request
                // completes.
                this.adapter.notifyDataSetChanged();
                break;
            // 视频通话
            case R.id.iv_to_video:
            case R.id.tv_video_price:
                // Taps within 1000 ms of the last accepted one are ignored, across all rows: last
                // accepted at 5000, a tap at 5800 gives 800 and is dropped, one at 6100 gives 1100
                // and goes through.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < 1000L) {
                    return;
                }
                lastClickTime = now;
                addSubscription(mApiHelper.getChannel(MsApplication.sUserId, nearBean.customerId, "1", "")
                    .compose(RxSchedulers.ioToMain()).compose(RxSchedulers.handleResult())
                    .subscribeWith(new ApiSubscriber<ChanneGetBean>() {

                    @Override
                    public void onNext(ChanneGetBean user) {
                        // Opens the call screen using the channel key, channel, session number and
                        // token returned for this user.
                        CallLiveActivity.startCall(mContext, nearBean.customerId, user.agoraChannelKey, user.agoraChannel,
                            user.sessionNo, user.sessionToken, 1, false, 1);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        ToastUtils.show(exception.getDisplayMessage());
                    }
                }));
                break;
        }
    }

    /**
     * 查看用户资料
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NearListBean.NearBean nearBean = beans.get(position);
        CustomerInfoActivity.start(mContext, nearBean.customerId, false);
    }

    /**
     * 分页
     */
    @Override
    public void onLoadMoreRequested() {
        // Pre-increments, so with page 1 shown this asks for page 2; if that fails the callback
        // lowers page back to 1 and the next load-more asks for 2 again.
        loadNearbyPage(++page);
    }


    /**
     * 加载列表数据
     *
     * @param page 页码
     */
    private void loadNearbyPage(final int page) {
        // Set before the position check so the callbacks compare against this request's page.
        this.page = page;
        // Only city and longitude are checked; each request asks for 20 items.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(city)) {
            mLoadingLayout.setLoadingFailed("点击重新获取位置", R.drawable.ic_list_empty);
            return;
        }
        addSubscription(mApiHelper.getNearbyList(city, longitude, latitude, String.valueOf(page), "20")
            .map(ResponseMapper.checkResponse())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ApiSubscriber<HttpResponse<NearListBean>>() {
                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    if (mSwpView.isRefreshing()) {
                        mSwpView.setRefreshing(false);
                    }
                    // A failed first page replaces the screen with an error, while a failed later
                    // page only marks load-more as failed and undoes the increment.
                    if (NearByFragment.this.page == 1) {
                        mLoadingLayout.setLoadingFailed(exception.getDisplayMessage(), R.drawable.ic_net_errow);
                    } else {
                        NearByFragment.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onNext(HttpResponse<NearListBean> resp) {
                    if (mSwpView.isRefreshing()) {
                        mSwpView.setRefreshing(false);
                    }
                    // Cleared before the code check; a non-zero code on page 1 sets the failed
                    // state again below.
                    mLoadingLayout.setSuccess();
                    if (resp.getCode() == 0) {
                        // Emptiness is tested before hidden items are filtered out, so a page
                        // whose items are all hidden still takes this branch and adds nothing.
                        if (resp.getData() != null
                            && resp.getData().nearbyList != null
                            && resp.getData().nearbyList.size() > 0) {
                            List<NearListBean.NearBean> bs = resp.getData().nearbyList;
                            bs = filterVisibleBeans(bs);
                            if (NearByFragment.this.page == 1) {
                                beans.clear();
                                beans.addAll(bs);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            } else {
                                for (NearListBean.NearBean bean : bs) {
                                    // Skips items already shown, as judged by NearBean.equals,
                                    // when a later page overlaps an earlier one.
                                    if(!beans.contains(bean)) {
                                        beans.add(bean);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // An empty first page clears the list and shows the empty state; an
                            // empty later page just ends load-more.
                            if (NearByFragment.this.page == 1) {
                                beans.clear();
                                adapter.notifyDataSetChanged();
                                mLoadingLayout.setLoadingFailed("没有数据", R.drawable.ic_list_empty);
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        if (NearByFragment.this.page == 1) {
                            mLoadingLayout.setLoadingFailed(resp.getMessage(), R.drawable.ic_net_errow);
                        } else {
                            NearByFragment.this.page--;
                            adapter.loadMoreFail();
                        }
                    }
                }
            }));
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Keeps the client single: repeated calls reuse the existing one.
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Every callback counts, success or error, and the counter is not reset here: on
                // the fourth callback (4 > 3) and on each after it, location is stopped.
                locationRetryCount++;
                if (locationRetryCount > 3) {
                    locationClient.stopLocation();
                }
                if (aMapLocation != null) {
                    LogUtils2.log("aMapLocation = " + aMapLocation);
                    // Error code 0 marks a successful fix.
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        locationClient.stopLocation();
                        city = aMapLocation.getCity();
                        longitude = String.valueOf(aMapLocation.getLongitude());
                        latitude = String.valueOf(aMapLocation.getLatitude());
                        PreferenceHelper.getInstance(mContext)
                            .putString("current_city", city);
                        PreferenceHelper.getInstance(mContext)
                            .putString("current_longitude", longitude);
                        PreferenceHelper.getInstance(mContext)
                            .putString("current_latitude", latitude);
                        // Reloads from page 1 so the list matches the new position.
                        loadNearbyPage(1);
                    } else {
                        //记录错误信息：ErrCode是错误码，errInfo是错误信息
                        LogUtils2.log("location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Needing the address makes the fix include address fields such as the city read above;
        // the HTTP timeout is 30 000 ms.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setNeedAddress(true);
        option.setHttpTimeOut(30 * 1000);
        locationClient.setLocationOption(option);
    }

    /**
     * 过滤不显示的条目
     */
    private List<NearListBean.NearBean> filterVisibleBeans(List<NearListBean.NearBean> beans) {
        // Removes hidden items through the iterator, changing the passed list in place and
        // returning that same list.
        for (Iterator<NearListBean.NearBean> iterator = beans.iterator();iterator.hasNext();) {
            final NearListBean.NearBean bean = iterator.next();
            if (!bean.showStatus) {
                iterator.remove();
            }
        }
        return beans;
    }

    /**
     * Number of location callbacks received so far, shared by all fixes.
     */
    public int locationRetryCount;

    /**
     * 申请定位权限，同意后开始定位
     */
    private void requestLocationPermission() {
        // requestEach emits one result per permission, so this consumer can run three times,
        // starting location once for each granted permission and showing a toast for each denied
        // one.
        addSubscription(new RxPermissions(getActivity())
            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        //权限同意
                        locationClient.startLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //权限拒绝
                        ToastUtils.show("权限获取失败");
                    } else {
                        //权限永久拒绝
                        ToastUtils.show("权限获取失败");
                    }
                }
            }));
    }
}
