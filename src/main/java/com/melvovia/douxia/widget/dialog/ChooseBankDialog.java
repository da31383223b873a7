/*
 * Builds a full-width bank chooser dialog anchored to the bottom of the screen: a vertical list
 * backed by a caller-supplied adapter, above one button with a caller-supplied click listener.
 * Callers set the adapter and listener on Builder, then call create() or show(). create()
 * configures the window, inflates the layout, binds the views with Butterknife and wires the list
 * and button before setting the content view.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvovia.douxia.R;

public class ChooseBankDialog extends Dialog {
    public ChooseBankDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public ChooseBankDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context mContext;
        private RecyclerView.Adapter mAdapter;
        @BindView(R.id.btn_complete)
        Button mBtnComplete;
        @BindView(R.id.bank_recycler)
        RecyclerView mBankRecycler;

        private View.OnClickListener mBtnListener;

        public Builder(Context context) {
            this.mContext = context;
        }


        /**
         * The listener is attached in initView, so it must be set before create(); the builder
         * itself never dismisses the dialog on this click.
         */
        public Builder setButton(View.OnClickListener listener) {
            this.mBtnListener = listener;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter mAdapter) {
            this.mAdapter = mAdapter;
            return this;
        }

        public ChooseBankDialog show() {
            ChooseBankDialog d = create();
            d.show();
            return d;
        }

        public ChooseBankDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ChooseBankDialog dialog = new ChooseBankDialog(mContext, R.style.dialog_bottom_full);
            Window window = dialog.getWindow();
            // Clearing the decor padding and using MATCH_PARENT width lets the content span the
            // whole screen width along the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // Inflated with a null parent because the dialog receives this view as its content
            // afterwards.
            View content = inflater.inflate(R.layout.dialog_choose_bank, null);
            initView(content);
            dialog.setCancelable(true);
            dialog.setContentView(content);
            return dialog;
        }

        private void initView(View content) {
            // Binding has to come first, because it is what fills mBtnComplete and mBankRecycler
            // for the lines below.
            ButterKnife.bind(this, content);
            mBtnComplete.setOnClickListener(mBtnListener);
            LinearLayoutManager ll = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mBankRecycler.setLayoutManager(ll);
            mBankRecycler.setAdapter(mAdapter);
        }
    }
}
