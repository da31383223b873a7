/*
 * Runs the launch screen as a one-second countdown on a main-thread handler. initViews shows the
 * built-in picture and starts the default count. When the presenter delivers a launch ad,
 * showLauncherAd swaps in its image and may restart the count with the ad's own time. Every way
 * out ends in goNext, which the leaving flag lets run only once and which also stops the
 * countdown.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.LauncherAdBean;
import com.melvovia.douxia.presenter.RealmPresenter;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;
import com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch screen: shows its banner (the server's launch ad when there is one) while a
 * countdown runs; skip, a tap on the time or the end of the countdown goes on to MainActivity
 * when a login is stored, else to LoginActivity.
 */
public class WelcomeActivity extends BaseActivity<RealmPresenter> implements RealmPresenter.LauncherView {

    /** Seconds the banner shows when the ad gives no time of its own. */
    public static final int DEFAULT_SECONDS = 3;

    ConvenientBanner<String> mWelcomeBanner;
    TextView mTvSkip;
    TextView mTvTime;
    RelativeLayout mLayoutContainer;

    /**
     * Bound to the main looper so tick can update the time text directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    /**
     * Set by goNext; after that, late ads are ignored and further exits do nothing.
     */
    private boolean leaving;
    /**
     * Set only for an ad with an image; while it is null, taps on the banner open nothing.
     */
    private LauncherAdBean launcherAd;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example with 3: startCountdown shows 3, the ticks at 1 s and 2 s show 2 and 1, and
            // the tick at 3 s reaches 0 and leaves without showing 0.
            secondsLeft--;
            if (secondsLeft <= 0) {
                goNext();
            } else {
                showTime();
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        List<String> pages = new ArrayList<>();
        // A single empty url makes PageHolder show the welcome picture until an ad arrives.
        pages.add("");
        showPages(pages);
        startCountdown(DEFAULT_SECONDS);
    }

    @Override
    protected void initData() {
        mPresenter.loadLauncherAd();
    }

    @Override
    public void showLauncherAd(LauncherAdBean ad) {
        // An ad without an image keeps the default page and the countdown that is already running.
        if (leaving || TextUtils.isEmpty(ad.imgUrl)) {
            return;
        }
        launcherAd = ad;
        List<String> pages = new ArrayList<>();
        pages.add(ad.imgUrl);
        showPages(pages);
        // A showTime of zero or less leaves the running countdown as it is instead of restarting
        // it.
        if (ad.showTime > 0) {
            startCountdown(ad.showTime);
        }
    }

    private void showPages(List<String> pages) {
        mWelcomeBanner.setPages(new CBViewHolderCreator<Holder<String>>() {
            @Override
            public Holder<String> createHolder() {
                return new PageHolder();
            }
        }, pages).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openAd();
            }
        });
    }

    /** The ad's page, when it leads to one, opens over the next screen. */
    private void openAd() {
        // Only a redirect starting with http, which includes https, is opened; otherwise the tap
        // is ignored and the countdown goes on.
        if (launcherAd == null || TextUtils.isEmpty(launcherAd.redirectUrl)
                || !launcherAd.redirectUrl.startsWith("http")) {
            return;
        }
        String url = launcherAd.redirectUrl;
        String title = launcherAd.title;
        // goNext runs first, so the next screen is started before the web page and the welcome
        // screen is finished.
        goNext();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void startCountdown(int seconds) {
        // Removing the pending tick first keeps only one tick in flight; without it, a restart
        // from showLauncherAd would count down twice per second.
        handler.removeCallbacks(tick);
        secondsLeft = seconds;
        showTime();
        handler.postDelayed(tick, 1000);
    }

    private void showTime() {
        mTvTime.setText(getString(R.string.welcome_time, secondsLeft));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
            case R.id.tv_time:
                goNext();
                break;
            default:
                break;
        }
    }

    /** Leaves for the main screen with a stored login, else for the login screen; only once. */
    private void goNext() {
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(tick);
        // MsApplication.isLogin is read at the moment of leaving, not at launch.
        Class<?> next = MsApplication.isLogin() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick from running after the activity is destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /**
     * One banner page: the ad image, or the app's own welcome picture for an empty url.
     */
    static class PageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            // An empty url shows the bundled picture; any other url is loaded with that picture as
            // its placeholder.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.drawable.welcome_bg);
            } else {
                ImageLoader.load(context, url, R.drawable.welcome_bg, imageView);
            }
        }
    }
}
