/*
 * Offers two call types, goddess or normal, and shows a per-minute price for each, loaded from
 * getBegCallHome. Tapping the bottom container, at most once every two seconds, requests camera
 * and audio permissions. Once they are granted, startFlashMeet asks the endpoint that matches
 * isGodGirl for a beg call and opens FlashMeetActivity with the returned call number and head
 * URLs. isGodGirl is set only through selectGirlType and starts as true in initData. Every Rx
 * subscription is passed to addDisposable.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.BegCallBean;
import com.melvovia.douxia.module.bean.BegCallHomeBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.video.activity.FlashMeetActivity;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.module.http.exception.RetryWithDelay;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MaleMeetFragment extends SimpleFragment {
    @BindView(R.id.iv_ani)
    public ImageView mIvAni;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_god_price)
    public TextView mTvGodPrice;
    @BindView(R.id.tv_god_girl)
    public TextView mTvGodGirl;
    @BindView(R.id.ll_god_girl)
    public LinearLayout mLlGodGirl;
    @BindView(R.id.tv_normal_price)
    public TextView mTvNormalPrice;
    @BindView(R.id.tv_normal_girl)
    public TextView mTvNormalGirl;
    @BindView(R.id.ll_normal_girl)
    public LinearLayout mLlNormalGirl;
    @BindView(R.id.rl_bottom_container)
    public RelativeLayout mRlBottomContainer;

    /**
     * Selected call type; it picks the endpoint in startFlashMeet.
     */
    private boolean isGodGirl;
    private boolean isBusy;

    /**
     * Each price is shown as the server number followed by the per-minute suffix string. A nonzero
     * code or missing data shows the server message and leaves the previous texts in place.
     */
    private void loadPrices() {
        Disposable disposable = apiService.getBegCallHome()
                .compose(RxSchedulers.ioToMain())
                .retryWhen(new RetryWithDelay(3, 800))
                .subscribeWith(new ApiSubscriber<HttpResponse<BegCallHomeBean>>() {
                    @Override
                    public void onNext(HttpResponse<BegCallHomeBean> response) {
                        BegCallHomeBean begCallHomeBean = response.getData();
                        if (response.getCode() == 0 && begCallHomeBean != null) {
                            mTvNormalPrice.setText(begCallHomeBean.anchorPrice + getString(R.string.txt_fee_min));
                            mTvGodPrice.setText(begCallHomeBean.goddessPrice + getString(R.string.txt_fee_min));
                        } else {
                            ToastUtils.show(response.getMessage());

                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Goddess views get the flag and normal views its inverse, so exactly one group is marked
     * selected at a time.
     */
    private void selectGirlType(boolean isGodGirl) {
        this.isGodGirl = isGodGirl;
        mLlGodGirl.setSelected(isGodGirl);
        mTvGodPrice.setSelected(isGodGirl);
        mTvGodGirl.setSelected(isGodGirl);
        mTvNormalGirl.setSelected(!isGodGirl);
        mTvNormalPrice.setSelected(!isGodGirl);
        mLlNormalGirl.setSelected(!isGodGirl);
    }

    @Override
    public void initData() {
        // The goddess type is the default selection before any tap.
        selectGirlType(true);
        ImageLoader.loadGif(mActivity, R.drawable.ic_falsh_meet_gif, mIvAni);
        ImageLoader.loadImage(mActivity, R.drawable.ic_flash_meet_bg, mIvBg);
        loadPrices();
    }

    public void requestPermissions(RxPermissions rxPermissions) {
        // RxPermissions emits true only when both camera and record-audio are granted; a single
        // denial cancels the call with a toast.
        Disposable disposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            ToastUtils.show("请开启视频相关权限!");
                            return;
                        }
                        startFlashMeet();
                    }
                });
        addDisposable(disposable);
    }

    @OnClick({R.id.ll_god_girl, R.id.ll_normal_girl, R.id.rl_bottom_container})
    public void onClick(View view) {
        // An empty normal price means the prices never loaded, so any tap in this fragment retries
        // loading them first.
        if (TextUtils.isEmpty(mTvNormalPrice.getText().toString())) {
            loadPrices();
        }
        switch (view.getId()) {
            case R.id.ll_god_girl:
                selectGirlType(true);
                break;
            case R.id.ll_normal_girl:
                selectGirlType(false);
                break;
            case R.id.rl_bottom_container:
                // 防止重复点击
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long delTime = elapsedRealtime - lastClickTime;
                // The time is recorded before the permission result arrives, so even a denied
                // request blocks taps for two seconds. Example: lastClickTime 5000 and a tap at
                // 6500 gives 1500, which is ignored; a tap at 7100 gives 2100 and proceeds.
                if (delTime > 2000) {
                    lastClickTime = elapsedRealtime;
                    RxPermissions rxPermissions = new RxPermissions(MaleMeetFragment.this.getActivity());
                    requestPermissions(rxPermissions);
                }
                break;
        }

    }

    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first tap passes the two-second
     * check.
     */
    private long lastClickTime;

    /**
     * 开始视频交友
     */
    private void startFlashMeet() {
        // Both branches differ only in the endpoint; neither retries on failure, unlike
        // loadPrices.
        if (isGodGirl) {
            Disposable disposable = apiService
                    .getGoddessBegCall()
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ApiSubscriber<HttpResponse<BegCallBean>>() {
                        @Override
                        public void onNext(HttpResponse<BegCallBean> response) {
                            int code = response.getCode();
                            BegCallBean begCallBean = response.getData();
                            if (code == 0 && begCallBean != null) {
                                FlashMeetActivity.startFromBegCall(mActivity, begCallBean.begCallNo, begCallBean.headUrls);
                            } else if (code == 5001) {
                                DialogUtils.showConfirmDialog(mActivity, response.getMessage(), getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DensityUtils.openRechargePage((Activity) mActivity);
                                        dialog.dismiss();
                                    }
                                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }

                    });
            addDisposable(disposable);

        } else {
            // Normal-type request; its result is handled exactly like the goddess branch above.
            Disposable disposable = apiService
                    .getAnchorBegCall()
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ApiSubscriber<HttpResponse<BegCallBean>>() {
                        @Override
                        public void onNext(HttpResponse<BegCallBean> response) {
                            int code = response.getCode();
                            BegCallBean begCallBean = response.getData();
                            if (code == 0 && begCallBean != null) {
                                FlashMeetActivity.startFromBegCall(mActivity, begCallBean.begCallNo, begCallBean.headUrls);
                            } else if (code == 5001) {
                                DialogUtils.showConfirmDialog(mActivity, response.getMessage(), getString(R.string.txt_to_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DensityUtils.openRechargePage((Activity) mActivity);
                                        dialog.dismiss();
                                    }
                                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }

                    });
            addDisposable(disposable);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_male_meet;
    }
}
