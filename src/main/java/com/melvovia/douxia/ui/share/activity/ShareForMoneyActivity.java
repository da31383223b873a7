/*
 * Drives the share-to-earn screen. initData fetches the invite link, and showShareUrl stores it,
 * shows it and draws its QR code with the logo into the poster. initView builds a three-page
 * ViewPager of ShareFragment and colours the tab labels. Pages load when their view is created and
 * again whenever a page is selected, and each fragment checks getCurrentType to skip itself when
 * it is not shown. Sharing the link or the poster needs shareUrl; without it a toast is shown and
 * the link is fetched again.
 */
package com.melvovia.douxia.ui.share.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.share.module.ShareUrlData;
import com.melvovia.douxia.util.BitmapUtils;
import com.melvovia.douxia.util.QrCodeUtils;
import com.melvovia.douxia.util.ShareHelper;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.io.File;

/**
 * Share to earn (opened from the mine page): the user's invite link (app/getShareCode) and a poster
 * holding its QR code, each shared through ShareHelper, and three pages of ShareFragment: the
 * reward ranking, the invite-count ranking and the user's own invites with their reward.
 */
public class ShareForMoneyActivity extends SimpleActivity {

    /** The page types in pager order. */
    private static final int[] TYPES = {ShareFragment.TYPE_RANK_REWARD, ShareFragment.TYPE_RANK_PEOPLE,
            ShareFragment.TYPE_MY_INVITE};
    /**
     * The size passed to QrCodeUtils for the QR code.
     */
    private static final int QR_CODE_SIZE = 500;

    TextView mTvTitle;
    LinearLayout mLayoutPoster;
    ImageView mIvQrCode;
    TextView mTvShareUrl;
    TextView mTvTabReward;
    TextView mTvTabPeople;
    TextView mTvTabInvite;
    ViewPager mViewPager;

    /**
     * The tab labels in pager order, so index i is the tab for page i.
     */
    private TextView[] tabs;
    /**
     * Null until getShareUrl answers with a non-empty link; both share actions check it.
     */
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_for_money;
    }

    @Override
    protected void initView() {
        // Same order as TYPES, which showTab relies on.
        tabs = new TextView[]{mTvTabReward, mTvTabPeople, mTvTabInvite};
        // A page loads once its view exists; loadData itself skips the pages not shown.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                // The callback was registered with recursive false, so only fragments held
                // directly by this manager trigger it, not nested ones.
                if (f instanceof ShareFragment) {
                    ((ShareFragment) f).loadData();
                }
            }
        }, false);
        // With the limit equal to the page count, all three pages keep their views once made, so
        // switching back does not recreate them. Each switch still calls loadData through
        // loadCurrentPage.
        mViewPager.setOffscreenPageLimit(TYPES.length);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page in view is resumed, and the
        // other pages stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Example: position 1 makes a TYPE_RANK_PEOPLE page.
                return ShareFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }
        });
        // Selecting a page recolours the tabs and asks every page that has a view to load. Only
        // the current one acts, through getCurrentType.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
                loadCurrentPage();
            }
        });
        // The page listener does not fire for the initial page, so its tab is coloured here.
        showTab(mViewPager.getCurrentItem());
    }

    @Override
    protected void initData() {
        fetchShareUrl();
    }

    /** The type of the page shown; ShareFragment loads only when it is this one. */
    public int getCurrentType() {
        // Example: with the pager on item 2 this returns TYPE_MY_INVITE.
        return TYPES[mViewPager.getCurrentItem()];
    }

    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Example: position 1 gives tab 1 the checked colour and tabs 0 and 2 the normal one.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.share_tab_checked : R.color.share_tab_normal));
        }
    }

    private void loadCurrentPage() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Pages without a view yet are skipped; they load through the lifecycle callback when
            // their view is created.
            if (fragment instanceof ShareFragment && fragment.getView() != null) {
                ((ShareFragment) fragment).loadData();
            }
        }
    }

    /** Asks for the user's invite link, shows it and draws its QR code into the poster. */
    private void fetchShareUrl() {
        // Called at start and again from either share action while no link is known.
        addSubscribe(mDataManager.getShareUrl()
                .compose(RxSchedulers.<HttpResponse<ShareUrlData>>applySchedulers())
                .compose(RxSchedulers.<ShareUrlData>handleResult())
                .subscribeWith(new ApiSubscriber<ShareUrlData>(this) {
                    @Override
                    public void onNext(ShareUrlData data) {
                        // A response without data passes null.
                        showShareUrl(data == null ? null : data.url);
                    }
                }));
    }

    void showShareUrl(String url) {
        // A null or empty link leaves the previous link, text and QR code in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        shareUrl = url;
        mTvShareUrl.setText(url);
        // The logo drawable is turned into a Bitmap, because QrCodeUtils takes a Bitmap.
        Bitmap logo = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(this, R.drawable.logo));
        mIvQrCode.setImageBitmap(QrCodeUtils.createQrCodeWithLogo(url, QR_CODE_SIZE, logo));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_share_link:
                // Without a link the tap only retries the fetch, so the user must tap again once
                // the link arrives.
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtils.show(getString(R.string.share_url_failed));
                    fetchShareUrl();
                    return;
                }
                new ShareHelper(this, shareUrl, getString(R.string.share_invite_title),
                        getString(R.string.share_default_content), true).setCancelable(true).showShareDialog(shareUrl);
                break;
            case R.id.tv_share_poster:
                sharePoster();
                break;
            case R.id.tv_tab_reward:
                // The tabs only move the pager; onPageSelected then recolours the tabs and loads
                // the page.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_people:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_invite:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /** Saves the poster (with the link's QR code) as an image and offers it to the share panel. */
    private void sharePoster() {
        // Same check as for the link, since the poster is useless without its QR code.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.show(getString(R.string.share_url_failed));
            fetchShareUrl();
            return;
        }
        // The poster view, with the QR code already drawn, is saved to a file. A null path means
        // the save failed and nothing is shared.
        String path = BitmapUtils.saveViewToFile(mLayoutPoster);
        if (path == null) {
            ToastUtils.show(getString(R.string.share_poster_failed));
            return;
        }
        new ShareHelper(this, new File(path), getString(R.string.share_invite_title),
                getString(R.string.share_default_content), false).setCancelable(true).showShareDialog(0, null);
    }
}
