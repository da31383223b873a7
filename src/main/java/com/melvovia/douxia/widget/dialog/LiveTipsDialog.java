/*
 * Builds the call-warning dialog entirely in code: a vertical column with the warning image above
 * a full-width button, in a window sized to most of the screen width. The constructor does all the
 * work, so each new instance loads the image again; dismiss only hides the dialog, so the same
 * instance can be shown again with show().
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.melvovia.douxia.R;

/**
 * The warning shown during a video call: the server's warning image and "我知道了", which closes
 * it. It can be shown again later.
 */
public class LiveTipsDialog extends Dialog {

    public LiveTipsDialog(Context context, String imageUrl) {
        super(context, R.style.Dialog);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.iv_guardian);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image area is always 300dp tall, whatever the picture's shape; on a density-3 screen
        // that is 900 px, and FIT_CENTER fits the picture inside it.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        // A null or empty URL starts no load, and the image area stays blank but keeps its height.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(imageView);
        }
        Button ok = new Button(context);
        ok.setId(R.id.dialog_positive);
        ok.setText("我知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Outside taps are ignored, but the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is 80% of the screen width, e.g. 864 px on a 1080 px screen.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }
}
