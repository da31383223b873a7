/*
 * Runs real-name verification in two stages. loadState fetches the current state, and showState
 * either shows it or opens the form. submit() validates the form, uploads both ID-card photos with
 * a loading dialog, checks each uploaded image, and passes the resulting URLs to sendCertify.
 * sendCertify picks the endpoint from the last loaded state, then calls loadState again so the
 * screen shows the new state. The fields verified, expiredDate, frontPath and backPath carry form
 * and state data between these steps.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.NormalCertify;
import com.melvovia.douxia.module.bean.NormalCertifyRequest;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.bean.RealVerifiedBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.PickerUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.upload.ImageUploader;
import com.melvovia.douxia.widget.framework.picker.DatePicker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Real-name verification. The state comes from realVerified/home: under review and passed only
 * show the state; otherwise (never sent, or refused with its reason) the form is shown: real name,
 * ID card number, the card's expiry date and photos of both sides. Sending uploads the two photos
 * and then posts realVerified/normalCertify, or realVerified/updateNormalCertify after a refusal.
 */
public class VerifiedActivity extends SimpleActivity {

    /**
     * The two request codes must differ: onActivityResult uses them to decide which side of the
     * card a picked image belongs to.
     */
    private static final int REQUEST_ID_CARD_FRONT = 101;
    private static final int REQUEST_ID_CARD_BACK = 102;

    /** 18 characters (17 digits then a digit or X) or the old 15 digits. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[0-9Xx]|\\d{15})$");

    private TextView mTvStatus;
    private TextView mTvTips;
    private LinearLayout mLayoutForm;
    private EditText mEdtRealName;
    private EditText mEdtIdCard;
    private TextView mTvExpiredDate;
    private ImageView mIvFront;
    private ImageView mIvBack;
    private Button mBtnSubmit;

    /**
     * The bean from the last load, or null if the server sent none. sendCertify reads it to choose
     * between a first submission and a resubmission.
     */
    private RealVerifiedBean verified;
    /**
     * Starts empty, so submit() refuses to send until a date has been picked.
     */
    private String expiredDate = "";
    /**
     * Local paths of the picked photos. They stay null until onActivityResult receives a path for
     * that side.
     */
    private String frontPath;
    private String backPath;
    /**
     * Shown for the upload only, and dismissed in both the success consumer and the error
     * consumer.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_real_name_title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvStatus = findViewById(R.id.tv_verified_status);
        mTvTips = findViewById(R.id.tv_verified_tips);
        mLayoutForm = findViewById(R.id.layout_verified_form);
        mEdtRealName = findViewById(R.id.edt_real_name);
        mEdtIdCard = findViewById(R.id.edt_id_card);
        mTvExpiredDate = findViewById(R.id.tv_expired_date);
        mIvFront = findViewById(R.id.iv_id_card_front);
        mIvBack = findViewById(R.id.iv_id_card_back);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvExpiredDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mIvFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectActivity.start(VerifiedActivity.this, new ImageSelectActivity.ImageSelectOptions(false, 1), REQUEST_ID_CARD_FRONT);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectActivity.start(VerifiedActivity.this, new ImageSelectActivity.ImageSelectOptions(false, 1), REQUEST_ID_CARD_BACK);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // loadState is also called after a successful send, so the same path redraws the screen
        // with the new state.
        loadState();
    }

    private void loadState() {
        addSubscribe(mDataManager.getRealVerifiedHome()
                .compose(RxSchedulers.<HttpResponse<RealVerifiedBean>>ioMain())
                .compose(RxSchedulers.<RealVerifiedBean>handleResult())
                .subscribeWith(new ApiSubscriber<RealVerifiedBean>(this) {
                    @Override
                    public void onNext(RealVerifiedBean bean) {
                        showState(bean);
                    }
                }));
    }

    private void showState(RealVerifiedBean bean) {
        verified = bean;
        if (bean == null) {
            bean = new RealVerifiedBean();
        }
        // The reminder text is preferred. The home text is used when the reminder is null or
        // empty, and "" is used if both are null.
        String tips = !TextUtils.isEmpty(bean.normalCertificationReminderContentText)
                ? bean.normalCertificationReminderContentText : bean.homeContentText;
        mTvTips.setText(tips == null ? "" : tips);
        // A checkStatus that matches none of the three constants takes the last branch and shows
        // the form as never sent.
        if (RealVerifiedBean.STATUS_ING.equals(bean.checkStatus)) {
            mTvStatus.setText(R.string.mine_verified_checking);
            mLayoutForm.setVisibility(View.GONE);
        } else if (RealVerifiedBean.STATUS_PASS.equals(bean.checkStatus)) {
            mTvStatus.setText(R.string.mine_verified_pass);
            mLayoutForm.setVisibility(View.GONE);
        } else if (RealVerifiedBean.STATUS_FAILED.equals(bean.checkStatus)) {
            // A missing reason is formatted as "", so the refused text still shows, just without a
            // reason.
            String reason = TextUtils.isEmpty(bean.checkResultMsg) ? "" : bean.checkResultMsg;
            mTvStatus.setText(getString(R.string.mine_verified_failed, reason));
            mLayoutForm.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setText(R.string.mine_verified_none);
            mLayoutForm.setVisibility(View.VISIBLE);
        }
    }

    private void showDatePicker() {
        DatePicker picker = PickerUtils.createDatePicker(this);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three parts are joined with "-" exactly as the picker passes them; no
                // padding is added here.
                expiredDate = year + "-" + month + "-" + day;
                mTvExpiredDate.setText(expiredDate);
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data or an empty path, leaves the earlier photo
        // and path in place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Any other request code is ignored, so results meant for the superclass do not touch the
        // photos.
        if (requestCode == REQUEST_ID_CARD_FRONT) {
            frontPath = path;
            ImageLoader.load(this, path, mIvFront);
        } else if (requestCode == REQUEST_ID_CARD_BACK) {
            backPath = path;
            ImageLoader.load(this, path, mIvBack);
        }
    }

    /**
     * Checks the form in order (name, ID number, expiry, front photo, back photo) and reports the
     * first gap; then uploads the photos.
     */
    private void submit() {
        // Both values are trimmed, so a name made only of spaces counts as empty, and spaces
        // around the ID number do not fail the pattern.
        final String realName = mEdtRealName.getText().toString().trim();
        final String idCard = mEdtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(getString(R.string.mine_input_real_name));
            return;
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            ToastUtils.show(getString(R.string.mine_input_id_card));
            return;
        }
        if (TextUtils.isEmpty(expiredDate)) {
            ToastUtils.show(getString(R.string.mine_choose_expired_date));
            return;
        }
        // One message covers both photos; neither is uploaded until both are chosen.
        if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
            ToastUtils.show(getString(R.string.mine_choose_id_card_photo));
            return;
        }
        // Each upload is tagged with its side, so the results are matched by upLoadType later and
        // not by their order in the list.
        List<OssUploadBean> uploads = new ArrayList<>();
        uploads.add(new OssUploadBean(frontPath, OssUploadBean.TYPE_USER_IDCARD_POS));
        uploads.add(new OssUploadBean(backPath, OssUploadBean.TYPE_USER_IDCARD_NES));
        loadingDialog = DialogUtils.showLoadingDialog(this, getString(R.string.mine_uploading), false);
        addSubscribe(new ImageUploader().uploadImages(uploads, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMImageInfoBean>>() {
                    @Override
                    public void accept(List<IMImageInfoBean> images) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        String frontUrl = null;
                        String backUrl = null;
                        // A single bad image cancels the whole submission. For example, if the
                        // front carries a qrCode and the back is fine, only the QR toast appears
                        // and nothing is sent.
                        for (IMImageInfoBean image : images) {
                            if (!TextUtils.isEmpty(image.qrCode)) {
                                ToastUtils.show(getString(R.string.contain_qr_code));
                                return;
                            }
                            // An image counts as usable only with a non-empty imageUrl and isCheck
                            // equal to 1.
                            if (TextUtils.isEmpty(image.imageUrl) || image.isCheck != 1) {
                                ToastUtils.show(getString(R.string.mine_upload_failed));
                                return;
                            }
                            if (image.upLoadType == OssUploadBean.TYPE_USER_IDCARD_POS) {
                                frontUrl = image.imageUrl;
                            } else if (image.upLoadType == OssUploadBean.TYPE_USER_IDCARD_NES) {
                                backUrl = image.imageUrl;
                            }
                        }
                        // This catches a result list that lacks one of the two sides, for example
                        // an empty list.
                        if (frontUrl == null || backUrl == null) {
                            ToastUtils.show(getString(R.string.mine_upload_failed));
                            return;
                        }
                        // The constructor takes idCard, expiredDate, backUrl, frontUrl and
                        // realName in that order; the two URLs must not be swapped.
                        sendCertify(new NormalCertifyRequest(idCard, expiredDate, backUrl, frontUrl, realName));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogUtils.dismissDialog(loadingDialog);
                        // The error path shows the throwable's message; the form keeps its values,
                        // so the user can send again.
                        ToastUtils.show(throwable.getMessage());
                    }
                }));
    }

    private void sendCertify(NormalCertifyRequest request) {
        // A refusal is recognised only from the last loaded state. A null state, or any other
        // status, uses normalCertify.
        boolean refused = verified != null && RealVerifiedBean.STATUS_FAILED.equals(verified.checkStatus);
        Flowable<HttpResponse<NormalCertify>> call = refused
                ? mDataManager.updateNormalCertify(request) : mDataManager.normalCertify(request);
        addSubscribe(call
                .compose(RxSchedulers.<HttpResponse<NormalCertify>>ioMain())
                .compose(RxSchedulers.<NormalCertify>handleResult())
                .subscribeWith(new ApiSubscriber<NormalCertify>(this) {
                    @Override
                    public void onNext(NormalCertify result) {
                        // The form is not cleared; loadState hides it once the new state comes
                        // back as under review or passed.
                        ToastUtils.show(getString(R.string.mine_verified_sent));
                        loadState();
                    }
                }));
    }
}
