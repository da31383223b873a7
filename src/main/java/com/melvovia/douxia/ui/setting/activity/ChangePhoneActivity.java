/*
 * Shows the bound phone from the "phone" extra, masked by maskPhone, and forwards that phone to
 * VerificationPhoneActivity for a result. When that flow returns RESULT_OK, this screen passes
 * RESULT_OK on and closes, so its caller sees one result for the whole change.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.ui.base.SimpleActivity;

import javax.inject.Inject;

/**
 * 更换手机号: shows the bound phone (the "phone" extra, partly hidden). Changing it first verifies
 * that phone (VerificationPhoneActivity), which then binds the new one.
 */
public class ChangePhoneActivity extends SimpleActivity {

    public static final int REQUEST_VERIFY = 3001;

    @Inject
    RealmHelper realmHelper;

    public TextView mTvTitle;
    public TextView mTvPhone;
    public Button mBtnChange;

    private String phone;

    /** The phone with its middle four digits hidden, as it is shown. */
    static String maskPhone(String phone) {
        // Null gives an empty string, and a phone shorter than 11 characters is shown whole. For
        // example "12345678901" becomes "123****8901", keeping characters 0 to 2 and 7 onwards.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        mTvTitle.setText("更换手机号");
        mTvPhone.setText("当前绑定手机号：" + maskPhone(phone));
    }

    public void onChangeClicked() {
        Intent intent = new Intent(mActivity, VerificationPhoneActivity.class);
        // The unmasked phone is passed on, not the displayed text.
        intent.putExtra("phone", phone);
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled verification, leaves this screen open.
        if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
