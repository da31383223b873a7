/*
 * Holds the process-wide state the screens read and wires up the shared services. onCreate fills
 * it in a fixed order: instance and preferences, manifest channel, network module and base URL,
 * dependency component, stored login, IM attachment parser. saveLogin, saveImLogin, saveSex and
 * clearLogin mirror the login into preferences, and restoreLogin reads it back on the next start.
 * The player is reached through one shared ServiceConnection. The RTC engine and camera manager
 * are built lazily, and their events are reposted to the main thread for each added
 * RtcEventHandler.
 */
package com.melvovia.douxia.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.melvovia.douxia.di.AppComponent;
import com.melvovia.douxia.di.DaggerAppComponent;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.di.module.StorageModule;
import com.melvovia.douxia.module.bean.AddressBean;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.bean.CustomerPermissionBean;
import com.melvovia.douxia.module.bean.HomePhoneBindBean;
import com.melvovia.douxia.module.bean.InitLinkBean;
import com.melvovia.douxia.module.bean.InitPromptBean;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.ui.msg.nim.msg.CustomAttachParser;
import com.melvovia.douxia.util.PreferenceHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import okhttp3.OkHttpClient;

/**
 * The application: builds the AppComponent, keeps the login and the signed-in user's state that
 * the screens read, binds the audio player and holds the RTC engine.
 * <p>
 * The signed-in customer's id is kept under several names that callers read (customerId,
 * sCustomerId, currentCustomerId, ownCustomerId, currentUserId, userId, sUserId, p); the setters
 * below keep them equal, so set the state through them.
 */
public class MsApplication extends Application {

    private static final String TAG = "MsApplication";

    /**
     * saveLogin, saveImLogin, saveSex, clearLogin and restoreLogin all share these keys. Renaming
     * one means a login stored under the old key is no longer read back.
     */
    private static final String KEY_CUSTOMER_ID = "login_customer_id";
    private static final String KEY_ACCESS_ID = "login_access_id";
    private static final String KEY_ACCESS_TOKEN = "login_access_token";
    private static final String KEY_IM_ACCOUNT = "login_im_account";
    private static final String KEY_IM_TOKEN = "login_im_token";
    private static final String KEY_SEX = "login_sex";
    /** The RTC app id is read from this manifest meta-data. */
    private static final String META_RTC_APP_ID = "AGORA_APP_ID";
    /**
     * Read once in onCreate into channel. When the meta-data entry is absent, channel stays "".
     */
    private static final String META_CHANNEL = "CHANNEL";

    /**
     * Assigned first thing in onCreate, so getInstance, getAppContext and d return null before
     * that.
     */
    private static MsApplication instance;
    private static AppComponent appComponent;
    /**
     * Created in onCreate. The save, clear and restore methods dereference it, so calling them
     * before onCreate throws NullPointerException.
     */
    private static PreferenceHelper preferences;

    /** The API base URL in use (see NetworkModule). */
    public static String HOST_URL = AppConstants.API_BASE_URL;
    /** The channel the app was published through, sent with each request. */
    public static String channel = "";

    // ---- the login ----
    public static String customerId = "";
    public static String sCustomerId = "";
    public static String currentCustomerId = "";
    public static String ownCustomerId = "";
    public static String currentUserId = "";
    public static String userId = "";
    public static String sUserId = "";
    public static String p = "";
    /**
     * isLogin tests accessToken together with customerId. accessId is stored and restored but
     * never tested there.
     */
    public static String accessId = "";
    public static String accessToken = "";
    public static String imAccount = "";
    public static String imToken = "";
    /**
     * Always assigned together with imToken (in saveImLogin, clearLogin and restoreLogin), so the
     * two never differ.
     */
    public static String sImToken = "";
    /** Sex of the signed-in user ("1" male); the three flags follow it. */
    public static boolean isMale;
    public static boolean isBoy;
    public static boolean isMaleUser;

    // ---- the signed-in user's data, as last loaded ----
    public static CustomerInfoBean userInfo;
    public static CustomerInfoBean sUserInfo;
    public static CustomerInfoBean m;
    public static CustomerInfoBean customerInfo;
    public static CustomerInfoBean sCustomerInfo;
    public static CustomerInfoBean customerInfoBean;
    public static CustomerCenterBean customerCenterBean;
    public static CustomerCenterBean customerCenter;
    public static CustomerPermissionBean sCustomerPermission;
    public static CustomerPermissionBean stickConfig;
    public static CustomerPermissionBean topConfig;
    public static String photoPendantUrl;
    public static InitLinkBean initLink;
    public static HomePhoneBindBean homePhoneBind;
    public static boolean homeBindShowing;
    public static InitPromptBean.JuvenileModeBean juvenileMode;
    public static InitPromptBean.JuvenileModeBean teenMode;
    public static int juvenileModeType;

    // ---- location ----
    public static AddressBean locationAddress;
    public static AddressBean currentAddress;
    public static boolean locationRequired = true;
    /** Seconds before the location is reported; 0 means the default. */
    public static long locationCheckDelay;

    // ---- sessions and screens ----
    public static String chattingAccount = "";
    public static String currentSessionId = "";
    public static String currentSessionNo = "";
    /** Id of the live check under way, part of the names of its uploads. */
    public static String o = "";
    public static String guardGiftId = "";
    public static boolean clearMsgOnLogin;
    public static boolean mainActive;
    public static int sVideoVisibility = View.VISIBLE;
    public static String storagePath;
    public static View topAudioView;

    // ---- the audio player service ----
    private static IBinder playerBinder;
    /**
     * A single static instance, so binding and unbinding through getPlayerConnection or
     * getServiceConnection always use the same connection object.
     */
    private static final ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only the raw binder is kept. getPlayerService decides on each call whether it can
            // yield a player.
            playerBinder = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing it makes getPlayerService and getPlayerBinder return null until the next
            // connect.
            playerBinder = null;
        }
    };

    // ---- RTC ----
    private RtcEngine rtcEngine;
    private CameraVideoManager cameraVideoManager;
    private IPreprocessor cameraPreprocessor;
    /**
     * Handlers receive events only while they are in this list. forward iterates over a copy of
     * it.
     */
    private final List<RtcEventHandler> rtcHandlers = new ArrayList<>();
    /**
     * Bound to the main looper, so every forwarded RTC event reaches handlers on the main thread,
     * whichever thread the engine calls from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that static getters work while the component and preferences
        // are being built.
        instance = this;
        // Must come before restoreLogin below, which reads every login field from these
        // preferences.
        preferences = new PreferenceHelper(this);
        channel = readMetaData(META_CHANNEL, "");
        NetworkModule networkModule = new NetworkModule();
        // HOST_URL is taken from the same module instance that is passed to the builder, so the
        // static value and the component read the base URL from one module.
        HOST_URL = networkModule.getBaseUrl();
        appComponent = DaggerAppComponent.builder()
                .setNetworkModule(networkModule)
                .setStorageModule(new StorageModule(this))
                .build();
        // With DaggerAppComponent this runs a no-op injector, because the application has no
        // injected members.
        appComponent.inject(this);
        // Loads the stored login before any screen runs, so isLogin and the id fields are correct
        // from the first activity onward.
        restoreLogin();
        // Registers the parser for custom message attachments with the IM message service at
        // startup.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    public static MsApplication getInstance() {
        return instance;
    }

    /** The application context. */
    public static Context getAppContext() {
        return instance;
    }

    /** The application context (the name AppConstants calls). */
    public static Context d() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /** The API, as ApiService2 (which holds all of ApiService too). */
    public ApiService2 getDataManager() {
        // The component backs this with a DoubleCheck provider, so every call returns the same
        // ApiService2 instance.
        return appComponent.getApiService();
    }

    /** The HTTP client for downloads. */
    public OkHttpClient getHttpClient() {
        // The cast holds because onCreate builds the component with DaggerAppComponent.builder().
        // The download client it returns is a singleton, separate from the API client.
        return ((DaggerAppComponent) appComponent).getDownloadClient();
    }

    public static PreferenceHelper getPreferences() {
        return preferences;
    }

    // ---- the login ----

    /** Whether a login is stored. */
    public static boolean isLogin() {
        // Both values must be non-empty. For example, customerId "42" with accessToken "" gives
        // false. After clearLogin, or on a first start, both are "".
        return !TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(accessToken);
    }

    /**
     * Keeps and stores a login: the customer id and the access id and token that requests carry.
     */
    public static void saveLogin(String customerId, String accessId, String accessToken) {
        // Memory is updated first, then preferences, and null arguments become "". For example,
        // saveLogin("42", null, "t") stores customerId "42", accessId "" and accessToken "t".
        setCustomerId(customerId);
        MsApplication.accessId = nonNull(accessId);
        MsApplication.accessToken = nonNull(accessToken);
        preferences.putString(KEY_CUSTOMER_ID, MsApplication.customerId);
        preferences.putString(KEY_ACCESS_ID, MsApplication.accessId);
        preferences.putString(KEY_ACCESS_TOKEN, MsApplication.accessToken);
    }

    /** Keeps and stores the IM account and token of the login. */
    public static void saveImLogin(String account, String token) {
        // sImToken is kept equal to imToken. Both values are stored so that restoreLogin can bring
        // them back.
        imAccount = nonNull(account);
        imToken = nonNull(token);
        sImToken = imToken;
        preferences.putString(KEY_IM_ACCOUNT, imAccount);
        preferences.putString(KEY_IM_TOKEN, imToken);
    }

    /** Keeps and stores the signed-in user's sex ("1" male, else female). */
    public static void saveSex(String sex) {
        // The raw value is stored, with null saved as "". On the next start restoreLogin passes it
        // back through setSex, so "1" again sets all three flags.
        setSex(sex);
        preferences.putString(KEY_SEX, nonNull(sex));
    }

    /** Forgets the login and the user's data, in memory and in storage. */
    public static void clearLogin() {
        // setSex("") makes all three flags false. setUserInfo(null) skips its sex branch, so it
        // does not undo that.
        setCustomerId("");
        accessId = "";
        accessToken = "";
        imAccount = "";
        imToken = "";
        sImToken = "";
        setSex("");
        setUserInfo(null);
        setCustomerCenterBean(null);
        setCustomerPermission(null);
        setJuvenileMode(null);
        // Location, session and screen fields are left as they are. Only the login, user beans,
        // permission, juvenile mode and pendant are reset.
        photoPendantUrl = null;
        // The keys are overwritten with "" rather than removed. restoreLogin then reads "", so
        // isLogin stays false after a restart.
        preferences.putString(KEY_CUSTOMER_ID, "");
        preferences.putString(KEY_ACCESS_ID, "");
        preferences.putString(KEY_ACCESS_TOKEN, "");
        preferences.putString(KEY_IM_ACCOUNT, "");
        preferences.putString(KEY_IM_TOKEN, "");
        preferences.putString(KEY_SEX, "");
    }

    private static void restoreLogin() {
        // Only the login, IM credentials and sex are restored. The user, centre and permission
        // beans stay null until they are set again.
        setCustomerId(preferences.getString(KEY_CUSTOMER_ID, ""));
        accessId = preferences.getString(KEY_ACCESS_ID, "");
        accessToken = preferences.getString(KEY_ACCESS_TOKEN, "");
        imAccount = preferences.getString(KEY_IM_ACCOUNT, "");
        imToken = preferences.getString(KEY_IM_TOKEN, "");
        sImToken = imToken;
        setSex(preferences.getString(KEY_SEX, ""));
    }

    private static void setCustomerId(String id) {
        // Null becomes "", so all eight mirrors always hold the same non-null string.
        String value = nonNull(id);
        customerId = value;
        sCustomerId = value;
        currentCustomerId = value;
        ownCustomerId = value;
        currentUserId = value;
        userId = value;
        sUserId = value;
        p = value;
    }

    private static void setSex(String sex) {
        // Only the exact string "1" means male. For example, "0", "", null or " 1" all set every
        // flag to false.
        boolean male = "1".equals(sex);
        isMale = male;
        isBoy = male;
        isMaleUser = male;
    }

    // ---- the user's data ----

    /** Keeps the signed-in user's info under all the names callers read. */
    public static void setUserInfo(CustomerInfoBean info) {
        userInfo = info;
        sUserInfo = info;
        m = info;
        customerInfo = info;
        sCustomerInfo = info;
        customerInfoBean = info;
        // The sex flags are only overwritten when the bean carries a non-empty sex, so a null bean
        // or an empty sex keeps the current flags. The new value is not written to preferences, so
        // after a restart the flags come from the last saveSex.
        if (info != null && !TextUtils.isEmpty(info.sex)) {
            setSex(info.sex);
        }
    }

    public static void setCustomerCenterBean(CustomerCenterBean bean) {
        // Both names always refer to the same bean.
        customerCenterBean = bean;
        customerCenter = bean;
    }

    public static void setCustomerPermission(CustomerPermissionBean bean) {
        // All three names always refer to the same permission bean.
        sCustomerPermission = bean;
        stickConfig = bean;
        topConfig = bean;
    }

    public static void setJuvenileMode(InitPromptBean.JuvenileModeBean bean) {
        juvenileMode = bean;
        teenMode = bean;
    }

    // ---- the audio player ----

    public static ServiceConnection getPlayerConnection() {
        return playerConnection;
    }

    public static ServiceConnection getServiceConnection() {
        // Returns the same object as getPlayerConnection.
        return playerConnection;
    }

    /** The bound player service's binder, or null while none is bound. */
    public static IBinder getPlayerBinder() {
        return playerBinder;
    }

    /** The bound player, or null while none is bound. */
    public static AudioPlayer getPlayerService() {
        // The field is read once into a local, so the type check and the cast act on the same
        // binder even if a disconnect clears the field in between. Any binder that does not
        // implement AudioPlayer.Binder yields null.
        IBinder binder = playerBinder;
        if (binder instanceof AudioPlayer.Binder) {
            return ((AudioPlayer.Binder) binder).getPlayer();
        }
        return null;
    }

    // ---- RTC ----

    /** Creates the RTC engine and the camera manager once the permissions they need are given. */
    public void initAudioVideo() {
        // The engine is only created once. If create throws, the error is logged and rtcEngine
        // stays null, so the next getRtcEngine call tries again. The app id comes from the
        // manifest meta-data, with the package name as the fallback.
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(this, readMetaData(META_RTC_APP_ID, getPackageName()), rtcEventForwarder);
            } catch (Exception e) {
                Log.e(TAG, "RTC engine could not start", e);
            }
        }
        // The camera manager is built even when the engine failed to start.
        getCameraVideoManager();
    }

    public RtcEngine getRtcEngine() {
        // Can still return null when RtcEngine.create threw. Callers get the engine or null, never
        // an exception.
        if (rtcEngine == null) {
            initAudioVideo();
        }
        return rtcEngine;
    }

    /** The camera preprocessor that the camera manager is built with (set before first use). */
    public void setCameraPreprocessor(IPreprocessor preprocessor) {
        // This only takes effect if it is set before getCameraVideoManager first builds the
        // manager. After that, a new preprocessor is ignored until releaseRtc(true) drops the
        // manager.
        this.cameraPreprocessor = preprocessor;
    }

    public CameraVideoManager getCameraVideoManager() {
        if (cameraVideoManager == null) {
            // Built with whatever preprocessor is set at this moment, which may be null.
            cameraVideoManager = new CameraVideoManager(this, cameraPreprocessor);
        }
        return cameraVideoManager;
    }

    public void addRtcHandler(RtcEventHandler handler) {
        // Null and duplicate handlers are ignored, so each added handler receives each event
        // exactly once.
        if (handler != null && !rtcHandlers.contains(handler)) {
            rtcHandlers.add(handler);
        }
    }

    public void removeRtcHandler(RtcEventHandler handler) {
        // Events already posted but not yet run are not delivered to this handler, because forward
        // copies the list only when the runnable runs.
        rtcHandlers.remove(handler);
    }

    /** Leaves the engine; with destroy the engine and camera manager are dropped too. */
    public void releaseRtc(boolean destroy) {
        // Capture is stopped before the channel is left. Without destroy, the engine, camera
        // manager and handlers are kept for the next call.
        if (cameraVideoManager != null) {
            cameraVideoManager.stopCapture();
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        if (destroy) {
            // Clearing the fields makes the next getRtcEngine or getCameraVideoManager call build
            // fresh objects. Handlers that were added must add themselves again.
            rtcHandlers.clear();
            rtcEngine = null;
            cameraVideoManager = null;
            RtcEngine.destroy();
        }
    }

    /**
     * Passed to RtcEngine.create as the engine's single event handler. Each override reposts its
     * event through forward. Engine events not overridden here never reach any RtcEventHandler,
     * and the RtcStats of onLeaveChannel are dropped.
     */
    private final IRtcEngineEventHandler rtcEventForwarder = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            forward(h -> h.onJoinChannelSuccess(channel, uid, elapsed));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            forward(RtcEventHandler::onLeaveChannel);
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            forward(h -> h.onUserJoined(uid, elapsed));
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            forward(h -> h.onUserOffline(uid, reason));
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {
            forward(h -> h.onFirstRemoteVideoDecoded(uid, width, height, elapsed));
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            forward(h -> h.onUserMuteVideo(uid, muted));
        }

        @Override
        public void onError(final int err) {
            forward(h -> h.onError(err));
        }
    };

    private interface RtcEvent {
        void deliver(RtcEventHandler handler);
    }

    /**
     * Delivery runs later on the main thread. Iterating over a copy lets a handler add or remove
     * handlers during delivery without a ConcurrentModificationException.
     */
    private void forward(final RtcEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RtcEventHandler handler : new ArrayList<>(rtcHandlers)) {
                    event.deliver(handler);
                }
            }
        });
    }

    /**
     * String.valueOf turns non-string meta values into text, so an integer entry of 1001 becomes
     * "1001". A missing key, a null metaData or a failed package lookup all return the fallback.
     */
    private String readMetaData(String key, String fallback) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info", e);
        }
        return fallback;
    }

    /**
     * Maps null to "", so login fields never hold null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
