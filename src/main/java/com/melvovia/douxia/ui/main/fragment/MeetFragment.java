/*
 * Hosts the meet pages in a ViewPager with a tab indicator. Male users get MaleMeetFragment and
 * NearByFragment under the meet_title strings; other users get only FemaleMeetFragment under
 * meet_title_female. Page changes update the indicator through FragmentContainerHelper. Page
 * selection, hiding and lifecycle changes are all forwarded to the female page through
 * onVisibilityChanged.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.MeetPagerAdapter;
import com.melvovia.douxia.widget.magicindicator.FragmentContainerHelper;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.melvovia.douxia.ui.main.adapter.MeetTitleNavigatorAdapter;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetFragment extends SimpleFragment {
    @BindView(R.id.main_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private FemaleMeetFragment femaleFragment;
    private MaleMeetFragment maleFragment;

    private List<Fragment> fragments = new ArrayList<>();

    private void checkCertification() {
        // This is skipped while customerCenter is not loaded; otherwise the certification screen
        // opens when the certification flag is set.
        if (MsApplication.customerCenter != null && MsApplication.customerCenter.certification) {
            DensityUtils.startCertification(mActivity, false);
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setupStatusBar() {
        // Above API 19 this pads ll_layout for the status bar and sets a white status bar in light
        // mode.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setStatusBarPadding(mHostActivity, 10, findView(R.id.ll_layout));
            StatusBarUtil.setStatusBarColor(mHostActivity, getResources().getColor(R.color.white), 30);
            DensityUtils.setLightStatusBar(mHostActivity, true);
        }
    }

    @Override
    public void initData() {
        String[] titles = getResources().getStringArray(R.array.meet_title);
        // Fragment order must match the title array order, because the navigator adapter maps
        // titles to pager positions.
        if (MsApplication.isMaleUser) {
            maleFragment = new MaleMeetFragment();
            fragments.add(maleFragment);
            NearByFragment localFragment = new NearByFragment();
            fragments.add(localFragment);
        } else {
            titles = getResources().getStringArray(R.array.meet_title_female);
            femaleFragment = new FemaleMeetFragment();
            fragments.add(femaleFragment);
        }

        MeetPagerAdapter adapter = new MeetPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new MeetTitleNavigatorAdapter(Arrays.asList(titles), mViewPager));

        mMagicIndicator.setNavigator(commonNavigator);
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMagicIndicator);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
                // femaleFragment is only created for non-male users, so male users skip this.
                if (femaleFragment != null) {
                    femaleFragment.onVisibilityChanged(position == 1);
                }
            }
        });
    }

    public void notifyFemaleVisibility(boolean visible) {
        if (femaleFragment != null) {
            femaleFragment.onVisibilityChanged(visible);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_flash_meet;
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.d("MeetFragment", "hidden = " + hidden);
        if (femaleFragment != null) {
            femaleFragment.onVisibilityChanged(hidden);
        }
        // The status bar setup and the certification check run every time the fragment is shown
        // again, not only when it is first created.
        if (!hidden) {
            setupStatusBar();
            checkCertification();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the female page always receives true.
        notifyFemaleVisibility(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the female page receives false only when this fragment is visible, the pager
        // is bound and the first page is current.
        if (!isHidden() && mViewPager != null && mViewPager.getCurrentItem() == 0) {
            notifyFemaleVisibility(false);
        }
    }
}
