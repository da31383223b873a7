/*
 * Builds the PK invitation dialog in code: a white rounded card with the message, an optional grey
 * tips line and a row of two equal buttons. Button clicks go through makeButton, which hands the
 * dialog and a DialogInterface button code to the caller's listener. One listener can therefore
 * serve both buttons by checking which. The window is then sized to 80% of the screen width.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;

/**
 * A PK invitation: its text, optional tips, "拒绝" and "接受". Each button calls its listener with
 * the dialog (which closes it when done); a button without a listener just closes it. Outside
 * taps do not close it.
 */
public class PkConfirmDialog extends Dialog {

    public PkConfirmDialog(Context context, String content, String tips,
                           DialogInterface.OnClickListener acceptListener,
                           DialogInterface.OnClickListener rejectListener) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Sets a 16dp padding for the card edges and, halved to 8dp, above the tips; at density 2
        // these are 32 px and 16 px.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // A GradientDrawable draws the white background with an 8dp corner radius, so no drawable
        // resource is needed.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setId(R.id.dialog_message);
        message.setText(content);
        message.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        // Null or empty tips add no view at all, so the buttons sit directly under the message.
        if (!TextUtils.isEmpty(tips)) {
            TextView tipsView = new TextView(context);
            tipsView.setId(R.id.tv_tips);
            tipsView.setText(tips);
            tipsView.setTextColor(Color.GRAY);
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setPadding(0, pad / 2, 0, 0);
            root.addView(tipsView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        // Reject is added first, so it sits on the left. A width of zero with weight 1 splits the
        // row into equal halves whatever the label lengths.
        buttons.addView(makeButton(context, R.id.dialog_negative, "拒绝", rejectListener, DialogInterface.BUTTON_NEGATIVE),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(makeButton(context, R.id.dialog_positive, "接受", acceptListener, DialogInterface.BUTTON_POSITIVE),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    /**
     * Creates one button whose click calls listener with this dialog and which (BUTTON_NEGATIVE or
     * BUTTON_POSITIVE), leaving the closing to the listener; a null listener makes the button just
     * dismiss.
     */
    private Button makeButton(Context context, int id, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(PkConfirmDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
