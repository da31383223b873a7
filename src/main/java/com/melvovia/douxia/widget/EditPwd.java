/*
 * An 18-character cap on password input: a text watcher cuts longer text back to its first 18
 * characters, moves the cursor to the end and shows a toast, then hands each finished edit to an
 * optional listener.
 */
package com.melvovia.douxia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.util.ToastUtils;

public class EditPwd extends AppCompatEditText {

    private AfterTextChangedListener listener;

    public EditPwd(Context context) {
        super(context);
        init();
    }

    public EditPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditPwd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText re-enters this watcher, but the nested call sees exactly 18 characters,
                // so the cut does not repeat. setSelection(18) is needed because replacing the
                // text moves the cursor back to the start.
                if (s.length() > 18) {
                    // 截取前十八位
                    setText(s.subSequence(0, 18));
                    setSelection(18);
                    ToastUtils.show(MsApplication.getInstance().getString(R.string.PWD_point));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional and may be set at any time. It sees each edit,
                // including the one made by the truncation above.
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }


    /**
     * Passing null stops forwarding. Only one listener is kept, so a later call replaces the
     * earlier one.
     */
    public void setListener(AfterTextChangedListener listener) {
        this.listener = listener;
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(Editable s);
    }
}
