/*
 * Fills the form from the cached MsApplication.userInfo. On save it checks the inputs and sends
 * them, with the cached photo, through the API service, composed with RxSchedulers.ioMain and
 * handleResult. Only a successful result shows the saved toast and closes the screen. Failures are
 * left to ApiSubscriber's default handling, so the form stays open for another try.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.TextTool;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One's own voice card: nickname, job and birthday (yyyy-MM-dd), saved with the profile photo to
 * voice/customer/ordinary/set/info.
 */
public class AudioChatInfoActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_audio_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_audio_job)
    EditText mEtJob;
    @BindView(R.id.et_audio_birthday)
    EditText mEtBirthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_chat_info;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_audio_info_title);
        // With no cached user info, the fields simply stay empty.
        if (MsApplication.userInfo != null) {
            mEtNickname.setText(MsApplication.userInfo.nickName);
            mEtJob.setText(MsApplication.userInfo.job);
            // The date is formatted with the same yyyy-MM-dd pattern that save() checks.
            mEtBirthday.setText(TextTool.formatDate(MsApplication.userInfo.birthday, "yyyy-MM-dd"));
        }
    }

    @OnClick({R.id.iv_return, R.id.btn_audio_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        } else if (view.getId() == R.id.btn_audio_save) {
            save();
        }
    }

    /** Saves the card; a nickname is required and a birthday, when given, must be yyyy-MM-dd. */
    private void save() {
        String nickname = mEtNickname.getText().toString().trim();
        String job = mEtJob.getText().toString().trim();
        String birthday = mEtBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(this, getString(R.string.tx_audio_info_need_name));
            return;
        }
        // Only the shape is checked, not the calendar: "1990-13-45" passes and "1990-1-5" fails.
        // An empty birthday skips the check and is sent as an empty string.
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            ToastUtils.show(this, getString(R.string.tx_audio_info_bad_birthday));
            return;
        }
        // Without cached user info, the photo is sent as an empty string.
        String photo = MsApplication.userInfo == null ? "" : MsApplication.userInfo.photo;
        addSubscribe(mApiService.setVoiceOrdinaryInfo(nickname, job, birthday, photo)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(AudioChatInfoActivity.this, getString(R.string.tx_audio_info_saved));
                        finish();
                    }
                }));
    }
}
