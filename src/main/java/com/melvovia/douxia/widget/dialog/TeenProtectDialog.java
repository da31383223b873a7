/*
 * Builds the teen-mode dialog in code, in one of two modes fixed at construction, and ties its
 * lifetime to an RxBus subscription. The locked flag sets cancelability, the message and which
 * buttons makeContent adds. While started, the dialog listens for CloseTeenDialogEvent on the main
 * thread and dismisses itself when one arrives. onStop drops the subscription, so a hidden dialog
 * holds no listener. For a locked dialog this event is the only way to close.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.InitPromptBean;
import com.melvovia.douxia.module.event.CloseTeenDialogEvent;
import com.melvovia.douxia.ui.mine.activity.CloseTeenSecretActivity;
import com.melvovia.douxia.ui.mine.activity.TeenProtectActivity;
import com.melvovia.douxia.util.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The teen-mode dialog. Locked (teen mode is on): it cannot be dismissed and offers only
 * "关闭青少年模式", which opens the password screen; it closes when that screen posts
 * CloseTeenDialogEvent. Unlocked: it suggests teen mode, with "进入青少年模式" (the teen-mode
 * screen) and "我知道了". Texts come from the server's juvenile-mode settings when loaded.
 */
public class TeenProtectDialog extends Dialog {

    /**
     * Fixed for the life of the dialog; callers read it through isLocked to tell which mode an
     * existing instance is in.
     */
    private final boolean locked;
    /**
     * The live event subscription; it is non-null only between onStart and onStop.
     */
    private Disposable closeEvents;

    public TeenProtectDialog(Context context, boolean locked) {
        super(context, R.style.Dialog);
        this.locked = locked;
        // A locked dialog ignores both the back key and outside taps.
        setCancelable(!locked);
        setCanceledOnTouchOutside(!locked);
        setContentView(makeContent(context));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    private View makeContent(final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setId(R.id.dialog_title);
        title.setText("青少年模式");
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        // Server-provided texts. When they are not loaded yet, or the needed field is empty, the
        // built-in text is used instead.
        InitPromptBean.JuvenileModeBean settings = MsApplication.juvenileMode;
        String text;
        if (locked) {
            text = settings != null && !TextUtils.isEmpty(settings.openedPopupWarnText) ? settings.openedPopupWarnText
                    : "青少年模式已开启，部分功能无法使用。如需关闭，请输入密码。";
        } else {
            text = settings != null && !TextUtils.isEmpty(settings.openWarnText) ? settings.openWarnText
                    : "为呵护未成年人健康成长，建议未成年人开启青少年模式。";
        }
        TextView message = new TextView(context);
        message.setId(R.id.dialog_message);
        message.setText(text);
        message.setTextColor(Color.rgb(0x55, 0x55, 0x55));
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        if (locked) {
            // The locked button only opens the password screen and does not dismiss, so the dialog
            // stays up behind that screen until the close event comes.
            root.addView(makeButton(context, R.id.dialog_positive, "关闭青少年模式", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, CloseTeenSecretActivity.class));
                }
            }));
        } else {
            root.addView(makeButton(context, R.id.dialog_positive, "进入青少年模式", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the teen-mode screen and closes the suggestion, which is no longer
                    // needed.
                    context.startActivity(new Intent(context, TeenProtectActivity.class));
                    dismiss();
                }
            }));
            root.addView(makeButton(context, R.id.dialog_negative, "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
        }
        return root;
    }

    /**
     * Every button spans the full width, so the buttons stack one under another in the column.
     */
    private Button makeButton(Context context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes only when no live subscription exists, so a repeated start does not add a
        // second listener.
        if (closeEvents == null || closeEvents.isDisposed()) {
            // observeOn the main thread so that dismiss runs there, whichever thread posts the
            // event.
            closeEvents = RxBus.getDefault().toFlowable(CloseTeenDialogEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CloseTeenDialogEvent>() {
                        @Override
                        public void accept(CloseTeenDialogEvent event) {
                            dismiss();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        if (closeEvents != null) {
            // Ends the subscription each time the dialog is hidden; onStart creates a fresh one
            // when it is shown again.
            closeEvents.dispose();
            closeEvents = null;
        }
        super.onStop();
    }
}
