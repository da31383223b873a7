/*
 * Static screen helpers: dp to pixel conversion, screen and status bar sizes, the photo folder and
 * file names, keyboard and status bar style, and launching the recharge and certification screens.
 * Methods without a context read the display metrics of the MsApplication instance.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.mine.activity.VerifiedActivity;
import com.melvovia.douxia.ui.order.activity.RechargeActivity;

import java.io.File;

/**
 * Screen sizes and dp conversion, plus a few screen helpers the pages share.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return MsApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static float dp2px(float dp) {
        // Not rounded: 3dp at density 2.75 gives 8.25.
        return dp * metrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. 3dp at density 1.5 gives 4.5
        // + 0.5 = 5, and at 2.75 gives 8.25 + 0.5 = 8.75, which the cast cuts to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dpToPx forwards to the matching dp2px overload.
     */
    public static float dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when the
        // system does not define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The folder the camera writes photos to.
     */
    public static File getPhotoDir(Context context) {
        File dir = context.getExternalFilesDir("photo");
        // Falls back to a photo folder under internal files when external storage is unavailable;
        // the folder is created if it is missing.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The last path segment of a URL, without its query, e.g. ".../a/gift.svga?v=1" -> "gift.svga".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // Without a slash the whole path is the name, and a path ending in '/' gives an empty
        // name; an empty or null url gives "".
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static void hideSoftInput(View view) {
        KeyboardUtil.hideSoftInput(view);
    }

    public static void showSoftInput(View view) {
        KeyboardUtil.showSoftInput(view);
    }

    /**
     * Dark (true) or light status bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Only the light status bar bit is changed; the other system UI flags are kept, and API
        // levels below 23 are left alone.
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Sets the status bar icon style of the screen when the context is an activity.
     */
    public static void applyWindowStyle(Context context, boolean lightStatusBar) {
        // Contexts that are not activities are ignored.
        if (context instanceof Activity) {
            setLightStatusBar((Activity) context, lightStatusBar);
        }
    }

    /**
     * Opens the recharge screen.
     */
    public static void startRecharge(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * openRechargePage is the Activity form of startRecharge.
     */
    public static void openRechargePage(Activity activity) {
        startRecharge(activity);
    }

    /**
     * Opens the real-name certification screen; with finish the current screen closes.
     */
    public static void startCertification(Activity activity, boolean finish) {
        // The new screen is started before the current one finishes.
        activity.startActivity(new Intent(activity, VerifiedActivity.class));
        if (finish) {
            activity.finish();
        }
    }
}
