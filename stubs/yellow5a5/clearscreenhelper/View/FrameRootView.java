// Stands in for ClearScreenHelper (yellow5a5.clearscreenhelper.View) FrameRootView: replacement.
package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import yellow5a5.clearscreenhelper.IClearEvent;
import yellow5a5.clearscreenhelper.IClearRootView;
import yellow5a5.clearscreenhelper.IPositionCallBack;

/**
 * A FrameLayout that takes a sideways swipe: a swipe right of more than a third of its width
 * clears the screen (the bound views move out by its width), a swipe left brings them back.
 */
public class FrameRootView extends FrameLayout implements IClearRootView {
    private final int touchSlop;
    private IPositionCallBack positionCallBack;
    private IClearEvent clearEvent;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean cleared;
    private int offset;

    public FrameRootView(Context context) {
        this(context, null);
    }

    public FrameRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setIPositionCallBack(IPositionCallBack callBack) {
        this.positionCallBack = callBack;
    }

    @Override
    public void setIClearEvent(IClearEvent event) {
        this.clearEvent = event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && ((dx > 0 && !cleared) || (dx < 0 && cleared))) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int start = cleared ? getWidth() : 0;
                    setOffset((int) Math.max(0, Math.min(getWidth(), start + event.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float dx = event.getX() - downX;
                    boolean clear = cleared ? dx > -getWidth() / 3f : dx > getWidth() / 3f;
                    // The bound views jump straight to the end position on release, unlike
                    // ClearScreenHelper's FrameRootView, which animates them there.
                    setOffset(clear ? getWidth() : 0);
                    if (clear != cleared) {
                        cleared = clear;
                        if (clearEvent != null) {
                            if (clear) {
                                clearEvent.onClearEnd();
                            } else {
                                clearEvent.onRecovery();
                            }
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setOffset(int offsetX) {
        offset = offsetX;
        if (positionCallBack != null) {
            positionCallBack.onPositionChange(offset, 0);
        }
    }
}
