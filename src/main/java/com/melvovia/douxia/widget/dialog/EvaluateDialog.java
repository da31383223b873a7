/*
 * Shows a full-width rating dialog anchored to the bottom of the screen, where the user picks a
 * star count and types an optional comment. The Builder inflates the layout, binds its views, and
 * tracks the star value as the rating bar changes. Tapping post passes the stars and the text to
 * an IPostEvaluate and closes the dialog; tapping cancel just closes it.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.widget.RatingBar;

public class EvaluateDialog extends Dialog {

    public EvaluateDialog(Context context) {
        super(context);
    }

    public EvaluateDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface IPostEvaluate {
        void postEvaluate(int star, String message);
    }

    public static class Builder {
        private final Context mContext;
        @BindView(R.id.tv_cancel)
        TextView mTvCancel;
        @BindView(R.id.tv_post_eva)
        TextView mTvPostEva;
        @BindView(R.id.rat_bar)
        RatingBar mRatBar;
        @BindView(R.id.edt_content)
        EditText mEdtContent;
        private IPostEvaluate iPostEvaluate;
        private EvaluateDialog mDialog;
        /**
         * Star count sent on post; it stays 5 unless the rating bar reports a change.
         */
        private int mStar = 5;

        public Builder(Context context) {
            this.mContext = context;
        }


        public EvaluateDialog show() {
            EvaluateDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setPostListener(IPostEvaluate iPostEvaluate) {
            this.iPostEvaluate = iPostEvaluate;
            return this;
        }


        public EvaluateDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialog = new EvaluateDialog(mContext, R.style.dialog_bottom_full);
            // The window is set up before content is added. Zero decor padding plus MATCH_PARENT
            // width lets the layout span the full screen width, and bottom gravity pins it to the
            // lower edge.
            Window window = mDialog.getWindow();
            //设置边距为0
            window.getDecorView().setPadding(0, 0, 0, 0);
            //设置窗口在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            View layout = inflater.inflate(R.layout.dialog_order_eva, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialog.addContentView(layout, layoutParams);
            // Binding has to happen here, because mRatBar is used in the next statement.
            initView(layout);

            mRatBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The float rating is truncated, so 3.5 becomes 3.
                    mStar = (int)RatingCount;
                }
            });
            return mDialog;
        }

        private void initView(View layout) {
            ButterKnife.bind(this, layout);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_post_eva})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    // Cancel closes the dialog without calling the listener.
                    mDialog.dismiss();
                    break;
                case R.id.tv_post_eva:
                    // Without a listener, tapping post does nothing and the dialog stays open.
                    if(iPostEvaluate != null){
                        String s = mEdtContent.getText().toString();
                        // An empty field is sent as an empty string.
                        if (TextUtils.isEmpty(s)) {
                            s = "";
                        }
                        iPostEvaluate.postEvaluate(mStar, s);
                        mDialog.dismiss();
                    }
                    break;
            }

        }
    }
}
