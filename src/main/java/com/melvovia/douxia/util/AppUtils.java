/*
 * Static helpers the whole app calls, mostly thin wrappers over Android services and other util
 * classes. The network, service and package checks query system services and return false or null
 * instead of throwing. The storage helpers resolve and create folders, and toRequestBody flattens
 * request objects with Gson. handleApiError and its three aliases send server errors either to a
 * recharge dialog or to a toast, and the status bar helpers change one flag bit while keeping the
 * rest.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.order.activity.RechargeActivity;
import com.sobot.chat.api.model.Information;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide helpers: device and storage facts, status bar styles, keyboard, request maps and the
 * shared handling of API error codes.
 */
public class AppUtils {

    /** The server's code for a balance too low for the action. */
    public static final int CODE_BALANCE_NOT_ENOUGH = 5001;

    /**
     * The package name that isWeixinInstalled looks up.
     */
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private AppUtils() {
    }

    // ---------------- device ----------------

    public static String getDeviceBrand() {
        // Null Build fields become empty strings, so callers can concatenate without checks.
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells the user the network is unavailable.
     */
    public static void showNetworkTip(Context context) {
        if (!isNetworkAvailable(context)) {
            // Nothing is shown while a network is connected.
            ToastUtils.show("网络不可用，请检查网络设置");
        }
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || serviceClassName == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service so none is missed; the match is on the
        // full class name.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWeixinInstalled(Context context) {
        try {
            // Only whether the package is found matters; the returned info is thrown away.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The package facts of an APK file, or null when it is not a readable APK.
     */
    public static PackageInfo getPackageInfo(String apkPath, Context context) {
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // GET_ACTIVITIES also fills in the archive's activity list.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    // ---------------- storage ----------------

    /**
     * The root of the app's storage (its external files folder, or its files folder).
     */
    public static String getStoragePath(Context context) {
        File root = context.getExternalFilesDir(null);
        // Falls back to internal files when external storage is unavailable, so a path is still
        // returned.
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    /**
     * Creates the app's working folders.
     */
    public static void initStorage() {
        FileUtils.initDirs();
    }

    /**
     * The folder for temporary camera images.
     */
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as dir/name.jpg and returns its path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        // The name gets no extension of its own, so dir "/cache/img" and name "a" give
        // "/cache/img/a.jpg".
        File file = new File(dir, name + ".jpg");
        return BitmapUtils.saveBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    // ---------------- requests ----------------

    /**
     * The request object as the name/value map the GET endpoints take; null fields are left out.
     */
    public static Map<String, String> toRequestBody(Object request) {
        Map<String, String> map = new LinkedHashMap<>();
        if (request == null) {
            return map;
        }
        // Gson serialises the object first, so the keys are its JSON field names and the map keeps
        // Gson's field order.
        JsonElement tree = new Gson().toJsonTree(request);
        // A request that serialises to something other than an object, such as a string or a list,
        // gives an empty map.
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                // Primitives become their plain text, and nested objects or arrays their JSON
                // text. For example, page 2, name null and tags ["a"] give page="2" and
                // tags="["a"]", with name left out.
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    /**
     * The signed-in user, for the customer service chat.
     */
    public static Information getCustomerInfo() {
        Information info = new Information();
        // The chat user id is read from the shared MsApplication.customerId, so it is whatever was
        // set there at call time.
        info.setUid(MsApplication.customerId);
        return info;
    }

    // ---------------- API errors ----------------

    /**
     * A too-low balance (code 5001) offers the recharge screen; any other error shows its message.
     */
    public static void handleApiError(final Context context, int code, String message) {
        // The dialog needs a live activity. Code 5001 from any other context, or from a finishing
        // activity, falls back to the toast like every other code.
        if (code == CODE_BALANCE_NOT_ENOUGH && context instanceof Activity && !((Activity) context).isFinishing()) {
            DialogUtils.showConfirmDialog(context, message, context.getString(R.string.txt_to_pay),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openRecharge(context);
                        }
                    }, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // The server message is shown as it is.
            ToastUtils.show(message);
        }
    }

    /**
     * handleError, handleErrorCode and showApiError behave exactly like handleApiError.
     */
    public static void handleError(Context context, int code, String message) {
        handleApiError(context, code, message);
    }

    public static void handleErrorCode(Context context, int code, String message) {
        handleApiError(context, code, message);
    }

    public static void showApiError(Context context, int code, String message) {
        handleApiError(context, code, message);
    }

    // ---------------- screens ----------------

    public static void openRecharge(Context context) {
        // Starts the screen from the given context with no extra intent flags or data.
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * Opens the real-name certification screen, closing the current one when finish is set.
     */
    public static void refreshCertifyState(Context context, boolean finish) {
        // Contexts that are not activities do nothing, since certification starts from an activity
        // and may finish it.
        if (context instanceof Activity) {
            DensityUtils.startCertification((Activity) context, finish);
        }
    }

    // ---------------- status bar and keyboard ----------------

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        if (activity != null) {
            setStatusBarLightMode(activity.getWindow(), dark);
        }
    }

    /**
     * Dark status bar icons (for light backgrounds) when dark is set, light icons otherwise.
     */
    public static void setStatusBarLightMode(Window window, boolean dark) {
        // The light status bar flag needs API 23 (M); older systems and a null window are left
        // untouched.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // Reading the current flags and changing only this bit keeps any other system UI flags
        // already set on the window.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Same as setStatusBarLightMode(Window, boolean).
     */
    public static void setStatusBarMode(Window window, boolean dark) {
        setStatusBarLightMode(window, dark);
    }

    /**
     * Turns the translucent status bar on or off.
     */
    public static void setTranslucentStatus(Window window, boolean on) {
        if (window == null) {
            return;
        }
        // The changed attributes take effect only when they are written back with setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    public static void hideSoftInput(View view) {
        KeyboardUtil.hideSoftInput(view);
    }

    public static void showKeyboard(EditText editText) {
        KeyboardUtil.showSoftInput(editText);
    }
}
