/*
 * Keeps one input dialog per activity, built on the first show and reused after that. show opens
 * it with the keyboard requested and focus in the text box. The send button trims the text and
 * ignores it when blank; otherwise it clears the box, closes the dialog and then hands the text to
 * the listener set through setOnSendListener.
 */
package com.melvovia.douxia.ui.video.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;

/**
 * The call's input bar: a bottom dialog with a text box and a send button. A non-empty line goes
 * to the send listener and the bar closes.
 */
public class ImPanel {

    public interface OnSendListener {
        void onSend(String text);
    }

    private OnSendListener onSendListener;
    private Dialog dialog;
    private EditText input;

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog and its views are rebuilt when there is none or it belongs to another
        // activity.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_im_panel);
            input = dialog.findViewById(R.id.et_im_input);
            TextView send = dialog.findViewById(R.id.tv_im_send);
            send.setOnClickListener(v -> send());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Asks for the keyboard to open with the dialog, together with the requestFocus
                // after show.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
        input.requestFocus();
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Input of only spaces trims to empty and is ignored, leaving the bar open; "  hi " is
        // sent as "hi".
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Clearing the box first means the next show of this reused dialog starts empty.
        input.setText("");
        dismiss();
        if (onSendListener != null) {
            onSendListener.onSend(text);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
