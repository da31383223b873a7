// Stands in for FloatWindow (com.yhao.floatwindow) IFloatWindowImpl: replacement.
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The window: its view is added to the WindowManager on the first show, then shown and hidden.
 * It follows the app's activities: hidden on a filtered-out activity, shown on the others, and,
 * unless desktopShow is set, hidden when no activity of the app is started.
 */
final class FloatWindowImpl extends IFloatWindow {
    private final FloatWindow.B b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Application application;
    private final Application.ActivityLifecycleCallbacks lifecycle;
    private boolean added;
    private boolean showing;
    private int startedCount;

    /**
     * No touch listener is ever set on the view, so the window cannot be dragged whatever the move
     * type, unlike the library, where the movable types let the user drag it.
     */
    FloatWindowImpl(FloatWindow.B b) {
        this.b = b;
        Context context = b.mApplicationContext;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = b.mWidth;
        params.height = b.mHeight;
        params.x = b.xOffset;
        params.y = b.yOffset;
        application = context instanceof Application ? (Application) context : null;
        lifecycle = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (needShow(activity)) {
                    show();
                } else {
                    hide();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount = Math.max(0, startedCount - 1);
                if (startedCount == 0 && !FloatWindowImpl.this.b.mDesktopShow) {
                    hide();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
    }

    private boolean needShow(Activity activity) {
        if (b.mActivities == null) {
            return true;
        }
        for (Class<?> clazz : b.mActivities) {
            if (clazz.isInstance(activity)) {
                return b.mShow;
            }
        }
        return !b.mShow;
    }

    @Override
    public void show() {
        if (!added) {
            windowManager.addView(b.mView, params);
            added = true;
        }
        b.mView.setVisibility(View.VISIBLE);
        showing = true;
    }

    @Override
    public void hide() {
        if (!added || !showing) {
            return;
        }
        b.mView.setVisibility(View.INVISIBLE);
        showing = false;
    }

    @Override
    public View getView() {
        return b.mView;
    }

    @Override
    void dismiss() {
        if (added) {
            windowManager.removeViewImmediate(b.mView);
            added = false;
        }
        showing = false;
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
    }
}
