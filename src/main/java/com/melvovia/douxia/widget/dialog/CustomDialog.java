/*
 * Builder stores texts and listeners, and create() builds the whole layout in code. The layout is
 * a white, rounded, vertical LinearLayout holding the title, message, tips, and a divider with a
 * row of buttons, and the window is then sized to 80% of the screen width. Sizes are dp values
 * multiplied by the display density. Each button's click is wired up by makeButton, and show() is
 * create() followed by Dialog.show().
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;

/**
 * The app's message dialog: optional title, the message, optional tips under it and one or two
 * buttons. A button calls its listener with the dialog and does not close it itself (a button
 * without a listener just closes it). Its views carry the ids dialog_title, dialog_message,
 * tv_tips, dialog_negative and dialog_positive.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private String tips;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Controls both back-key cancelling and touch-outside cancelling.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public CustomDialog create() {
            // The theme is always R.style.Dialog; this Builder takes no other.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            float density = context.getResources().getDisplayMetrics().density;
            // Truncated, not rounded: at density 2.75, 16 × 2.75 = 44.
            int pad = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);

            // The title and tips appear only when non-empty, while the message view is always
            // added and shows no text for a null message.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setId(R.id.dialog_title);
                titleView.setText(title);
                titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView);
            }
            TextView messageView = new TextView(context);
            messageView.setId(R.id.dialog_message);
            messageView.setText(message == null ? "" : message);
            messageView.setTextColor(Color.rgb(0x55, 0x55, 0x55));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            // Links (clickable spans) in the message work.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            root.addView(messageView);
            if (!TextUtils.isEmpty(tips)) {
                TextView tipsView = new TextView(context);
                tipsView.setId(R.id.tv_tips);
                tipsView.setText(tips);
                tipsView.setTextColor(Color.GRAY);
                tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tipsView.setGravity(Gravity.CENTER);
                tipsView.setPadding(pad, 0, pad, pad);
                root.addView(tipsView);
            }
            // Unlike the title and tips, the button texts are tested only for null, so an empty
            // label still makes a button and the row.
            if (positiveText != null || negativeText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                // A 1 px divider, not scaled by density.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    // The negative button is added first, so it sits on the left. Both buttons
                    // have zero width and weight 1, so two buttons split the row equally and a
                    // single one fills it.
                    buttons.addView(makeButton(dialog, R.id.dialog_negative, negativeText, Color.rgb(0x66, 0x66, 0x66),
                            negativeListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
                }
                if (positiveText != null) {
                    buttons.addView(makeButton(dialog, R.id.dialog_positive, positiveText, Color.rgb(0xFF, 0x4F, 0x7B),
                            positiveListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            // Ties touch-outside cancelling to the same flag.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Example: a screen 1080 px wide gives a dialog 864 px wide. The height is left as
                // the window attributes already have it.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setAttributes(lp);
            }
            return dialog;
        }

        private Button makeButton(final CustomDialog dialog, int id, String text, int color,
                                  final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setId(id);
            button.setText(text);
            button.setTextColor(color);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve
                        // both buttons.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
