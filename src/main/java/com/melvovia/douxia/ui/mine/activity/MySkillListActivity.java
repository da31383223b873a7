/*
 * Shows the current user's skills in a list and, when the certification extra is "1", a header
 * with video and message charge settings. initData fetches the skill list for
 * MsApplication.customerId and always appends one empty SkillInfoBean as the final row. It also
 * builds the header and listens on RxBus for SkillChangeFeeEvent to patch a skill's fee in place.
 * The header's two switches send setChargeSwitch requests of type "video" and "message". Tapping
 * the header opens a price dialog; its validated value is sent by loadVideoPrice and the returned
 * price is shown in the header. Item taps open the edit screen for complete skills and the apply
 * screen otherwise.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ApplySkillListVo;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.SkillChangeFeeEvent;
import com.melvovia.douxia.module.bean.SkillInfoBean;
import com.melvovia.douxia.module.bean.VideoFeeBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.adapter.MySkillAdapter;
import com.melvovia.douxia.ui.mine.event.PhoneAuthEvent;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.ms.baselibrary.widget.dialog.CommonDialog;
import com.ms.baselibrary.widget.switchbtn.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MySkillListActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rcv_list)
    RecyclerView mRcvList;
    private MySkillAdapter skillAdapter;
    /**
     * Backing list shared with the adapter: the fetch fills it, fee events edit it in place, and
     * onItemClick reads it by position.
     */
    private List<SkillInfoBean> skillList;
    /**
     * Video switch from the header; it stays null unless certification is "1".
     */
    private SwitchButton onlineSwitch;
    /**
     * Built on first use and reused on later taps.
     */
    private CommonDialog priceDialog;
    /**
     * Last text entered in the price dialog.
     */
    private String price;
    /**
     * Certification extra from the intent: "1" enables the header, and showPriceDialog also
     * branches on "0", "2" and an empty value.
     */
    private String certification;
    /**
     * Header price label, set first from the videoPrice extra and later from the price the server
     * returns.
     */
    private TextView priceShowView;
    private CommonDialog authDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_list;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.tx_my_skill);
        Intent intent = getIntent();
        boolean videoOpen = intent.getBooleanExtra("videoOpen", false);
        String videoPrice = intent.getStringExtra("videoPrice");
        certification = intent.getStringExtra("certification");
        boolean paperIsCheck = intent.getBooleanExtra("paperIsCheck", false);


        mRcvList.setLayoutManager(new LinearLayoutManager(mActivity));
        skillList = new ArrayList<>();
        skillAdapter = new MySkillAdapter(this, skillList);
        mRcvList.setAdapter(skillAdapter);
        skillAdapter.setOnItemClickListener(this);

        //获取我的技能列表
        addSubscribe((Disposable) mApiService.getMySkillList(MsApplication.customerId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber(mActivity) {
                    @Override
                    public void onNext(Object o) {
                        onResponse((HttpResponse<ApplySkillListVo>) o);
                    }

                    public void onResponse(HttpResponse<ApplySkillListVo> response) {
                        ApplySkillListVo skillListVo = response.getData();
                        if (skillListVo != null && skillListVo.skillList != null) {
                            List<SkillInfoBean> list = skillListVo.skillList;
                            skillList.addAll(list);
                        }
                        // The empty bean is added even when the response has no data, so the list
                        // always ends with a row that has no skillId and no photo; onItemClick
                        // sends that row to WaitApplyActivity.
                        skillList.add(new SkillInfoBean());
                        skillAdapter.notifyDataSetChanged();
                    }
                }));
        //Header
        setupVideoHeader(videoOpen, videoPrice, paperIsCheck);

        // Fee changes made on other screens arrive here on the main thread. The first skill whose
        // skillId equals the event's id gets the new chargeFees and the list is redrawn. The
        // trailing empty bean is skipped by the null check.
        addSubscribe((Disposable) RxBus.getDefault().toFlowable(SkillChangeFeeEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onFeeChanged((SkillChangeFeeEvent) o);
                    }

                    public void onFeeChanged(SkillChangeFeeEvent skillChangeFeeEvent) {
                        for (int i = 0; i < skillList.size(); i++) {
                            SkillInfoBean skillInfoBean = skillList.get(i);
                            if (skillInfoBean.skillId != null && skillInfoBean.skillId.equals(skillChangeFeeEvent.skillId)) {
                                skillInfoBean.skillJsonInfo.chargeFees = skillChangeFeeEvent.chargeFees;
                                skillAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }));
    }

    /**
     * Adds the header only when certification is "1"; otherwise the screen shows the list alone
     * and the price dialog has no entry point here.
     */
    private void setupVideoHeader(boolean videoOpen, String videoPrice, boolean paperIsCheck) {


        if ("1".equals(certification)) {

            View header = View.inflate(mActivity, R.layout.item_header_video, null);
            skillAdapter.addHeaderView(header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPriceDialog();
                }
            });

            onlineSwitch = header.findViewById(R.id.sbtn_online);
            final TextView statusText = header.findViewById(R.id.tv_status);
            statusText.setText(videoOpen ? R.string.tx_open_server : R.string.tx_close_server);

            priceShowView = header.findViewById(R.id.tv_price_show);
            // Both switches and their status texts are initialised from the extras before any
            // change listener is attached, so the initial state sends no request.
            onlineSwitch.setCheckedNoEvent(videoOpen);
            priceShowView.setText(videoPrice + getString(R.string.txt_fee_min));

            onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The video status text changes as soon as the switch is toggled, before the
                    // server answers, while updateVideoOpen flips the switch back on error.
                    updateVideoOpen(buttonView,isChecked);
                    statusText.setText(isChecked ? R.string.tx_open_server : R.string.tx_close_server);
                }
            });


            //相互关注私信开关
            SwitchButton sbtn_paper = header.findViewById(R.id.sbtn_paper);
            TextView tv_paper_status = header.findViewById(R.id.tv_paper_status);
            // This status text starts from paperIsCheck and, unlike the video status, changes only
            // after the request succeeds.
            tv_paper_status.setText(paperIsCheck ? "收费" : "免费");
            sbtn_paper.setCheckedNoEvent(paperIsCheck);
            sbtn_paper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updatePaperFee(isChecked, tv_paper_status);
                }
            });
        }

    }

    /**
     * Sends "1" or "0" for the checked state with type "message". On success it toasts and
     * relabels the status; on failure it logs and toasts the display message.
     */
    public void updatePaperFee(boolean isChecked, TextView tv_paper_status) {
        //设置相互关注发送私信收费
        addSubscribe((Disposable) mApiService.setChargeSwitch(MsApplication.customerId, isChecked ? "1" : "0", "message")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (isChecked) {
                            ToastUtils.showToast("相互关注私信收费开启");
                            tv_paper_status.setText("收费");
                        } else {
                            tv_paper_status.setText("免费");
                            ToastUtils.showToast("相互关注私信收费关闭");
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils2.error(e.toString());
                        ToastUtils.showToast(e.getDisplayMessage());
                    }

                }));
    }

    /**
     * Sends the same charge-switch call with type "video". On error, the switch is set to the
     * opposite of its current state without firing the listener. Code 10040 is also forwarded on
     * RxBus as a PhoneAuthEvent carrying that code and the display message.
     */
    private void updateVideoOpen(CompoundButton buttonView, boolean isChecked) {
        addSubscribe((Disposable) mApiService.setChargeSwitch(MsApplication.customerId, isChecked ? "1" : "0", "video")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(isChecked ? R.string.tx_open_server : R.string.tx_close_server);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        LogUtils2.error(e.toString());
                        ToastUtils.showToast(e.getDisplayMessage());
                        onlineSwitch.setCheckedNoEvent(!onlineSwitch.isChecked());
                        if (e.getCode() == 10040) {
                            RxBus.getDefault().post(new PhoneAuthEvent(10040, e.getDisplayMessage()));
                        }
                    }

                }));
    }

    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes skillList directly. A row missing either its photo URL or its
        // skillId, such as the trailing empty bean, opens WaitApplyActivity; any other row opens
        // EditSkillInfoActivity with its name and id.
        SkillInfoBean skillInfoBean = skillList.get(position);
        if (TextUtils.isEmpty(skillInfoBean.skillPhotoUrl) || TextUtils.isEmpty(skillInfoBean.skillId)) {
            Intent intent = new Intent(mActivity, WaitApplyActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, EditSkillInfoActivity.class);
            intent.putExtra("skillName", skillInfoBean.skillName);
            intent.putExtra("skillId", skillInfoBean.skillId);
            startActivity(intent);
        }
    }

    /**
     * 设置价格
     */
    private void showPriceDialog() {
        // The dialog is built once, at 80% of the screen width, and later header taps just show it
        // again.
        if (priceDialog == null) {
            priceDialog = new CommonDialog.Builder(mActivity)
                    .setWidthHeight((int) (AppUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_change_price)
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditText edt_price = (EditText) priceDialog.getView(R.id.edt_price);
                            price = edt_price.getText().toString();
                            LogUtils2.error("SkinActivity", "mPrice = " + price);
                            // Empty or non-digit input simply closes the dialog. Digit input must
                            // lie in 50..500 inclusive; otherwise a toast appears and the dialog
                            // stays open, as with 600 or 30.
                            if (!TextUtils.isEmpty(price) && TextUtils.isDigitsOnly(price)) {
                                int priceT = Integer.parseInt(price);
                                if (priceT <= 500 && priceT >= 50) {
                                    // With certification "0", an in-range price is not sent; a
                                    // tips dialog replaces the price dialog.
                                    if ("0".equals(certification)) {
                                        showPriceChangeTips();
                                        priceDialog.dismiss();
                                        return;
                                    }
                                    // A price above 50 needs a certification other than empty or
                                    // "2". With "2", 60 opens the auth dialog while 50 is still
                                    // sent by loadVideoPrice. After a send, the dialog closes at
                                    // the final dismiss.
                                    if (priceT > 50 && (TextUtils.isEmpty(certification) || "2".equals(certification))) {
                                        showToAuthDialog();
                                        priceDialog.dismiss();
                                    } else {
                                        loadVideoPrice(price);
                                    }
                                } else {
                                    ToastUtils.showToast(getString(R.string.tx_hb_input));
                                    return;
                                }
                            }
                            priceDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            priceDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            priceDialog.show();
        }

    }

    private void showPriceChangeTips() {
        DialogUtils.showDialog(mActivity, getString(R.string.tx_authing_price_change_tips), getString(R.string.tx_yes_i_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void showToAuthDialog() {
        if (authDialog == null) {
            // Built once; its OK button opens ApplySkillActivity with skillType 1 and closes the
            // dialog.
            authDialog = new CommonDialog.Builder(mActivity)
                    .setWidthHeight((int) (AppUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_toauth)
                    .setCancelable(true)
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, ApplySkillActivity.class);
                            intent.putExtra("skillType", 1);
                            startActivity(intent);
                            authDialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            authDialog.show();
        }

    }

    /**
     * Sends the price string exactly as entered. On a zero code with data, the header label shows
     * the server's price; a non-zero code toasts the server message; a zero code with null data
     * changes nothing.
     */
    public void loadVideoPrice(String price) {
        addSubscribe((Disposable) mApiService.updateVideoPrice(price)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((HttpResponse<VideoFeeBean>) o);
                    }

                    public void onResponse(HttpResponse<VideoFeeBean> response) {

                        if (response.getCode() == 0) {
                            VideoFeeBean data = response.getData();
                            if (data != null) {
                                priceShowView.setText(data.price + getString(R.string.txt_fee_min));
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                }));
    }
}
