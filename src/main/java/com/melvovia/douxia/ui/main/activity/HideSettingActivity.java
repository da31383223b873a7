/*
 * Shows two switches for notification settings. One turns IM message notifications on or off and
 * stores the choice locally. The other turns a harassment-filter setting on or off on the server,
 * using the customer data cached in MsApplication. Both switches take their first state in
 * initData before their listeners are attached, so loading the screen sends no request and shows
 * no toast.
 */
package com.melvovia.douxia.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerCenterBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.widget.switchbtn.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.ImPreferences;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

public class HideSettingActivity extends SimpleActivity {


    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sbtn_msg_tip)
    public SwitchButton mSbtnMsgTip;
    @BindView(R.id.sbtn_group_notice)
    public SwitchButton mSbtnGroupNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_setting;
    }


    @Override
    public void initData() {
        // Reads the stored IM notification toggle; setting the switch here comes before its
        // listener is registered, so it does not re-save or toast.
        final boolean msgTip = ImPreferences.getNotificationToggle();
        mSbtnMsgTip.setChecked(msgTip);

        // The cached customer profile holds the harassment switch as "1" for on; without a cached
        // profile the switch is hidden, because its listener writes into that object.
        final CustomerCenterBean data = MsApplication.customerCenterBean;
        if (data != null) {
            mSbtnGroupNotice.setChecked("1".equals(data.harassSwitchStatus));
        } else {
            mSbtnGroupNotice.setVisibility(View.GONE);
        }
        mTvTitle.setText("防骚扰设置");

        // Updates the cache first, "1" for on and "2" for off, then sends "OPEN" or "OFF". A
        // failed request or a non-zero response code restores both the cache and the switch.
        // setCheckedNoEvent is used so that the restore does not fire this listener again and
        // start a second request.
        mSbtnGroupNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //自己修改自己的配置
            MsApplication.customerCenterBean.harassSwitchStatus = isChecked ? "1" : "2";

            addSubscribe(this.mDataManager.setHarassSwitch ( isChecked ? "OPEN" : "OFF")
                    .compose ( RxSchedulers.applySchedulers () )
                    .subscribeWith ( new ApiSubscriber<HttpResponse<Object>> (mActivity) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError ( e );
                            MsApplication.customerCenterBean.harassSwitchStatus = isChecked ? "2" : "1";
                            mSbtnGroupNotice.setCheckedNoEvent ( !isChecked );

                        }

                        @Override
                        public void onNext(HttpResponse<Object> response) {
                            if (response.getCode () == 0) {
                                ToastUtils.show ( isChecked ? "已开启" : "已关闭" );
                            } else {
                                // A non-zero code reverts the switch and the cache, without
                                // sending another request.
                                MsApplication.customerCenterBean.harassSwitchStatus = isChecked ? "2" : "1";
                                mSbtnGroupNotice.setCheckedNoEvent ( !isChecked );
                            }

                        }
                    } ) );
        });

        // Toggling applies the choice to the IM client, saves both the notification and ring
        // toggles, and sets the stored status-bar config's ring flag to the same value before
        // pushing that config back to the IM client.
        mSbtnMsgTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ToastUtils.show(isChecked ? "已开启" : "已关闭");
            NIMClient.toggleNotification(isChecked);
            ImPreferences.saveNotificationToggle(isChecked);
            //修改状态栏通知栏提醒
            ImPreferences.saveRingToggle(isChecked);
            StatusBarNotificationConfig config = ImPreferences.getStatusConfig();
            config.ring = isChecked;
            ImPreferences.saveStatusConfig(config);
            NIMClient.updateStatusBarNotificationConfig(config);
        });

    }

    @OnClick(R.id.iv_return)
    public void onClick() {

        finish();
    }
}
