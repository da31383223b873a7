// Stands in for FloatWindow (com.yhao.floatwindow) FloatWindow: replacement.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.yhao.floatwindow.annotation.MoveType;
import com.yhao.floatwindow.annotation.Screen;

import java.util.HashMap;
import java.util.Map;

/** Float windows over the app, built with {@link #with} and kept by tag. */
public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> windows = new HashMap<>();

    private FloatWindow() {
    }

    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    /** Removes the window of this tag. */
    public static void destroy(String tag) {
        IFloatWindow window = windows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class B {
        final Context mApplicationContext;
        View mView;
        int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int xOffset;
        int yOffset;
        boolean mShow = true;
        Class<?>[] mActivities;
        int mMoveType = MoveType.SLIDE;
        long mDuration = 300;
        TimeInterpolator mInterpolator;
        boolean mDesktopShow;
        String mTag = DEFAULT_TAG;

        B(Context applicationContext) {
            mApplicationContext = applicationContext.getApplicationContext();
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        /** x as a ratio of the screen's width or height. */
        public B setX(int screenType, float ratio) {
            xOffset = (int) (screenSide(screenType) * ratio);
            return this;
        }

        public B setY(int y) {
            yOffset = y;
            return this;
        }

        /** show true: shown only on these activities; false: on all others. */
        public B setFilter(boolean show, Class<?>... activities) {
            mShow = show;
            mActivities = activities;
            return this;
        }

        /** Only INACTIVE is used here: the window stays where it is put. */
        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /**
         * Duration and interpolator are stored but FloatWindowImpl never reads them, so no
         * animation runs, unlike the library, which uses them to move the window after a drag.
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public void build() {
            if (windows.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            windows.put(mTag, new FloatWindowImpl(this));
        }

        private int screenSide(int screenType) {
            DisplayMetrics metrics = mApplicationContext.getResources().getDisplayMetrics();
            return screenType == Screen.WIDTH ? metrics.widthPixels : metrics.heightPixels;
        }
    }
}
