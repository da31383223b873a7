/*
 * Lets the user edit a nickname. initView sets the title, the save and back buttons, the prefilled
 * name and the tip. save checks the trimmed text and, only if it passes, ends the screen with
 * RESULT_OK and the name. Nothing here sends the name to a server. Back finishes without setting a
 * result, so the caller gets the default cancelled result and no data.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;

/**
 * Edits the nickname. The new name comes back to the caller's onActivityResult under "nickname";
 * an empty name is refused. The server's nickname copy, when loaded, is shown as the tip.
 */
public class NickNameActivity extends SimpleActivity {

    /** The longest nickname the field takes. */
    public static final int MAX_LENGTH = 10;

    /**
     * Set in initView and read when save is tapped.
     */
    private EditText mEdtNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_edit_nickname);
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
        mEdtNickname = findViewById(R.id.edt_nickname);
        TextView tips = findViewById(R.id.tv_nickname_tips);
        CustomerInfoBean info = MsApplication.customerInfoBean;
        // The tip keeps its layout text when there is no cached customer info or its copy is
        // empty.
        if (info != null && !TextUtils.isEmpty(info.nicknameCopyWriting)) {
            tips.setText(info.nicknameCopyWriting);
        }
        if (info != null && !TextUtils.isEmpty(info.nickName)) {
            mEdtNickname.setText(info.nickName);
            // Moves the cursor after the prefilled name, so typing appends to it.
            mEdtNickname.setSelection(mEdtNickname.length());
        }
    }

    private void save() {
        // Trimming first makes a name of only spaces count as empty, and the length is measured
        // without outer spaces; for example " Tom " is saved as "Tom".
        String nickname = mEdtNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(getString(R.string.mine_input_nickname));
            return;
        }
        // length counts UTF-16 chars, so ten Chinese characters fit, while a character outside the
        // basic plane takes two of the ten.
        if (nickname.length() > MAX_LENGTH) {
            // The limit is passed as the format argument of the message, so the text always shows
            // the value being checked.
            ToastUtils.show(getString(R.string.mine_nickname_too_long, MAX_LENGTH));
            return;
        }
        Intent data = new Intent();
        data.putExtra("nickname", nickname);
        setResult(RESULT_OK, data);
        finish();
    }
}
