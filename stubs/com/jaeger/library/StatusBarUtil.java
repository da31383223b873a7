// Stands in for jaeger StatusBarUtil (com.jaeger.library): replacement.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntRange;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lets a screen draw under the status bar: the bar becomes see-through with a dark overlay of the
 * given alpha, and the given view moves down by the bar's height (once).
 */
public class StatusBarUtil {
    private static final String TRANSLUCENT_VIEW_TAG = "StatusBarUtil.translucentView";
    private static final Set<View> OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void setTranslucentForImageView(Activity activity, @IntRange(from = 0, to = 255) int statusBarAlpha,
                                                  View needOffsetView) {
        setTransparentForWindow(activity);
        addTranslucentView(activity, statusBarAlpha);
        if (needOffsetView != null && !OFFSET_VIEWS.contains(needOffsetView)) {
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
                lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(activity), lp.rightMargin, lp.bottomMargin);
                needOffsetView.setLayoutParams(lp);
                OFFSET_VIEWS.add(needOffsetView);
            }
        }
    }

    private static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        // Below Lollipop the window is left as it is, while the library adds
        // FLAG_TRANSLUCENT_STATUS on KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        View fakeStatusBarView = contentView.findViewWithTag(TRANSLUCENT_VIEW_TAG);
        if (fakeStatusBarView == null) {
            fakeStatusBarView = new View(activity);
            fakeStatusBarView.setTag(TRANSLUCENT_VIEW_TAG);
            contentView.addView(fakeStatusBarView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        fakeStatusBarView.setVisibility(View.VISIBLE);
        fakeStatusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
