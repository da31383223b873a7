/*
 * Shows a dialog-styled screen whose title and message come from the "title" and "content" extras,
 * normally set through start. Its positive button opens VerifiedActivity and then finishes this
 * screen, so it does not remain beneath the verification screen.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;

public class VerityDialogActivity extends SimpleActivity {

    @BindView(R.id.dialog_title)
    public TextView mDialogTitle;
    @BindView(R.id.dialog_message)
    public TextView mDialogMessage;
    @BindView(R.id.dialog_positive)
    public Button mDialogPositive;
    @BindView(R.id.dialog_llyt_btn)
    public LinearLayout mDialogLlytBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verity_dialog;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra yields null, and setText(null) leaves that text view empty.
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        mDialogTitle.setText(title);
        mDialogMessage.setText(content);
    }

    @OnClick(R.id.dialog_positive)
    public void onMDialogPositiveClicked() {
        startActivity(new Intent(mContext, VerifiedActivity.class));
        finish();
    }

    /**
     * Static entry point that stores title and content under the same keys initView reads, then
     * starts the screen from the given context.
     */
    public static void start(Context context,String title,String content){
        Intent intent = new Intent(context, VerityDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);

    }
}
