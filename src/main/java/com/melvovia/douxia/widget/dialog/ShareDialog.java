/*
 * Builds a bottom sheet that spans the full width and offers share targets. Callers set a close
 * listener and an adapter on the builder. create then configures the window, inflates the share
 * layout and calls initView. initView binds the views, wires the close icon to the caller's
 * listener and shows the adapter in a four-column grid. show is create followed by showing the
 * dialog.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;

public class ShareDialog extends Dialog {
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Attached only to the close icon. The dialog is not dismissed here, so the listener must
         * dismiss it itself. If setButton is never called, the icon receives a null listener.
         */
        private View.OnClickListener mBtnListener;
        /**
         * Given unchanged to the share recycler, which lays the items out four per row.
         */
        private BaseQuickAdapter mAdapter;
        private boolean mIsNeedTv;

        public Builder(Context context) {
            this.mContext = context;
        }

        @BindView(R.id.rank_iv_close)
        ImageView mIvClose;
        @BindView(R.id.share_recycler)
        RecyclerView mShareRecycler;
        @BindView(R.id.tv_share_tv)
        TextView mShareTv;

        public Builder setButton(View.OnClickListener btnListener) {
            this.mBtnListener = btnListener;
            return this;
        }

        public Builder setAdapter(BaseQuickAdapter adapter) {
            this.mAdapter = adapter;
            return this;
        }

        public Builder needTv(boolean isNeedTv) {
            this.mIsNeedTv = isNeedTv;
            return this;
        }

        /**
         * Unlike the filter dialog, there is no check on the state of the context. mContext must
         * be able to host a dialog window when this is called.
         */
        public ShareDialog show() {
            ShareDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * The window is set to bottom gravity, full width and content height before the layout is
         * inflated and added. initView runs before the content view is set, so the views are wired
         * before the dialog can be shown.
         */
        public ShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ShareDialog dialog = new ShareDialog(mContext, R.style.dialog_bottom_full);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            View layout = inflater.inflate(R.layout.dialog_share, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(layout);
            dialog.setCancelable(true);
            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(View view) {
            // Binding must come first: the three fields used below stay null until
            // ButterKnife.bind assigns them.
            ButterKnife.bind(this, view);
            mIvClose.setOnClickListener(mBtnListener);
            // Four columns per row: for example, 6 adapter items fill one row of 4 and a second
            // row of 2.
            mShareRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            mShareRecycler.setAdapter(mAdapter);
            // Sets fixed text here, replacing whatever the layout gives tv_share_tv.
            mShareTv.setText("放心分享吧！安卓手机/苹果手机都可以下载哦~");
        }
    }

}
