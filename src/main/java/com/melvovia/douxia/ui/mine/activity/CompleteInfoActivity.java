/*
 * Collects a nickname, a sex and a birthday for the signed-in customer and saves them with two
 * requests in a row. initData fetches the initial customer info, prefills fields that are still
 * empty and keeps the bean so submit can send its city and head image back. pickBirthday writes
 * the birthday text. submit validates the form and sends the profile update, whose success runs
 * saveSex; that request's success stores the sex locally and replaces the task with MainActivity.
 * Nothing is stored locally unless both requests succeed.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerInfoUpdateDto;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.InitCustomerInfoBean;
import com.melvovia.douxia.module.bean.UpdateUserInfo;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.util.TextTool;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A new account's first profile: nickname, sex and birthday, prefilled from
 * customer/v3/initCustomerInfo, saved through customer/v3/updateCustomerInfo (and the sex through
 * customer/updateInfo); then on to the main screen.
 */
public class CompleteInfoActivity extends SimpleActivity implements View.OnClickListener {

    /**
     * The codes sent as the sex value and passed to MsApplication.saveSex; rb_male maps to "1" and
     * rb_female to "2".
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";

    @Inject
    RealmHelper realmHelper;

    private EditText mEdtNickname;
    private RadioGroup mRgSex;
    private TextView mTvBirthday;
    /**
     * The init response, or null until it arrives or if it came back null; submit reads its city
     * and headUrl.
     */
    private InitCustomerInfoBean initInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.complete_info);
        mEdtNickname = findViewById(R.id.edt_nickname);
        mRgSex = findViewById(R.id.rg_sex);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mTvBirthday.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // handleResult turns the HttpResponse<InitCustomerInfoBean> stream into one of the bean
        // itself, as its type arguments show.
        addSubscribe(apiService.getInitCustomerInfo()
                .compose(RxSchedulers.<HttpResponse<InitCustomerInfoBean>>ioMain())
                .compose(RxSchedulers.<InitCustomerInfoBean>handleResult())
                .subscribeWith(new ApiSubscriber<InitCustomerInfoBean>() {
                    @Override
                    public void onNext(InitCustomerInfoBean bean) {
                        if (bean == null) {
                            return;
                        }
                        initInfo = bean;
                        // Fills a field only while it is still empty, so a nickname typed or a
                        // birthday picked before the response arrives is kept.
                        if (!TextUtils.isEmpty(bean.nickName) && mEdtNickname.length() == 0) {
                            mEdtNickname.setText(bean.nickName);
                        }
                        if (!TextUtils.isEmpty(bean.birthday) && mTvBirthday.length() == 0) {
                            // The server's birthday goes through TextTool.formatDate with the
                            // pattern yyyy-MM-dd, the same pattern the picker writes.
                            mTvBirthday.setText(TextTool.formatDate(bean.birthday, "yyyy-MM-dd"));
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_birthday:
                pickBirthday();
                break;
            case R.id.btn_next:
                submit();
                break;
            default:
                break;
        }
    }

    private void pickBirthday() {
        // The picker opens on today's day and month, twenty years back: on a given day of year Y
        // it starts at that day of year Y-20.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -20);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1, so month index 2 and day 5 in
                // year Y give "Y-03-05". Locale.US keeps the digits ASCII whatever the device
                // locale.
                mTvBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        // Trimmed, so a nickname of spaces only counts as empty.
        String nickName = mEdtNickname.getText().toString().trim();
        String birthday = mTvBirthday.getText().toString().trim();
        int checked = mRgSex.getCheckedRadioButtonId();
        // The checks run nickname, then sex, then birthday; only the first that fails shows its
        // toast, and nothing is sent.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(getString(R.string.input_nickname));
            return;
        }
        // getCheckedRadioButtonId gives -1 when nothing is checked, which fails this test.
        if (checked != R.id.rb_male && checked != R.id.rb_female) {
            ToastUtils.show(getString(R.string.choose_sex));
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show(getString(R.string.choose_birthday));
            return;
        }
        // Final so the callback can hand it to saveSex after the update returns.
        final String sex = checked == R.id.rb_male ? SEX_MALE : SEX_FEMALE;
        // Sends back the city and head image from the init response, or null for both if that
        // response has not arrived or was null.
        String city = initInfo == null ? null : initInfo.city;
        String headUrl = initInfo == null ? null : initInfo.headUrl;
        addSubscribe(apiService.updateCustomerInfo(new CustomerInfoUpdateDto(birthday, null, city, headUrl, nickName, null))
                .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>ioMain())
                .compose(RxSchedulers.<UpdateUserInfo>handleResult())
                .subscribeWith(new ApiSubscriber<UpdateUserInfo>(this, true, true) {
                    @Override
                    public void onNext(UpdateUserInfo result) {
                        // The sex goes out in a second request only after the profile update
                        // succeeds; if the update fails, saveSex never runs.
                        saveSex(sex);
                    }
                }));
    }

    private void saveSex(final String sex) {
        // Sends the field name "sex" with its code for the customer MsApplication.customerId.
        addSubscribe(apiService.getUpdateUserInfo(MsApplication.customerId, "sex", sex)
                .compose(RxSchedulers.<HttpResponse<UpdateUserInfo>>ioMain())
                .compose(RxSchedulers.<UpdateUserInfo>handleResult())
                .subscribeWith(new ApiSubscriber<UpdateUserInfo>(this, true, true) {
                    @Override
                    public void onNext(UpdateUserInfo result) {
                        // The local copy of the sex changes only once the server has accepted it.
                        MsApplication.saveSex(sex);
                        Intent intent = new Intent(CompleteInfoActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so
                        // Back from MainActivity does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }));
    }
}
