/*
 * A PopupWindow that passes every constructor straight through to the platform class. It changes
 * only the single-argument showAsDropDown, where on Android 7.0 and later the popup's height is
 * set to the screen space left below the anchor before it is shown.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class GiftPopupWindow extends PopupWindow {


    public GiftPopupWindow(Context context) {
        super(context);
    }

    public GiftPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GiftPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GiftPopupWindow() {
    }

    public GiftPopupWindow(View contentView) {
        super(contentView);
    }

    public GiftPopupWindow(int width, int height) {
        super(width, height);
    }

    public GiftPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public GiftPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0 及以上手动设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The height is the screen height minus the bottom of the anchor's visible area. For
            // example, a 1920px screen with an anchor ending at 300 gives a height of 1620. Other
            // showAsDropDown overloads skip this step.
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

}
