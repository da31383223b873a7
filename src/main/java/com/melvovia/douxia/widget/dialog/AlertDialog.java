/*
 * The Builder collects texts and click listeners keyed by view id. create() then inflates or takes
 * the content view, applies them, and sets the window's gravity and width. The dialog keeps that
 * view so getView can look up its children afterwards.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvovia.douxia.R;

/**
 * A dialog around any content view (a layout or a view), e.g. the gift panel: the Builder sets
 * its texts and click listeners by view id, whether it sits at the bottom at full width, and
 * whether it can be cancelled.
 */
public class AlertDialog extends Dialog {

    /**
     * Set only by Builder.create. A dialog built directly with its constructors keeps it null, so
     * getView returns null.
     */
    private View contentView;

    public AlertDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A view of the content by id, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked: asking for the wrong type throws ClassCastException where the
        // result is used, not here.
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int themeResId = R.style.Dialog;
        private View view;
        private int layoutId;
        private boolean cancelable = true;
        private boolean fromBottom;
        private boolean fullWidth;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            // Each setContentView clears the other source, so the last call wins.
            this.layoutId = layoutId;
            this.view = null;
            return this;
        }

        public Builder setContentView(View view) {
            this.view = view;
            this.layoutId = 0;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            // SparseArray.put replaces an existing entry, so a second text for the same id wins.
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Places the dialog at the bottom of the screen.
         */
        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            View content = view != null ? view
                    : LayoutInflater.from(context).inflate(layoutId, null);
            for (int i = 0; i < texts.size(); i++) {
                View target = content.findViewById(texts.keyAt(i));
                // Only TextView targets, buttons included, take the text. Missing ids and other
                // kinds of views are skipped silently.
                if (target instanceof TextView) {
                    ((TextView) target).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clicks.size(); i++) {
                View target = content.findViewById(clicks.keyAt(i));
                if (target != null) {
                    target.setOnClickListener(clicks.valueAt(i));
                }
            }
            // Stored before setContentView, so getView works as soon as create returns.
            dialog.contentView = content;
            dialog.setContentView(content);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                if (fromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
                if (fullWidth) {
                    // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
