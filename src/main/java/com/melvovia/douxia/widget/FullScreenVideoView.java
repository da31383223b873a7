/*
 * A VideoView that always measures to the full default display size, ignoring the parent's measure
 * specs, and that declines touch-down events.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 全屏播放的VideView
 */
public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //使用屏幕的宽高
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Both dimensions come from the display, so the video surface is not fitted to the aspect
        // ratio or to the space the parent offers.
        setMeasuredDimension(wm.getDefaultDisplay().getWidth(),
                wm.getDefaultDisplay().getHeight());
    }

    /**
     * 不消费按下事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means this view receives none of the later events of
        // that gesture, so they go to the views behind it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }

}
