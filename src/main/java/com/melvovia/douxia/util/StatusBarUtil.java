/*
 * Handles the status bar in two ways: translucent drawing under the bar through the jaeger
 * library, with either an offset or top padding on a view, or a solid window colour optionally
 * darkened by blend. The bar height comes from the system dimen status_bar_height and is 0 when
 * that is not found. PADDED uses weak keys, so it stops a second pad without keeping views alive.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Status bar colours and drawing under the status bar.
 */
public class StatusBarUtil {

    /** Views already padded, so a second call does not pad them again. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private StatusBarUtil() {
    }

    /**
     * Lets the screen draw under a see-through status bar with a dark overlay of the given alpha
     * (0-255), and moves needOffsetView down by the bar's height.
     */
    public static void a(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Hands the whole job, offset included, to the jaeger library.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    /**
     * Like {@link #a}, but pads the view by the bar's height instead of moving it.
     */
    public static void setStatusBarPadding(Activity activity, int statusBarAlpha, View view) {
        // A null offset view means the library moves nothing; the padding is added below instead.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, statusBarAlpha, null);
        if (view != null && !PADDED.contains(view)) {
            // Only the top padding grows. Example: a 72 px bar on a top padding of 10 gives 82,
            // with the other sides unchanged.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
            PADDED.add(view);
        }
    }

    /**
     * A solid status bar colour.
     */
    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /**
     * The colour darkened by a black overlay of the given alpha (0-255).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // setStatusBarColor exists only from Lollipop on, so earlier versions return without
        // changing anything.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and bar backgrounds enabled, or the window ignores
        // the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(color, alpha));
    }

    /**
     * Sizes a placeholder view to the status bar's height and gives it the colour.
     */
    public static void initStatusBarView(View statusBarView, int color) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        int height = getStatusBarHeight(statusBarView.getContext());
        // A view with no layout params gets new ones with match-parent width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(color);
    }

    private static int blend(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha / 255 and rounded. Example: colour (200, 100, 50)
        // with alpha 51 gives a = 0.8 and (160, 80, 40). Alpha 255 gives black. The result is
        // always opaque, while alpha 0 returns the colour untouched.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }

    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0, so padding and placeholder height stay unchanged on such
        // devices.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
