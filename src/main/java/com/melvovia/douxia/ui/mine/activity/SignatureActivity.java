/*
 * Lets the user edit a personal signature and returns it to the caller. initView sets up the title
 * bar and shows the server-supplied hint from the cached CustomerInfoBean when there is one. It
 * then prefills the field with the content extra, and a text watcher keeps a live count against
 * MAX_LENGTH. save trims the text, checks it and returns it with RESULT_OK.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;

/**
 * Edits the personal signature, starting from the "content" extra. The new text comes back to the
 * caller's onActivityResult under "signature"; an empty signature is refused.
 */
public class SignatureActivity extends SimpleActivity {

    /** The longest signature the field takes. */
    public static final int MAX_LENGTH = 30;

    /**
     * Looked up in initView, before showCount first runs.
     */
    private EditText mEdtSignature;
    private TextView mTvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_edit_signature);
        TextView right = findViewById(R.id.tv_right);
        right.setText(R.string.save);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdtSignature = findViewById(R.id.edt_signature);
        mTvCount = findViewById(R.id.tv_count);
        TextView tips = findViewById(R.id.tv_signature_tips);
        CustomerInfoBean info = MsApplication.customerInfoBean;
        // The layout's own tip text stays when no customer info is cached or its copy is empty.
        if (info != null && !TextUtils.isEmpty(info.signatureCopyWriting)) {
            tips.setText(info.signatureCopyWriting);
        }
        mEdtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, including the prefill below.
                showCount();
            }
        });
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            mEdtSignature.setText(content);
            // Moves the cursor to the end of the prefilled text.
            mEdtSignature.setSelection(mEdtSignature.length());
        }
        // Needed for an empty start, where no edit fires the watcher; the counter then reads 0/30.
        showCount();
    }

    private void showCount() {
        // Counts raw characters, spaces included, so "  hi " shows 5/30 even though save would
        // keep only hi.
        mTvCount.setText(mEdtSignature.length() + "/" + MAX_LENGTH);
    }

    private void save() {
        // Surrounding spaces are dropped before the checks, so text made only of spaces counts as
        // empty.
        String signature = mEdtSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            ToastUtils.show(getString(R.string.mine_input_signature));
            return;
        }
        // Trimmed text longer than 30 characters is refused, with the limit in the message.
        if (signature.length() > MAX_LENGTH) {
            ToastUtils.show(getString(R.string.mine_signature_too_long, MAX_LENGTH));
            return;
        }
        Intent data = new Intent();
        data.putExtra("signature", signature);
        // The caller reads the text under the signature key; leaving through the back arrow sets
        // no result, so the caller gets RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }
}
