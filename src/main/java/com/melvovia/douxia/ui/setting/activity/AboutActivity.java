/*
 * Shows the installed version name and, on request, asks the server for an upgrade and offers to
 * download it. The package info is read twice: versionName for the label in initView, and
 * versionCode for the comparison when the check returns. The views and mApiService are filled in
 * by AboutActivityUnbinder and AboutInjector; injectDependencies hands this activity to the
 * component so that the injector runs.
 */
package com.melvovia.douxia.ui.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.UpdateBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.service.UpdateService;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

/**
 * 关于: the app's version, and a check for a newer one (app/v2/upgrade) that offers to download
 * it (UpdateService).
 */
public class AboutActivity extends SimpleActivity {

    public TextView mTvTitle;
    public TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关于");
        PackageInfo info = packageInfo();
        // With no package info, or no version name, the label shows just its prefix.
        mTvVersion.setText("当前版本 V" + (info == null || info.versionName == null ? "" : info.versionName));
    }

    /**
     * Returns null when the package manager cannot find this package; both callers treat null as
     * having no version.
     */
    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onCheckUpdateClicked() {
        addSubscribe(mApiService.getVersionUpgrade()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<UpdateBean>(mActivity, true, true) {
                    @Override
                    public void onNext(final UpdateBean update) {
                        PackageInfo info = packageInfo();
                        // With no package info the installed code counts as 0, so any positive
                        // server code is newer.
                        int versionCode = info == null ? 0 : info.versionCode;
                        // An update is offered only when the flag is set, the apk url is present
                        // and the server's versionCode is strictly greater. Example: installed 12
                        // and server 12 gives the "latest" toast; server 13 gives the dialog.
                        if (update == null || !update.updateFlag || TextUtils.isEmpty(update.apkUrl)
                                || update.versionCode <= versionCode) {
                            ToastUtils.showToast("已是最新版本");
                            return;
                        }
                        // The dialog shows the new version name on the first line and the update
                        // log below it.
                        DialogUtils.showDialog(mActivity, "发现新版本 " + update.appver + "\n" + update.updateLog,
                                "立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The download runs in UpdateService, which gets the apk
                                        // url under the "url" extra. The dialog is dismissed
                                        // before the service starts.
                                        Intent intent = new Intent(mActivity, UpdateService.class);
                                        intent.putExtra("url", update.apkUrl);
                                        startService(intent);
                                        ToastUtils.showToast("正在下载新版本");
                                    }
                                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }));
    }

    public void onViewClicked() {
        finish();
    }
}
