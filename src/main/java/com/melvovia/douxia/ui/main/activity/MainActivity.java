package com.melvovia.douxia.ui.main.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.presenter.MainPresenter;
import com.melvovia.douxia.presenter.contract.main.MainView;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.AcceptPKBean;
import com.melvovia.douxia.module.bean.AddressBean;
import com.melvovia.douxia.module.bean.AlertMsgBean;
import com.melvovia.douxia.module.bean.CallLogEvent;
import com.melvovia.douxia.module.bean.CurrentLocation;
import com.melvovia.douxia.module.bean.HomePhoneBindBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.InitLinkBean;
import com.melvovia.douxia.module.bean.MsgNewNumBean;
import com.melvovia.douxia.module.bean.PermissionEvent;
import com.melvovia.douxia.module.bean.TeenStatusBean;
import com.melvovia.douxia.module.bean.TokenBean;
import com.melvovia.douxia.module.bean.UpdateBean;
import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.module.db.GameInfoDB;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.event.CloseApp;
import com.melvovia.douxia.module.event.DismissHomeBindDialog;
import com.melvovia.douxia.module.event.FileLoadEvent;
import com.melvovia.douxia.module.event.IMRefreshCnt;
import com.melvovia.douxia.module.event.IMRelogIn;
import com.melvovia.douxia.module.event.KeFuUnReadCntEvent;
import com.melvovia.douxia.module.event.NewDynamicNumBean;
import com.melvovia.douxia.module.event.NimErrorEvent;
import com.melvovia.douxia.module.event.UpdateEvent;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.service.DxOrderService;
import com.melvovia.douxia.service.KeepService;
import com.melvovia.douxia.service.MarkNameServer;
import com.melvovia.douxia.service.MsServiceLive;
import com.melvovia.douxia.service.NimHelper;
import com.melvovia.douxia.service.PlayerService;
import com.melvovia.douxia.service.UpdateService;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.main.fragment.MainFragment;
import com.melvovia.douxia.ui.main.fragment.MainMessageFragment;
import com.melvovia.douxia.ui.mine.event.ForceLogoutEvent;
import com.melvovia.douxia.ui.mine.event.PhoneAuthEvent;
import com.melvovia.douxia.ui.mine.activity.AuthPhoneActivity;
import com.melvovia.douxia.ui.mine.activity.HomeBindPhoneActivity;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.ui.mine.activity.VerifiedActivity;
import com.melvovia.douxia.ui.mine.fragment.MineFragment;
import com.melvovia.douxia.ui.msg.nim.NimManager;
import com.melvovia.douxia.ui.msg.nim.util.MsgNotifyUtils;
import com.melvovia.douxia.ui.msg.nim.msg.GameAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GifAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.GiftAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.RewGiftAttachment;
import com.melvovia.douxia.ui.msg.nim.msg.StickerAttachment;
import com.melvovia.douxia.ui.trend.fragment.TrendFragment;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.PreferenceHelper;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.BottomTableView;
import com.melvovia.douxia.widget.dialog.CustomDialog;
import com.melvovia.douxia.widget.dialog.PkConfirmDialog;
import com.melvovia.douxia.widget.dialog.TeenProtectDialog;
import com.melvovia.douxia.widget.qqdrag.DragIndicatorView;
import com.ms.baselibrary.widget.dialog.CommonDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sobot.chat.SobotApi;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

import org.reactivestreams.Publisher;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, BottomTableView.OnTableSelectedListener, BottomTableView.OnTopClickListener, DragIndicatorView.OnIndicatorDismiss {
    public static final String TAG = "MainActivity";
    @BindView(R.id.bottom_table)
    BottomTableView mBottomTable;
    @BindView(R.id.layout_rl)
    RelativeLayout mRlLayout;
    @Inject
    RealmHelper realmHelper;
    private CommonDialog updateDialog;
    private ProgressBar progressBar;
    private TextView ensureText;
    private boolean downloading;
    int dynamicNewsNum = 0;
    int visitCount = 0;
    int orderCount = 0;
    int followCount = 0;
    int sessionCount = 0;
    int skillOrderCount = 0;
    private PreferenceHelper prefs;
    private String country;
    private String province;
    private String city;
    private String latitude;
    private String longitude;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    boolean pendingFlag = false;
    private CustomDialog popDialog;
    private boolean isResumed;
    private MainFragment mainFragment;
    private TrendFragment trendFragment;
    private MainMessageFragment messageFragment;
    private MineFragment mineFragment;
    private Ringtone ringtone;
    private int dynamicUnreadCount;
    private TeenProtectDialog teenProtectDialog;
    private boolean logoutTriggered;
    private boolean forcedLogoutShown;
    private PkConfirmDialog pkConfirmDialog;
    private List<SupportFragment> fragments;
    private boolean locationStarted=false;


    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MsApplication.chattingAccount = "";
        if (verifyShown && presenter != null) {
            presenter.refreshVerify();
        }
        if (presenter != null) {
            presenter.refreshData();
        }
        isResumed = true;
        setChattingAccount2(false);
        presenter.loadHomeData();
        if (pendingFlag && popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
            popDialog.show();
        }
        if (verifyPending && verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
            verifyDialog.show();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int pushType = intent.getIntExtra("index", -1);
        if (pushType != -1 && mBottomTable != null) {
            mBottomTable.selectedTable(pushType);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onNoticeClosed(String url) {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            String rewardCustomerId = intent.getStringExtra("reward_customer_id_2");
            if (!TextUtils.isEmpty(rewardCustomerId)) {
                CustomerInfoActivity.start(context, rewardCustomerId, false);
            }
        }
        observeEvents();
        prefs = PreferenceHelper.getInstance(context);
        mBottomTable.setOnTableSelectedListener(this);
        mBottomTable.setDragUpListener(this);
        mBottomTable.setOnTopClickListener(this);

        trendFragment = new TrendFragment();
        mainFragment = new MainFragment();
        messageFragment = new MainMessageFragment();
        mineFragment = new MineFragment();

        fragments = new ArrayList<>();
        fragments.add(mainFragment);
        fragments.add(trendFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);

        loadMultiRootFragment(R.id.fl_main_container, 0, mainFragment, trendFragment, messageFragment, mineFragment);


        // initData() runs next, from SimpleActivity.onCreate, once initViews() returns.
        presenter.onViewReady();

        MsApplication.mainActive = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(new Intent(context, MsServiceLive.class));
        }

        presenter.startServices();

        if (MsApplication.getPlayerService() == null) {
            context.bindService(
                    new Intent(context.getApplicationContext(),
                            PlayerService.class), MsApplication
                            .getPlayerConnection(), Context.BIND_AUTO_CREATE);
        }

        FileUtils.initDirs();
        boolean markSuccess = MsApplication.getPreferences()
                .getBoolean("mark_success" + MsApplication.customerId, false);
        if (!markSuccess) {
            startService(new Intent(context, MarkNameServer.class));
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            AppUtils.initStorage();
        }
        boolean hasNetwork = AppUtils.isNetworkAvailable(this);

        if (!hasNetwork) {
            Random random = new Random();
            addDisposable(Flowable.just(1).compose(RxSchedulers.ioTransformer()).delay(random.nextInt(30) + 30,
                    TimeUnit.SECONDS).compose(
                    RxSchedulers.mainTransformer()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    AppUtils.showNetworkTip(context);
                }
            }));
        }

        addDisposable(Flowable.just(1)
                .compose(RxSchedulers.ioTransformer())
                .delay(10, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if(isResumed){
                            startService(new Intent(context, DxOrderService.class));
                        }
                    }
                }));
    }

    public void requestPermissions() {

        //已经提示过则直接定位
        if (!prefs.getBoolean("isRequestPermission", false)) {
            DialogUtils.showDialog(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    addDisposable(new RxPermissions(context).requestEach(Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            Log.d(TAG, "permission = " + permission);
                            switch (permission.name) {
                                case Manifest.permission.CAMERA:
                                case Manifest.permission.RECORD_AUDIO:
                                    ((MsApplication) getApplication()).initAudioVideo();
                                    break;
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    if(permission.granted){
                                        MsApplication.storagePath = AppUtils.getStoragePath(MsApplication.getInstance());
                                        AppUtils.initStorage();
                                        downloadLocation();
                                    }
                                    break;
                                case Manifest.permission.ACCESS_FINE_LOCATION:
                                    checkLocationPermission();
                                    break;
                                case Manifest.permission.READ_PHONE_STATE:
                                case Manifest.permission.ACCESS_COARSE_LOCATION:
                                    break;
                            }
                        }
                    }));
                    dialog.dismiss();
                    prefs.putBoolean("isRequestPermission", true);
                }
            });
        } else {
            checkLocationPermission();
        }

    }

    private void downloadLocation() {
        Disposable disposable = apiService.updateLocation(longitude, latitude, country, province, city)
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                    @Override
                    public void onNext(HttpResponse<Object> objectHttpResponse) {

                    }
                });
        addDisposable(disposable);
    }

    private void checkLocationPermission() {
        requestLocationPermission();
    }


    private void requestLocationPermission() {
        addDisposable(new RxPermissions(context)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            initLocationClient();
                            if (!locationStarted) {
                                locationStarted = true;
                                locationClient.startLocation();
                                scheduleLocationUpload();
                            }
                            Log.d(TAG, permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                            reportCityLocation(false);
                        } else {
                            Log.d(TAG, permission.name + " is denied.");
                            reportCityLocation(false);
                        }
                    }
                }));
    }

    /**
     * 延迟上报地址
     */
    private void scheduleLocationUpload() {
        LogUtils2.debug(TAG, "MsApplication.sCheckLocationTime = " + MsApplication.locationCheckDelay);
        Disposable disposable = Flowable.just(1)
                .delay(MsApplication.locationCheckDelay == 0 ? 10 : MsApplication.locationCheckDelay, TimeUnit.SECONDS)
                .flatMap(new Function<Integer, Flowable<HttpResponse<Object>>>() {
                    @Override
                    public Flowable<HttpResponse<Object>> apply(Integer integer) throws Exception {
                        return apiService.reportCity(true, city, province);
                    }
                })
                .compose(new FlowableTransformer<HttpResponse<Object>, HttpResponse<Object>>() {
                    @Override
                    public Publisher<HttpResponse<Object>> apply(Flowable<HttpResponse<Object>> upstream) {
                        return upstream.subscribeOn(Schedulers.io())
                                .flatMap(new Function<HttpResponse<Object>, Flowable<HttpResponse<Object>>>() {
                                    @Override
                                    public Flowable<HttpResponse<Object>> apply(HttpResponse<Object> objectHttpResponse) throws Exception {
                                        return RxSchedulers.checkResponse(objectHttpResponse);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (ex.getCode() == 505 && !forcedLogoutShown) {
                            logoutTriggered = true;
                            MsApplication.getPreferences().putString("logout_message", ex.getDisplayMessage());
                            DialogUtils.showDialog(context, ex.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    forcedLogoutShown = true;
                                    NimUIKit.logout();
                                    if (MsApplication.getPlayerService() != null) {
                                        MsApplication.getPlayerService().stop();
                                    }
                                    Intent intent2 = new Intent(context, LoginActivity.class);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startIntent(intent2);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        addDisposable(disposable);
    }

    private void initLocationClient() {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(30000);

        locationClient.setLocationOption(locationOption);

    }

    private void reportCityLocation(boolean locationEnable) {
        Disposable disposable = apiService.reportCity(locationEnable, city, province)
                .compose(RxSchedulers.ioMainTransformer())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (ex.getCode() == 505 && !forcedLogoutShown) {
                            logoutTriggered = true;
                            DialogUtils.showDialog(context, ex.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    forcedLogoutShown = true;
                                    NimUIKit.logout();
                                    if (MsApplication.getPlayerService() != null) {
                                        MsApplication.getPlayerService().stop();
                                    }
                                    Intent intent2 = new Intent(context, LoginActivity.class);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startIntent(intent2);
                                }
                            });
                        }
                    }
                });
        addDisposable(disposable);
    }


    public AMapLocationListener locationListener = new AMapLocationListener() {
        private int callCount = 0;

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            callCount++;

            if (aMapLocation != null) {
                if (callCount > 1) {
                    stopLocation();
                    return;
                }
                LogUtils2.debug(TAG, "aMapLocation = " + aMapLocation);
                if (aMapLocation.getErrorCode() == 0) {
                    city = aMapLocation.getCity();
                    province = aMapLocation.getProvince();
                    longitude = StringUtils.formatCoordinate(aMapLocation.getLongitude());
                    latitude = StringUtils.formatCoordinate(aMapLocation.getLatitude());
                    Log.d(TAG, "locationCity = " + city + ",mLocationProvince = " + province);
                    country = aMapLocation.getCountry();

                    AddressBean addressBean = new AddressBean(province, city.replace("市", ""), country);
                    MsApplication.currentAddress = addressBean;
                    RxBus.getDefault().post(addressBean);
                    final CurrentLocation currentLocation = new CurrentLocation(province, city, latitude, longitude, country);
                    uploadCurrentLocation(currentLocation, addressBean);
                } else {
                    if (callCount > 2) {
                        stopLocation();
                        return;
                    }
                    LogUtils2.info("location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    aMapLocation.getErrorCode();
                }
            } else {
                if (callCount > 2) {
                    stopLocation();
                    return;
                }
                LogUtils2.debug(TAG, "aMapLocation为空");
            }
        }
    };

    private void uploadCurrentLocation(final CurrentLocation currentLocation, final AddressBean addressBean) {
        if (!TextUtils.isEmpty(currentLocation.currentCity.trim())) {
            Disposable disposable = Flowable.just(1).delay(3, TimeUnit.SECONDS).flatMap(new Function<Integer, Flowable<HttpResponse<Object>>>() {
                @Override
                public Flowable<HttpResponse<Object>> apply(Integer integer) throws Exception {
                    return apiService.uploadCurrentLocation(currentLocation);
                }
            }).compose(RxSchedulers.mainTransformer())
                    .subscribeWith(new ApiSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> objectHttpResponse) {
                            LogUtils2.debug(TAG, "地址更新成功: " + currentLocation);
                            mainFragment.setAddress(addressBean);
                            stopLocation();

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            stopLocation();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            stopLocation();
                        }
                    });
            addDisposable(disposable);
        }
        if (MsApplication.locationRequired) {
            downloadLocation();
        }
    }

    /**
     * 在活动停止的时候停止定位
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }


    /**
     * Nim登录
     */
    protected void initData() {
        observeNimStatus(true);
        String token = MsApplication.getPreferences().getString("nim_" + MsApplication.customerId, "");
        if (TextUtils.isEmpty(token)) {
            presenter.fetchToken();
        } else {
            TokenBean tokenBean = new TokenBean();
            tokenBean.token = token;
            loginNim(tokenBean);
        }
        presenter.loadConfig();
        presenter.loadGifts();
        updateUnreadCount();
        registerReceivers();
        presenter.checkPermissions(new RxPermissions(this));
        checkHomePhoneBind();
        loadMsgNum();
    }

    @Override
    public void loginNim(TokenBean token) {
        if (token == null || TextUtils.isEmpty(token.token) || TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        NimHelper.ensureInit();
        LogUtils2.info("  TokenBean    ***");
        NimUIKit.login(new LoginInfo(MsApplication.customerId, token.token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                NimHelper.ensureInit();
                if (MsApplication.clearMsgOnLogin) {
                    NIMClient.toggleNotification(false);
                    MsgNotifyUtils.setEnabled(false);
                    addDisposable(Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    LogUtils2.info("测试      删除消息啦  啦");
                                    NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                                }
                            }));
                }
                updateUnreadCount();
            }

            @Override
            public void onFailed(int code) {
                RxBus.getDefault().post(new NimErrorEvent(code, ""));
                LogUtils2.info("nim  onFailed" + code);
            }

            @Override
            public void onException(Throwable exception) {
                RxBus.getDefault().post(new NimErrorEvent(0, exception.getMessage()));
                LogUtils2.info("nim  onException" + exception.getMessage());
            }
        });
    }

    @Override
    public void handleTeenStatus(TeenStatusBean bean) {
        MsApplication.juvenileModeType = bean.juvenileModeType;
        if (2 == bean.juvenileModeType) {
            if (teenProtectDialog == null) {
                teenProtectDialog = DialogUtils.showDialog(context, true);
            } else if (!teenProtectDialog.isShowing()) {
                teenProtectDialog.show();
            }
        } else {
            if (teenProtectDialog != null) {
                teenProtectDialog.cancel();
                teenProtectDialog = null;
            }
        }
    }

    private KefuReceiver kefuReceiver;
    private MiPushReceiver miPushReceiver;

    private void registerReceivers() {
        SobotApi.initSobotChannel(context, MsApplication.customerId);
        IntentFilter unreadCntFilter = new IntentFilter();
        unreadCntFilter.addAction("sobot_unreadCountBrocast");
        kefuReceiver = new KefuReceiver();
        context.registerReceiver(kefuReceiver, unreadCntFilter);

        miPushReceiver = new MiPushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.push");
        context.registerReceiver(miPushReceiver, filter);
        SobotApi.setNotificationFlag(context, true, R.drawable.logo, R.drawable.logo);
    }

    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status.wontAutoLogin()) {
                // 不会自动登录时退出登录
                NimUIKit.logout();
            }
        }
    };

    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // A call invitation opens the call as the callee; an order message is stored and goes to DxOrderService.
            for (IMMessage message : messages) {
                if (!CallLiveActivity.handleIncoming(MainActivity.this, message)
                        && message.getAttachment() instanceof GameAttachment) {
                    GameAttachment order = (GameAttachment) message.getAttachment();
                    DaoManager.getInstance().saveGameInfo(new GameInfoDB(order.orderId, order.orderStatus, order.gameName));
                    startService(new Intent(MainActivity.this, DxOrderService.class)
                            .putExtra("orderId", order.orderId).putExtra("orderStatus", order.orderStatus));
                }
            }
            boolean notify = MsgNotifyUtils.isNotifyEnabled();
            boolean visible = NIMClient.getService(FriendService.class).isNeedMessageNotify("10001");
            if (isResumed && TextUtils.isEmpty(MsApplication.chattingAccount)) {
                boolean shouldPlay = false;
                for (IMMessage message : messages) {
                    int type = message.getMsgType().getValue();
                    String sessionId = message.getSessionId();
                    if (sessionId.equals(MsApplication.currentSessionId)) {
                        continue;
                    }
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                            if (notify) {
                                if ("10001".equals(sessionId)) {
                                    if (visible) {
                                        shouldPlay = true;
                                    }
                                } else {
                                    shouldPlay = true;
                                }
                            }
                            break;
                        case 100:
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment instanceof GiftAttachment || attachment instanceof RewGiftAttachment
                                    || attachment instanceof StickerAttachment || attachment instanceof GifAttachment
                                    || attachment instanceof GameAttachment) {
                                if (notify) {
                                    shouldPlay = true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    if (shouldPlay) {
                        break;
                    }
                }
                LogUtils2.info("========IMMessage======");
                if (shouldPlay) {
                    if (ringtone == null) {
                        ringtone = RingtoneManager.getRingtone(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.message));
                    }
                    ringtone.play();
                }
            }
        }
    };

    public class KefuReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int unreadCnt = intent.getIntExtra("noReadCount", 0);
            kefuUnreadCount = unreadCnt;
            messageFragment.updateKefuCount(unreadCnt);
            updateUnreadCount();
        }

    }

    public class MiPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mineFragment.presenter.loadMineInfo(MsApplication.customerId);
        }

    }

    boolean verifyPending = false;
    private int kefuUnreadCount;
    private int extraUnreadCount;

    private void observeNimStatus(boolean observer) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, observer);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, observer);
    }

    @Override
    public void showUpdateDialog(final UpdateBean update) {
        updateDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_update)
                .setText(R.id.tv_dialog_content, String.format(getString(R.string.txt_updat_content), update.updateLog))
                .setText(R.id.tv_cancel, getString(update.isForceUpdate ? R.string.txt_logout : R.string.txt_next_update))
                .setCancelable(false)
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (update.isForceUpdate) {
                            if (downloading){
                                return;
                            }
                            MainActivity.this.finish();
                        } else {
                            progressBar = null;
                            updateDialog.dismiss();
                            requestPermissions();
                        }
                    }
                }).setOnClick(R.id.tv_ensure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloading = true;
                        presenter.downloadApk(update.apkUrl);
                        progressBar.setVisibility(View.VISIBLE);
                        checkPermissions(true);
                    }
                }).create();
        progressBar = (ProgressBar) updateDialog.findView(R.id.pg_dialog);
        ensureText = (TextView) updateDialog.findView(R.id.tv_ensure);
    }

    public void observeEvents() {
        Disposable disposable = RxBus.getDefault().subscribe(FileLoadEvent.class, new Consumer<FileLoadEvent>() {
            @Override
            public void accept(FileLoadEvent event) throws Exception {
                if (progressBar == null) {
                    return;
                }
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                float percent = event.getBytesLoaded() * 100.0F / event.getTotal();
                progressBar.setProgress((int) percent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (ensureText != null) {
                    ToastUtils.show(getString(R.string.txt_down_failed));
                    ensureText.setText(R.string.txt_retry);
                }
            }
        });

        presenter.addDisposable(RxBus.getDefault().observe(PhoneAuthEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<PhoneAuthEvent>() {
                    @Override
                    public void onNext(PhoneAuthEvent event) {
                        if (10040 == event.code) {
                            showVerifyWarning(event.message);
                        } else {
                            Intent intent = new Intent(context, AuthPhoneActivity.class);
                            intent.putExtra("msg", event.message);
                            startActivity(intent);
                        }
                    }
                }));
        presenter.addDisposable(RxBus.getDefault().observe(MsgNewNumBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<MsgNewNumBean>() {
                    @Override
                    public void onNext(MsgNewNumBean data) {
                        if (data != null) {
                            if (data.dynamicNewsNumberDto != null) {
                                dynamicNewsNum = data.dynamicNewsNumberDto.newsNumber;
                                mBottomTable.setDynamicNewsNum(dynamicNewsNum + dynamicUnreadCount);
                                if (trendFragment != null) {
                                    trendFragment.updateNewsNumber(data.dynamicNewsNumberDto);
                                }
                            }
                            if (data.followNewNumberDto != null) {
                                followCount = data.followNewNumberDto.number < 0 ? 0 : data.followNewNumberDto.number;
                            }
                            if (data.customerVisitCountInfoDto != null) {
                                visitCount = data.customerVisitCountInfoDto.newVisitCount;
                            }
                            if (data.skillOrderPendingNumberDto != null) {
                                skillOrderCount = data.skillOrderPendingNumberDto.pendingNum;
                            }
                            updateMeDot();
                        }
                    }
                }));
        presenter.addDisposable(RxBus.getDefault().observe(NewDynamicNumBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<NewDynamicNumBean>() {
                    @Override
                    public void onNext(NewDynamicNumBean newDynamicNumBean) {

                        dynamicNewsNum = 0;
                        dynamicUnreadCount = NimManager.getInstance().getUnreadCount();
                        mBottomTable.setDynamicNewsNum(dynamicNewsNum + dynamicUnreadCount);
                        updateMeDot();
                    }
                }));

        presenter.addDisposable(RxBus.getDefault().observe(KeFuUnReadCntEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<KeFuUnReadCntEvent>() {
                    @Override
                    public void onNext(KeFuUnReadCntEvent event) {
                        int newKefuCnt = event.unreadCnt;
                        if (kefuUnreadCount != newKefuCnt) {
                            kefuUnreadCount = newKefuCnt;
                            updateUnreadCount();
                        }
                    }
                }));

        presenter.addDisposable(RxBus.getDefault().observe(ForceLogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<ForceLogoutEvent>() {
                    @Override
                    public void onNext(ForceLogoutEvent event) {
                        if (event.force && !forcedLogoutShown && !logoutTriggered) {
                            LogUtils2.debug(TAG, "呵呵哒");
                            forcedLogoutShown = true;
                            NimUIKit.logout();
                            if (MsApplication.getPlayerService() != null) {
                                MsApplication.getPlayerService().stop();
                            }
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startIntent(intent);
                        }
                    }
                }));

        presenter.addDisposable(RxBus.getDefault().observe(UpdateEvent.class).subscribeWith(new ApiSubscriber<UpdateEvent>() {
            @Override
            public void onNext(UpdateEvent event) {
                if (event.updateStatus) {
                    installApk(event.filePath);
                }
            }
        }));
        presenter.addDisposable(RxBus.getDefault().observe(UpdateBean.class).delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<UpdateBean>() {
                    @Override
                    public void onNext(UpdateBean bean) {
                        showUpdateDialog(bean);
                    }
                }));
        presenter.addDisposable(RxBus.getDefault().observe(IMRelogIn.class).subscribeWith(new ApiSubscriber<IMRelogIn>() {
            @Override
            public void onNext(IMRelogIn relogIn) {
                presenter.fetchToken();

            }
        }));
        presenter.addDisposable(RxBus.getDefault().observe(IMRefreshCnt.class).subscribeWith(new ApiSubscriber<IMRefreshCnt>() {
            @Override
            public void onNext(IMRefreshCnt refreshCnt) {
                updateUnreadCount();
            }
        }));
        presenter.addDisposable(RxBus.getDefault().observe(PermissionEvent.class)
                .compose(RxSchedulers.<PermissionEvent>mainTransformer())
                .subscribeWith(new ApiSubscriber<PermissionEvent>() {
                    @Override
                    public void onNext(PermissionEvent permissionEvent) {
                        showMissedCallDialog();
                    }
                }));
        presenter.addDisposable(RxBus.getDefault().observe(AudioCovDB.class)
                .compose(RxSchedulers.<AudioCovDB>mainTransformer())
                .subscribeWith(new ApiSubscriber<AudioCovDB>() {
                    @Override
                    public void onNext(AudioCovDB audioCovDB) {
                        dynamicUnreadCount = audioCovDB.unreadCnt;
                        mBottomTable.setDynamicNewsNum(dynamicNewsNum + dynamicUnreadCount);
                    }
                }));
        presenter.addDisposable(RxBus.getDefault().observe(AlertMsgBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<AlertMsgBean>() {
                    @Override
                    public void onNext(final AlertMsgBean alertMsgBean) {
                        LogUtils2.debug(TAG, "alertMsgBean = " + alertMsgBean);

                        if (mineFragment != null && mineFragment.presenter != null) {
                            mineFragment.presenter.loadMineInfo(MsApplication.customerId);
                        }

                        if (alertMsgBean != null && StringUtils.isClassName(alertMsgBean.clazz)) {
                            boolean toEdit = "com.melvovia.douxia.ui.mine.activity.EditInfoActivity".equals(alertMsgBean.clazz);
                        }
                        boolean isJump = "2".equals(alertMsgBean.type);
                        if (isJump && !TextUtils.isEmpty(alertMsgBean.clazz)) {
                            final boolean toCustomerInfo = "com.melvovia.douxia.ui.main.activity.CustomerInfoActivity".equals(alertMsgBean.clazz);
                            if (popDialog != null) {
                                popDialog.cancel();
                            }
                            if (!isResumed) {
                                pendingFlag = true;
                            }
                            popDialog = DialogUtils.showDialog(context, alertMsgBean.title, alertMsgBean.content,
                                    alertMsgBean.tips, getString(toCustomerInfo ? R.string.to_view : R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            pendingFlag = false;
                                            if (toCustomerInfo) {
                                                mBottomTable.selectedTable(2);
                                                RxBus.getDefault().post(new CallLogEvent());
                                            } else {
                                                String clazz = alertMsgBean.clazz;
                                                try {
                                                    if (!TextUtils.isEmpty(clazz)) {
                                                        Class<?> target = StringUtils.getClassByName(clazz);
                                                        if (target != null) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(context, target);
                                                            Map<String, String> params = alertMsgBean.params;
                                                            if (params != null) {
                                                                Set<String> keys = params.keySet();
                                                                if (keys != null) {
                                                                    for (String key : keys) {
                                                                        String value = params.get(key);
                                                                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                                                            intent.putExtra(key, value);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            context.startActivity(intent);
                                                            dialog.dismiss();
                                                            return;
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    pendingFlag = false;
                                }
                            });
                        } else if ("4".equals(alertMsgBean.type)) {
                            String challengeType = alertMsgBean.params.get("challengeType");
                            if (!TextUtils.isEmpty(challengeType)) {
                                showPkConfirm(alertMsgBean);
                            }
                            return;
                        } else {
                            if (popDialog != null) {
                                popDialog.cancel();
                            }
                            if (!TextUtils.isEmpty(alertMsgBean.title)) {
                                popDialog = DialogUtils.showDialog(context, alertMsgBean.title, alertMsgBean.content, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        pendingFlag = false;
                                    }
                                }, true);
                                if (!isResumed) {
                                    pendingFlag = true;
                                }
                            } else {
                                popDialog = DialogUtils.showDialog(context, alertMsgBean.content, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        pendingFlag = false;
                                    }
                                });
                                if (!isResumed) {
                                    pendingFlag = true;
                                }
                            }
                        }
                    }
                }));


        RxBus.getDefault().register(this, disposable);
        addDisposable(RxBus.getDefault().observe(CloseApp.class).subscribeWith(new ApiSubscriber<CloseApp>() {
            @Override
            public void onNext(CloseApp closeApp) {
                finish();
            }
        }));
        addDisposable(RxBus.getDefault().observe(DismissHomeBindDialog.class)
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new ApiSubscriber<DismissHomeBindDialog>() {
                    @Override
                    public void onNext(DismissHomeBindDialog dismissHomeBindDialog) {
                        if (homeBindDialog != null && homeBindDialog.isShowing()) {
                            homeBindDialog.cancel();
                            MsApplication.homeBindShowing = false;
                        }
                    }
                }));
    }

    private CustomDialog verifyDialog;
    private CustomDialog homeBindDialog;
    private boolean verifyShown;

    private void showPkConfirm(AlertMsgBean alertMsgBean) {
        if (pkConfirmDialog != null) {
            pkConfirmDialog.cancel();
        }
        pkConfirmDialog = DialogUtils.showDialog(context, alertMsgBean.content, alertMsgBean.tips, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                addDisposable(apiService.acceptPk().compose(RxSchedulers.mainTransformer())
                        .compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<AcceptPKBean>(context) {
                            @Override
                            public void onNext(AcceptPKBean acceptPKBean) {
                                dialog.dismiss();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                dialog.dismiss();
                            }
                        }));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                addDisposable(apiService.rejectPk().compose(RxSchedulers.mainTransformer())
                        .compose(RxSchedulers.handleResult()).subscribeWith(new ApiSubscriber<AcceptPKBean>(context) {
                            @Override
                            public void onNext(AcceptPKBean acceptPKBean) {
                                dialog.dismiss();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                dialog.dismiss();
                            }
                        }));
            }
        });
    }

    private void updateMeDot() {
        mBottomTable.setMeDot(dynamicNewsNum + followCount + visitCount + orderCount + sessionCount + skillOrderCount);
    }

    public void unregisterEvents() {
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void startUpdateService(String loadUrl) {
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("url", loadUrl);
        startService(intent);
    }

    @Override
    public void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        PackageInfo info = AppUtils.getPackageInfo(file.getAbsolutePath(), context);
        if (info != null && info.packageName.equals(context.getPackageName())) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(this, "com.melvovia.douxia.FileProvider", file);//在AndroidManifest中的android:authorities值
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    private void checkHomePhoneBind() {
        Disposable disposable = apiService.getHomePhoneBind()
                .compose(RxSchedulers.mainTransformer())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<HomePhoneBindBean>() {
                    @Override
                    public void onNext(final HomePhoneBindBean homePhoneBindBean) {
                        if (!homePhoneBindBean.phoneBindingEnable) {
                            return;
                        }
                        MsApplication.homeBindShowing = true;
                        MsApplication.homePhoneBind = homePhoneBindBean;
                        Disposable bindDisposable = Flowable.just(homePhoneBindBean).delay(homePhoneBindBean.popupTime, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new ApiSubscriber<HomePhoneBindBean>() {
                                    @Override
                                    public void onNext(final HomePhoneBindBean bean) {
                                        if (!bean.verifiedPhone) {
                                            DialogUtils.showDialog(context, bean.phoneBindingMode == 1, bean.popupText, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    MsApplication.homeBindShowing = false;

                                                }
                                            });
                                        } else {
                                            homeBindDialog = DialogUtils.showDialog(context, bean.popupText, "更换绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(context, HomeBindPhoneActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, "立即绑定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(context, HomeBindPhoneActivity.class);
                                                    intent.putExtra("phone", bean.checkPhone);
                                                    startActivity(intent);
                                                }
                                            }, bean.phoneBindingMode == 1);
                                        }
                                    }
                                });
                        addDisposable(bindDisposable);

                    }
                });
        addDisposable(disposable);
    }


    @Override
    public void handleHomePopUp(InitBean.HomePopUpConfigBean homePopUpConfig) {
        if (homePopUpConfig.isShow) {
            String savedConfig = PreferenceHelper.getInstance(context).getString("home_pop_data", "");
            String savedCustomerId = PreferenceHelper.getInstance(context).getString("sp_customer_id", "");
            if (!TextUtils.isEmpty(savedConfig)) {
                InitBean.HomePopUpConfigBean bean = JSONObject.parseObject(savedConfig, InitBean.HomePopUpConfigBean.class);
                if (JSONObject.toJSONString(bean.popUpImages).equals(JSONObject.toJSONString(homePopUpConfig.popUpImages)) && savedCustomerId.equals(MsApplication.customerId)) {
                    long popTime = PreferenceHelper.getInstance(context).getLong("sp_home_pop_time", 0);
                    long l = System.currentTimeMillis();
                    double interval = l - popTime;
                    double timeDuration = interval / 1000 / 60 / 60;
                    LogUtils2.debug(TAG, "本地间隔 :" + timeDuration + "，预设间隔：" + homePopUpConfig.showIntervalHour);
                    if (homePopUpConfig.showIntervalHour <= timeDuration) {
                        showHomePopUp(homePopUpConfig);
                    }
                } else {
                    showHomePopUp(homePopUpConfig);
                }
            } else {
                if (!PreferenceHelper.getInstance(context).getBoolean("home_pop_first", true)) {
                    showHomePopUp(homePopUpConfig);
                } else {
                    PreferenceHelper.getInstance(context).putBoolean("home_pop_first", false);
                }
            }
        }
    }

    @Override
    public void handleTeenPopUp(InitBean bean) {
        if (bean.juvenileMode.showPopUp) {
            String customerId = PreferenceHelper.getInstance(context).getString("teen_customer_id", "");
            if (customerId.equals(MsApplication.customerId)) {
                long showPopTime = PreferenceHelper.getInstance(context).getLong("teen_pop_time", 0);
                long l = System.currentTimeMillis();
                double interval = l - showPopTime;
                double timeDuration = interval / 1000 / 60 / 60;
                LogUtils2.debug(TAG, "本地间隔 :" + timeDuration + "，预设间隔：" + bean.juvenileMode.showPopUpIntervalHour);
                if (bean.juvenileMode.showPopUpIntervalHour <= timeDuration) {
                    MsApplication.teenMode = bean.juvenileMode;
                    DialogUtils.showDialog(context, false);
                    PreferenceHelper.getInstance(context).putLong("teen_pop_time", System.currentTimeMillis());
                    PreferenceHelper.getInstance(context).putString("teen_customer_id", MsApplication.customerId);
                }
            } else {
                MsApplication.teenMode = bean.juvenileMode;
                DialogUtils.showDialog(context, false);
                PreferenceHelper.getInstance(context).putLong("teen_pop_time", System.currentTimeMillis());
                PreferenceHelper.getInstance(context).putString("teen_customer_id", MsApplication.customerId);
            }
        }
    }

    @Override
    public void showPrivacyReminder(final InitBean bean) {
        if (bean.isShowReminder) {
            final ClickableSpan privacyClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.privacyClauseUrl);
                    intent.putExtra("title", getString(R.string.protocol_title));
                    startIntent(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            final ClickableSpan userProtocolClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", bean.userAgreementUrl);
                    intent.putExtra("title", getString(R.string.protocol_title));
                    startIntent(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            final SpannableStringBuilder builder = new SpanUtils()
                    .append("感谢您使用斗虾!我们非常重视用户的隐私和个人信息保护，希望您仔细阅读")
                    .setForegroundColor((context.getResources().getColor(R.color.main_text_black)))
                    .append("《隐私政策》")
                    .setForegroundColor(context.getResources().getColor(R.color.main_red))
                    .setClickSpan(privacyClick)
                    .append("和")
                    .setForegroundColor((context.getResources().getColor(R.color.main_text_black)))
                    .append("《用户服务协议》")
                    .setForegroundColor(context.getResources().getColor(R.color.main_red))
                    .setClickSpan(userProtocolClick)
                    .append("，详细了解我们对信息的收集、使用方式，以便您更好地了解我们的服务并作出适当的选择。如您同意隐私政策和用户服务协议,请点击“同意并继续”并开始使用我们的产品及服务。" +
                            "若点击”不同意”，则相关服务不可使用。")
                    .setForegroundColor((context.getResources().getColor(R.color.main_text_black)))
                    .create();

            mBottomTable.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && !context.isDestroyed()) {
                        DialogUtils.showDialog(MainActivity.this, builder);
                    }
                }
            }, bean.showHowLongReminder * 1000);
        }
    }

    @Override
    public void showVerifyWarning(String message) {
        if (verifyDialog != null) {
            verifyDialog.show();
            return;
        }
        if (!isResumed) {
            verifyPending = true;
        }
        verifyDialog = DialogUtils.showDialog(context, getString(R.string.tx_warm_tip), "" + message,
                context.getString(R.string.tx_go_verify),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(context, VerifiedActivity.class));
                        verifyPending = false;
                        dialog.dismiss();
                    }
                }, false);
        verifyShown = true;
    }

    private void showHomePopUp(InitBean.HomePopUpConfigBean homePopUpConfig) {
        PreferenceHelper.getInstance(context).putString("home_pop_data", JSONObject.toJSONString(homePopUpConfig));
        PreferenceHelper.getInstance(context).putString("sp_customer_id", MsApplication.customerId);
        PreferenceHelper.getInstance(context).putLong("sp_home_pop_time", System.currentTimeMillis());
        DialogUtils.showDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, homePopUpConfig.popUpImages);
    }

    public void checkPermissions(boolean cancel) {
        presenter.checkPermissions(new RxPermissions(this), cancel);
    }

    @Override
    public void selectedTable(int before, int current) {
        showHideFragment(this.fragments.get(current), this.fragments.get(before));

        updateUnreadCount();
        switch (current) {
            case 1:
            case 2:
                loadMsgNum();
                addDisposable(apiService.getInitLink().delay(500, TimeUnit.MICROSECONDS).compose(RxSchedulers.ioTransformer())
                        .compose(RxSchedulers.<InitLinkBean>handleResult())
                        .subscribeWith(new ApiSubscriber<InitLinkBean>() {
                            @Override
                            public void onNext(InitLinkBean linkBean) {
                                MsApplication.initLink = linkBean;
                            }
                        }));

                break;
            default:
                break;
        }
    }

    private void loadMsgNum() {
        addDisposable(apiService.getMsgNum().compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.<MsgNewNumBean>handleResult())
                .subscribeWith(new ApiSubscriber<MsgNewNumBean>() {
                    @Override
                    public void onNext(MsgNewNumBean msgNewNumBean) {
                        if (msgNewNumBean != null) {
                            RxBus.getDefault().post(msgNewNumBean);
                        }
                    }
                }));
    }

    private void updateUnreadCount() {
        if (NIMClient.getStatus() == StatusCode.UNLOGIN) {
            presenter.fetchToken();
        } else if (NIMClient.getStatus() == StatusCode.LOGINED) {
            if (MsApplication.getPreferences().getBoolean("hk_back_runinng_notice", true) && isResumed) {
                startService(new Intent(this, KeepService.class));
            }
            String account = NimUIKit.getAccount();
            if (MsApplication.customerId != null && !MsApplication.customerId.equals(account)) {
                NimUIKit.logout();
                return;
            }

            NimHelper.ensureInit();
            int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (mBottomTable != null) {
                mBottomTable.setTvUnredCnt(unreadCount + kefuUnreadCount + extraUnreadCount);
            }
            if (messageFragment != null) {
                messageFragment.setUnreadCount(unreadCount);
            }
        }
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        MsApplication.locationRequired = false;
        if (kefuReceiver != null) {
            unregisterReceiver(kefuReceiver);
        }
        if (miPushReceiver != null) {
            unregisterReceiver(miPushReceiver);
        }

        ServiceConnection conn = MsApplication.getPlayerConnection();
        boolean serviceRunning = AppUtils.isServiceRunning(context, PlayerService.class.getName());
        LogUtils2.debug(TAG, "PlayerService = " + PlayerService.class.getName() + ",serviceRunning = " + serviceRunning);
        if (conn != null && serviceRunning) {
            try {
                context.unbindService(conn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unregisterEvents();
        observeNimStatus(false);
        setChattingAccount2(true);
        super.onDestroy();
    }

    public int getTrendIndex() {
        return trendFragment.getCurrentItem();
    }

    @Override
    public void top() {
        mainFragment.refreshCurrentTab();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnDismiss(DragIndicatorView dragIndicatorView) {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
        if (extraUnreadCount != 0) {
            presenter.clearUnread();
        }
        extraUnreadCount = 0;
        updateUnreadCount();
        if (messageFragment != null) {
            messageFragment.setUnreadCount(0);
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long curTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curTime - lastBackPressTime < 2000) {
                finish();
            } else {
                ToastUtils.show(getString(R.string.tx_second_click_back));
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showMissedCallDialog() {
        DialogUtils.showDialog(context, getString(R.string.tx_miss_call), getString(R.string.tx_tap_open),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳到应用设置界面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void setChattingAccount2(boolean none) {
        if (none) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (TextUtils.isEmpty(MsApplication.chattingAccount)) {
            setChattingAccount2(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (trendFragment != null && !trendFragment.isHidden()) {
            trendFragment.handleAppBarTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
