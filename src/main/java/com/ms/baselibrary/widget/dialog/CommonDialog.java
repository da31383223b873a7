/*
 * Dialog assembled by its Builder. The Builder collects a layout id, texts and click listeners
 * keyed by view id, a cancelable flag and an optional window size. Its create method inflates the
 * layout, applies these settings, shows the dialog and then sizes its window. The inflated root is
 * kept so getView and findView can look up views afterwards; before create it is null and lookups
 * return null. Several Builder methods are plain aliases of one another.
 */
package com.ms.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog made from a layout by {@link Builder}: texts and click listeners set by view id, an
 * optional window size, and its views found again by id.
 */
public class CommonDialog extends Dialog {
    private View contentView;

    private CommonDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, and create sets the content
        // only after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The view of this id in the dialog's layout. */
    public View getView(int viewId) {
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * The window size is touched only when a size setter ran, so the WRAP_CONTENT defaults
         * never override the window's own size.
         */
        private boolean sizeSet;
        private boolean cancelable = true;
        /**
         * Keyed by view id; setting the same id again replaces the earlier value.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setLayout(int layoutId) {
            return setContentView(layoutId);
        }

        /** The dialog window's width and height in pixels (or a LayoutParams constant). */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            this.sizeSet = true;
            return this;
        }

        public Builder setWidthHeight(int width, int height) {
            return setWidthAndHeight(width, height);
        }

        public Builder setSize(int width, int height) {
            return setWidthAndHeight(width, height);
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        public Builder setOnClick(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Builds the dialog and shows it; its views can be read at once. */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // Inflated with no parent, so the layout root's own size attributes are not applied;
            // the window size comes from setWidthAndHeight instead.
            dialog.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(dialog.contentView);
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.contentView.findViewById(texts.keyAt(i));
                // Ids that are not found, or that belong to views other than TextViews, are
                // skipped silently.
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clicks.size(); i++) {
                View view = dialog.contentView.findViewById(clicks.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(clicks.valueAt(i));
                }
            }
            dialog.setCancelable(cancelable);
            // One flag controls both cancelling with the back button and cancelling by a touch
            // outside the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            // Written to the live window attributes after show; when there is no window, the size
            // step is skipped.
            if (sizeSet && dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = width;
                lp.height = height;
                dialog.getWindow().setAttributes(lp);
            }
            return dialog;
        }

        public CommonDialog show() {
            // Alias of create: each call builds and shows a new dialog.
            return create();
        }
    }
}
