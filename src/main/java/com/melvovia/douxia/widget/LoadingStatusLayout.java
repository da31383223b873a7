/*
 * Adds two built-in panels, a spinner and a failed view, next to the inflated content. One state
 * value is kept, and applyState maps it onto the visibility of every child. Any child that is not
 * one of the two panels counts as content and shows only on success. The panels are added once,
 * after inflation or on first attach, whichever comes first. State setters called before then only
 * record the state, which applyState applies when the panels are added.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content (its children from the layout) and shows one state at a time:
 * loading (a spinner, the state it starts in), success (the content) or failed (an image and a
 * message, used for both empty and error results). Tapping the failed state goes back to loading
 * and calls the OnFailedClickListener to reload.
 */
public class LoadingStatusLayout extends FrameLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    public interface OnFailedClickListener {
        void reLoad();
    }

    private LinearLayout loadingView;
    private LinearLayout failedView;
    private ImageView failedImage;
    private TextView failedText;
    private int state = STATE_LOADING;
    private OnFailedClickListener onFailedClickListener;

    public LoadingStatusLayout(Context context) {
        this(context, null);
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context c = getContext();
        loadingView = new LinearLayout(c);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(c));

        failedView = new LinearLayout(c);
        failedView.setOrientation(LinearLayout.VERTICAL);
        failedView.setGravity(Gravity.CENTER);
        failedImage = new ImageView(c);
        failedText = new TextView(c);
        failedText.setTextColor(Color.GRAY);
        failedText.setGravity(Gravity.CENTER);
        failedView.addView(failedImage);
        failedView.addView(failedText);
        // The panel fills the frame, so a tap anywhere on it triggers the reload instead of
        // reaching the content beneath.
        failedView.setClickable(true);
        failedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to loading before reLoad, so a listener that fails straight away leaves
                // the layout on failed, not loading.
                setLoading();
                if (onFailedClickListener != null) {
                    onFailedClickListener.reLoad();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    private void addStateViews() {
        // Both callers may run; the parent check adds the panels only once, and any later call
        // just re-applies the state.
        if (loadingView.getParent() == null) {
            // The panels are added after the inflated children, so they draw on top of the
            // content.
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(failedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        applyState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers instances built in code, where onFinishInflate never runs.
        addStateViews();
    }

    public void setOnFiledListener(OnFailedClickListener listener) {
        this.onFailedClickListener = listener;
    }

    public void setLoading() {
        state = STATE_LOADING;
        applyState();
    }

    public void setSuccess() {
        state = STATE_SUCCESS;
        applyState();
    }

    public void setLoadingFailed(String message) {
        // Hides any image left by an earlier call, so a text-only failure shows no stale image.
        failedImage.setVisibility(GONE);
        failedText.setText(message);
        state = STATE_FAILED;
        applyState();
    }

    /**
     * The image is set after the shared setup, which hid it, so this overload always ends with the
     * image visible.
     */
    public void setLoadingFailed(String message, int imageRes) {
        setLoadingFailed(message);
        failedImage.setImageResource(imageRes);
        failedImage.setVisibility(VISIBLE);
    }

    public int getState() {
        return state;
    }

    /**
     * The message of the failed state.
     */
    public CharSequence getFailedText() {
        return failedText.getText();
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            } else if (child == failedView) {
                child.setVisibility(state == STATE_FAILED ? VISIBLE : GONE);
            } else {
                // E.g. in STATE_LOADING only the spinner panel is visible. Children added later
                // follow the same rule, but only when applyState next runs.
                child.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
            }
        }
    }
}
