/*
 * Shows and handles the settings screen. initView takes the phone from the cached user info so it
 * shows at once, then loadPhone asks the server and redraws it. The phone row opens binding when
 * no phone is known and changing otherwise, and a RESULT_OK on REQUEST_PHONE reloads the phone.
 * The two switches save their state to ImPreferences and push it to NIMClient. Logout asks for
 * confirmation, then ends the IM session, the player and the login, and starts LoginActivity in a
 * fresh task.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.FindCusResultBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ImPreferences;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.switchbtn.SwitchButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import javax.inject.Inject;

/**
 * 设置: the phone (bind, or change when one is bound), the black list, the remark list, teen
 * protection, the message notification and sound switches, about, and logging out (back to the
 * login screen).
 */
public class SettingActivity extends SimpleActivity {

    /**
     * One request code serves both the bind screen and the change screen, and onActivityResult
     * treats them alike.
     */
    public static final int REQUEST_PHONE = 5001;

    /**
     * Set by SettingInjector.injectMembers.
     */
    @Inject
    RealmHelper realmHelper;

    /**
     * These views are set by SettingActivityUnbinder and set back to null by its unbind.
     */
    public TextView mTvTitle;
    public TextView mTvPhoneState;
    public SwitchButton mSwitchNotification;
    public SwitchButton mSwitchRing;
    public Button mBtnLogout;

    /** The bound phone, empty when none is. */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("设置");
        // Either the user info or its phone may be null. In that case phone stays empty and shows
        // as unbound until loadPhone answers.
        if (MsApplication.userInfo != null && MsApplication.userInfo.phoneNum != null) {
            phone = MsApplication.userInfo.phoneNum;
        }
        // The cached number is shown first, and loadPhone replaces it when the server answers.
        showPhone();
        loadPhone();
        // The stored state is applied before the listener is attached, so restoring it neither
        // saves it again nor calls NIMClient.
        mSwitchNotification.setChecked(ImPreferences.getNotificationToggle());
        mSwitchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle is saved so the next opening shows it, and it is applied to NIMClient
                // at once.
                ImPreferences.saveNotificationToggle(isChecked);
                NIMClient.toggleNotification(isChecked);
            }
        });
        mSwitchRing.setChecked(ImPreferences.getRingToggle());
        mSwitchRing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImPreferences.saveRingToggle(isChecked);
                // The ring flag lives inside the full status bar config. The stored config is
                // read, only ring is changed, and the whole config is saved and handed to
                // NIMClient.
                StatusBarNotificationConfig config = ImPreferences.getStatusConfig();
                config.ring = isChecked;
                ImPreferences.saveStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
            }
        });
    }

    /** Reads the bound phone from the user's info (customer/v3/findCustomerInfo). */
    private void loadPhone() {
        addSubscribe(mApiService.findCustomerInfo(MsApplication.customerId)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<FindCusResultBean>() {
                    @Override
                    public void onNext(FindCusResultBean result) {
                        // A null result or a null customerInfo leaves the shown phone as it was. A
                        // null phoneNum becomes "", which shows as 未绑定.
                        if (result != null && result.customerInfo != null) {
                            phone = result.customerInfo.phoneNum == null ? "" : result.customerInfo.phoneNum;
                            showPhone();
                        }
                    }
                }));
    }

    private void showPhone() {
        // Example: an empty phone shows 未绑定, and any other number shows as
        // ChangePhoneActivity.maskPhone(phone).
        mTvPhoneState.setText(TextUtils.isEmpty(phone) ? "未绑定" : ChangePhoneActivity.maskPhone(phone));
    }

    public void onPhoneClicked() {
        // With no phone the row goes to binding. With a phone it goes to ChangePhoneActivity,
        // carrying the number in the "phone" extra.
        if (TextUtils.isEmpty(phone)) {
            startActivityForResult(new Intent(mActivity, BindPhoneNumActivity.class), REQUEST_PHONE);
        } else {
            Intent intent = new Intent(mActivity, ChangePhoneActivity.class);
            intent.putExtra("phone", phone);
            startActivityForResult(intent, REQUEST_PHONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from either phone screen refreshes the number; a cancel keeps the one
        // shown.
        if (requestCode == REQUEST_PHONE && resultCode == RESULT_OK) {
            loadPhone();
        }
    }

    public void onBlacklistClicked() {
        startActivity(new Intent(mActivity, BlacklistActivity.class));
    }

    public void onMarkListClicked() {
        startActivity(new Intent(mActivity, MarkListActivity.class));
    }

    public void onTeenClicked() {
        startActivity(new Intent(mActivity, TeenProtectActivity.class));
    }

    public void onAboutClicked() {
        startActivity(new Intent(mActivity, AboutActivity.class));
    }

    public void onLogoutClicked() {
        // Both buttons dismiss the dialog, and only OK goes on to logout.
        DialogUtils.showDialog(mActivity, "确定退出登录吗？", getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /** Ends the IM session and the stored login, then shows the login screen alone. */
    private void logout() {
        // The IM session ends first, then the player stops if one exists, then the login is
        // cleared, all before the login screen opens.
        NimUIKit.logout();
        if (MsApplication.getPlayerService() != null) {
            MsApplication.getPlayerService().stop();
        }
        MsApplication.clearLogin();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from the
        // login screen cannot return to settings or to anything below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Bound to the back arrow (iv_return) by SettingActivityUnbinder.
     */
    public void onViewClicked() {
        finish();
    }
}
