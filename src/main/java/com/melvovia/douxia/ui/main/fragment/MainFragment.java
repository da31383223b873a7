/*
 * Builds a tabbed screen with pull-to-refresh, a grid of skill shortcuts, a five-page pager with a
 * MagicIndicator tab strip, and a province and city filter. initView creates the location client,
 * the pager and its tab strip, the RxBus subscriptions and the shortcut-grid request. Refresh, app
 * bar offset and scroll-to-top calls are routed by pager index to the matching child page, so the
 * order of the fragments list must match the tab titles and every index switch below. Filter
 * values come from the AMap location fix or from the address picker. Both write province, city and
 * flags into the list fragment of the page shown at that moment.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.AddressBean;
import com.melvovia.douxia.module.bean.CustomerPermissionBean;
import com.melvovia.douxia.module.bean.HomeRecBannerBean;
import com.melvovia.douxia.module.bean.MaleRefresh;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.event.MainChatEvent;
import com.melvovia.douxia.module.event.MainCityEvent;
import com.melvovia.douxia.module.event.MainCityRefreshEvent;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.activity.AudioChatActivity;
import com.melvovia.douxia.ui.main.activity.MoreSkillActivity;
import com.melvovia.douxia.ui.main.activity.SearchPrintActivity;
import com.melvovia.douxia.ui.main.adapter.HomeRecBannerAdapter;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.ui.msg.nim.NimManager;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.AddressPickTask;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.convenientbanner.ScaleTransitionPagerTitleView;
import com.melvovia.douxia.widget.dialog.MainListFilterDialog;
import com.melvovia.douxia.widget.framework.entity.City;
import com.melvovia.douxia.widget.framework.entity.County;
import com.melvovia.douxia.widget.framework.entity.Province;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.UIUtil;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */
public class MainFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Log tag for the Log.d and LogUtils2.debug calls in this class.
     */
    public static final String TAG = "MainFragment";
    //当前选中的地址
    private AddressBean selectedAddress;
    //是否已选择地址
    private boolean addressSelected;
    /**
     * Child pages in pager order: 0 RecFragment, 1 ActiveFragment, 2 NewFragment, 3 ChatFragment,
     * 4 FollowFragment. The switch statements and casts below hard-code these positions, so
     * reordering this list means changing them too.
     */
    private List<Fragment> fragments;
    //每个子fragment对应标题
    private List<String> tabTitles;
    //是否使用定位结果
    private boolean locationResolved;
    /**
     * Raw province and city names from the last address picker choice. When set, the next picker
     * opens on them instead of the default pair. Only showAddressPicker writes it.
     */
    private AddressBean savedAddress;
    //是否选择了全省
    private boolean allProvinces;
    /**
     * Stays null until setFilterBuilder runs. The location callback writes the located city into
     * its location button, and the address picker receives the builder directly.
     */
    private MainListFilterDialog.Builder filterBuilder;

    @Inject
    RealmHelper realmHelper;

    @Inject
    ApiService2 apiService;

    /**
     * Views bound by ButterKnife from fragment_main. The null checks on mSwLayout and
     * mViewPagerContainer elsewhere guard calls that may arrive when these are not bound.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    @BindView(R.id.sw_main_top)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_container)
    LazyViewPager mViewPagerContainer;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.recycler_main_recycler)
    RecyclerView mRecyclerMainRecycler;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @BindView(R.id.frame_layout)
    FrameLayout mLayoutContainer;

    /**
     * initView seeds this with four references to one nationwide AddressBean, so all four entries
     * are the same object.
     */
    private List<AddressBean> addressList = new ArrayList<>();

    //当前ViewPager的位置
    private int currentPosition = 1;
    /**
     * Created in initLocation. requestLocationPermission calls startLocation on it without a null
     * check, so initLocation must run first.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Shown while the permission request is pending when doLocating is true. The permission
     * callback dismisses it whatever the result.
     */
    private Dialog loadingDialog;

    /**
     * 高德定位回调
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // Handles a fix as follows. On success it marks the location as resolved, pushes the
        // filter flags, then writes the located province and city into the current list fragment.
        // applyLocationFilter runs before allProvinces is reset, so it copies the old flag, and
        // the later onlineOnly assignment overwrites it with false. Every outcome ends in
        // stopLocating, so one permission grant yields at most one fix.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An AMapLocation error code of 0 means the fix succeeded.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String locationCity = aMapLocation.getCity();//城市信息
                    String locationProvince = aMapLocation.getProvince();//省信息

                    locationResolved = true;
                    applyLocationFilter();

                    Log.d(TAG, "locationCity = " + locationCity + ",locationProvince = " + locationProvince);

                    // filterBuilder is null until setFilterBuilder has run, and then the location
                    // button text is not updated.
                    if (filterBuilder != null) {
                        filterBuilder.mBtnLocation.setText(locationCity);
                    }

                    allProvinces = false;
                    // currentListFragment casts the page at the pager's current item, so the
                    // visible page must be a BaseMainListFragment when a fix arrives.
                    if (null != mViewPagerContainer) {
                        BaseMainListFragment mainListFragment = currentListFragment();
                        mainListFragment.onlineOnly = allProvinces;
                        mainListFragment.province = locationProvince;
                        mainListFragment.city = locationCity;
                    }
                } else {
                    //定位失败
                    LogUtils2.error("location Error, ErrCode:"
                                      + aMapLocation.getErrorCode() + ", errInfo:"
                                      + aMapLocation.getErrorInfo());
                    // Only error code 12 shows a toast to the user. Other failures are only
                    // logged.
                    if (aMapLocation.getErrorCode() == 12) {
                        ToastUtils.showToast("请打开app的定位权限");
                    }
                }
            } else {
                LogUtils2.debug(TAG, "aMapLocation为空");
            }

            // Runs after null, failed and successful results alike. Another fix needs a new
            // startLocation from requestLocationPermission.
            stopLocating();
        }
    };

    /**
     * Fills realmHelper and apiService through the fragment component.
     */
    @Override
    protected void inject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Sets up the bound views in a fixed order. First the location client, then the five pages and
     * their tab strip, the status bar and the app bar listener. Last come four RxBus subscriptions
     * and the shortcut-grid request, each passed to addSubscribe.
     */
    @Override
    protected void initView() {
        // Must precede any permission request, because the grant path starts locationClient
        // directly.
        initLocation();

        //初始化地址列表
        AddressBean addressBean = new AddressBean("全国", "全国", "中国");
        // The same bean is added four times, not four separate copies.
        addressList.add(addressBean);
        addressList.add(addressBean);
        addressList.add(addressBean);
        addressList.add(addressBean);

        //刷新状态
        mSwLayout.setOnRefreshListener(this);
        // Pull-to-refresh calls onRefresh below, which forwards the call to the visible page.
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));

        RecFragment recFragment = new RecFragment();
        ActiveFragment activeFragment = new ActiveFragment();
        NewFragment newFragment = new NewFragment();
        ChatFragment chatFragment = new ChatFragment();
        FollowFragment followFragment = new FollowFragment();

        // Order here fixes the index of each page used by every switch in this class.
        fragments = new ArrayList<>();

        fragments.add(recFragment);
        fragments.add(activeFragment);
        fragments.add(newFragment);
        fragments.add(chatFragment);
        fragments.add(followFragment);

        // Titles pair with fragments by position. The tab strip's getCount uses tabTitles.size(),
        // and a click on tab i selects pager page i.
        String[] strings = mContext.getResources().getStringArray(R.array.tabTitle);

        tabTitles = Arrays.asList(strings);

        RecommendPagerAdapter recommendPagerAdapter = new RecommendPagerAdapter(getChildFragmentManager(), strings, fragments);

        mViewPagerContainer.setAdapter(recommendPagerAdapter);
        // The offscreen limit equals the page count (5), so every page stays loaded instead of
        // being recreated as tabs change.
        mViewPagerContainer.setOffscreenPageLimit(recommendPagerAdapter.getCount());

        //设置 magicIndicator 与 viewPager 绑定
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);

        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Both selected and unselected titles are bold, so only the colour and the scale
                // transition mark the selected tab.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setUnSelectTypeBold(true);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(20);
                titleView.setPadding(3);
                titleView.setNormalColor(MainFragment.this.getResources().getColor(R.color.main_text_color));
                titleView.setSelectTypeBold(true);
                titleView.setSelectedColor(MainFragment.this.getResources().getColor(R.color.main_text_black));
                titleView.setOnClickListener(v -> onTitleClicked(index, v));//当用户点击title的时候viewpager切换到相应的标签
                return titleView;
            }

            private void onTitleClicked(int index, View v) {
                mViewPagerContainer.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY uses the fixed 10dp line width instead of the title width. The line
                // is 3dp tall with a 3dp corner radius.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(MainFragment.this.getResources().getColor(R.color.main_red));//指示器的颜色
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The tab strip does not observe the pager itself. Each pager callback is relayed to
        // mMagicIndicator by hand, and onPageSelected also records currentPosition for
        // refreshCurrentTab.
        mViewPagerContainer.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                mMagicIndicator.onPageSelected(position);//标签的切换
                //处理每次切换到对应界面需要刷新的东西
                switch (position) {
                    // Pages 0 and 2 call refreshIfFirst, pages 3 and 4 call lazyLoad on each
                    // selection, and page 1 does nothing.
                    case 0:
                        ((RecFragment) fragments.get(position)).refreshIfFirst();
                        break;
                    case 1:
                        break;
                    case 2:
                        ((NewFragment) fragments.get(position)).refreshIfFirst();
                        break;
                    case 3:
                        ((ChatFragment) fragments.get(position)).lazyLoad();
                        break;
                    case 4:
                        ((FollowFragment) fragments.get(position)).lazyLoad();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        //默认显示
        mViewPagerContainer.setCurrentItem(currentPosition);

        // Applied here once, and again in onHiddenChanged each time the fragment is shown.
        updateStatusBar();

        // Offsets are forwarded to the visible page by onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // On each MaleRefresh event, fetches the customer permission and stores it in the static
        // MsApplication.sCustomerPermission. It then asks pages 0 to 3 to update their top views.
        addSubscribe(RxBus.getDefault().toFlowable(MaleRefresh.class).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleMaleRefresh((MaleRefresh) o);
            }

            public void handleMaleRefresh(MaleRefresh event) {
                addSubscribe(mDataManager.getCustomerPermission().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                        .subscribeWith(new ApiSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleCustomerPermission((CustomerPermissionBean) o);
                            }

                            public void handleCustomerPermission(CustomerPermissionBean bean) {
                                try {
                                    // Stored before refreshAllLists, so the top views can read the
                                    // new value. Exceptions are caught and printed here, so they
                                    // do not reach the subscriber.
                                    MsApplication.sCustomerPermission = bean;
                                    refreshAllLists();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
            }
        }));

        addSubscribe(RxBus.getDefault().toFlowable(MainCityEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMainCity((MainCityEvent) o);
                    }

                    public void handleMainCity(MainCityEvent event) {
                    }
                }));
        addSubscribe(RxBus.getDefault().toFlowable(MainCityRefreshEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMainCityRefresh((MainCityRefreshEvent) o);
                    }

                    public void handleMainCityRefresh(MainCityRefreshEvent event) {
                    }
                }));

        // Requested once during setup. A null bean or an empty or missing list leaves the grid
        // without an adapter.
        addSubscribe(mDataManager.getHomeRecBanner().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult()).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                handleRecBanner((HomeRecBannerBean) result);
            }

            public void handleRecBanner(HomeRecBannerBean bean) {
                if (bean != null && null != bean.list && bean.list.size() > 0) {
                    showRecBanner(bean);
                }
            }
        }));
        // A MainChatEvent switches to page 3 (ChatFragment) and collapses the app bar with
        // animation.
        addSubscribe(RxBus.getDefault().toFlowable(MainChatEvent.class).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMainChat((MainChatEvent) o);
                    }

                    public void handleMainChat(MainChatEvent event) {
                        if (mViewPagerContainer != null) {
                            mViewPagerContainer.setCurrentItem(3);
                            mAppBarLayout.setExpanded(false, true);
                        }
                    }
                }));
    }

    /**
     * Only indexes 0 to 3 get updateTopView, so with five fragments the loop makes four calls.
     * Each of those pages is cast to BaseMainListFragment.
     */
    private void refreshAllLists() {
        for (int i = 0; i < fragments.size(); i++) {
            BaseMainListFragment mainListFragment;
            if (i < 4) {
                mainListFragment = (BaseMainListFragment) fragments.get(i);
                mainListFragment.updateTopView();
            }
        }
    }

    /**
     * Safe to call before binding: does nothing while mSwLayout is null.
     */
    public void setRefreshing(boolean refreshing) {
        if (null != mSwLayout) {
            mSwLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Shows at most ten cells in a five-column grid. The server list is cut to its first nine
     * entries, then a More Skills entry is appended. For example, 12 items become 9 + 1 = 10 (two
     * rows of five), and 4 items become 5 (one row).
     */
    private void showRecBanner(HomeRecBannerBean bean) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerMainRecycler.setLayoutManager(gridLayoutManager);
        //最多保留9个，加上“更多技能”共10个
        while (bean.list.size() > 9) {
            // Removes index 9 repeatedly, so bean.list itself is shortened in place.
            bean.list.remove(9);
        }

        //添加更多技能
        HomeRecBannerBean.HomeRecBannerListBean moreBean = new HomeRecBannerBean.HomeRecBannerListBean();
        moreBean.isMoreSkill = true;
        moreBean.title = "更多技能";
        moreBean.redirectType = 3;
        // The appended entry carries the MoreSkillActivity class name as its redirect target, with
        // isMoreSkill set.
        moreBean.redirectUrl = MoreSkillActivity.class.getName();
        bean.list.add(moreBean);

        HomeRecBannerAdapter adapter = new HomeRecBannerAdapter(bean.list);

        // The unread count becomes text, so 0 gives "" and 5 gives "5". The loop below writes it
        // into msgNum of every entry whose redirectUrl is the AudioChatActivity class name.
        int unreadNum = NimManager.getInstance().getUnreadCount();
        String num = "";
        if (unreadNum == 0) {
            num = "";
        } else {
            num = "" + unreadNum;
        }
        LogUtils2.debug(TAG, "num  = " + num);
        for (int i = 0; i < bean.list.size(); i++) {
            if (AudioChatActivity.class.getName().equals(bean.list.get(i).redirectUrl)) {
                bean.list.get(i).msgNum = num;
            }
        }

        mRecyclerMainRecycler.setAdapter(adapter);
    }

    /**
     * Reapplies the status bar settings each time the fragment goes from hidden to shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.debug(TAG, "hidden = " + hidden);
        if (!hidden) {
            updateStatusBar();
        }
    }

    /**
     * Only above API level 19. It makes the status bar translucent with alpha 0 over
     * mCoordinatorLayout, then sets light mode on the window through AppUtils.
     */
    private void updateStatusBar() {
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.setTranslucentForImageView(mActivity, 0, mCoordinatorLayout);
            AppUtils.setStatusBarLightMode(mActivity.getWindow(), true);
        }
    }

    /**
     * Disabling it stops the pull gesture from starting onRefresh. It does nothing while mSwLayout
     * is null.
     */
    public void setSwipeEnabled(boolean enable) {
        if (null != mSwLayout) {
            mSwLayout.setEnabled(enable);
        }
    }

    /**
     * Same effect as setSwipeEnabled.
     */
    public void setRefreshEnabled(boolean enable) {
        setSwipeEnabled(enable);
    }

    /**
     * Uses currentPosition, which starts at 1 and changes only in onPageSelected, rather than
     * reading the pager. It returns early if initView has not built fragments yet.
     */
    public void refreshCurrentTab() {
        if (fragments == null) {
            return;
        }
        LogUtils2.debug(TAG, "mCurrentPosition = " + currentPosition);
        switch (currentPosition) {
            case 0:
                ((RecFragment) fragments.get(currentPosition)).scrollToTop();
                break;
            case 1:
                ((ActiveFragment) fragments.get(currentPosition)).scrollToTop();
                break;
            case 2:
                ((NewFragment) fragments.get(currentPosition)).scrollToTop();
                break;
            case 3:
                ((ChatFragment) fragments.get(currentPosition)).scrollToTop();
                break;
            case 4:
                ((FollowFragment) fragments.get(currentPosition)).scrollToTop();
                break;
        }
    }

    /**
     * Records an address chosen elsewhere and sets addressSelected. Nothing in this class clears
     * the flag.
     */
    public void setAddress(AddressBean address) {
        addressSelected = true;
        selectedAddress = address;
    }

    /**
     * Starts SearchPrintActivity from the fragment's context.
     */
    @OnClick(R.id.layout_search)
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, SearchPrintActivity.class));
    }

    /**
     * The iv_title_filter click reloads the visible list with the province, city and flags already
     * written into that fragment.
     */
    @OnClick({R.id.iv_title_filter, R.id.layout_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_filter:
                //过滤
                currentListFragment().loadData();
                break;
        }
    }

    /**
     * Pairs locationResolved with the fragment's onlyVerified and allProvinces with its
     * onlineOnly. Only the visible page is changed.
     */
    private void applyLocationFilter() {
        if (null != mViewPagerContainer) {
            BaseMainListFragment mainListFragment = currentListFragment();
            mainListFragment.onlyVerified = locationResolved;
            mainListFragment.onlineOnly = allProvinces;
        }
    }

    /**
     * Reads the pager's current item instead of currentPosition, then calls that page's own
     * onRefresh.
     */
    @Override
    public void onRefresh() {
        if (mViewPagerContainer != null) {
            //当前mViewPagerContainer点击的位置
            int ItemPagerPosition = mViewPagerContainer.getCurrentItem();
            switch (ItemPagerPosition) {
                case 0:
                    ((RecFragment) fragments.get(ItemPagerPosition)).onRefresh();
                    break;
                case 1:
                    ((ActiveFragment) fragments.get(ItemPagerPosition)).onRefresh();
                    break;
                case 2:
                    ((NewFragment) fragments.get(ItemPagerPosition)).onRefresh();
                    break;
                case 3:
                    ((ChatFragment) fragments.get(ItemPagerPosition)).onRefresh();
                    break;
                case 4:
                    ((FollowFragment) fragments.get(ItemPagerPosition)).onRefresh();
                    break;
            }
        }
    }

    /**
     * Names longer than three characters are cut to their first three plus "..." at 11sp. A
     * four-character city shows three characters and the ellipsis. Shorter, empty or null names
     * keep 13sp and are set unchanged.
     */
    private void setCityText(String city) {
        //城市只显示三个字
        if (!TextUtils.isEmpty(city) && city.length() > 3) {
            city = city.substring(0, 3) + "...";
            mTvCity.setTextSize(11);
        } else {
            mTvCity.setTextSize(13);
        }
        mTvCity.setText(city);
    }

    /**
     * Pages 1 and 3 take the offset through onAppBarOffsetChanged, and pages 0, 2 and 4 through
     * onOffsetChanged. The method called therefore depends on the page type.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mViewPagerContainer != null) {
            int ItemPagerPosition = mViewPagerContainer.getCurrentItem();
            switch (ItemPagerPosition) {
                case 0:
                    ((RecFragment) fragments.get(ItemPagerPosition)).onOffsetChanged(appBarLayout, verticalOffset);
                    break;
                case 1:
                    ((ActiveFragment) fragments.get(ItemPagerPosition)).onAppBarOffsetChanged(appBarLayout, verticalOffset);
                    break;
                case 2:
                    ((NewFragment) fragments.get(ItemPagerPosition)).onOffsetChanged(appBarLayout, verticalOffset);
                    break;
                case 3:
                    ((ChatFragment) fragments.get(ItemPagerPosition)).onAppBarOffsetChanged(appBarLayout, verticalOffset);
                    break;
                case 4:
                    ((FollowFragment) fragments.get(ItemPagerPosition)).onOffsetChanged(appBarLayout, verticalOffset);
                    break;
            }
        }
    }

    /**
     * Opens a province and city picker with counties hidden and three named province entries
     * removed. The pick updates the filter fields of the visible list page and the builder's city
     * button.
     */
    public void showAddressPicker(MainListFilterDialog.Builder builder) {
        AddressPickTask task = new AddressPickTask(mActivity);
        task.setHideCounty(true);
        task.setHideProvince("港澳台");
        //国外不选择
        task.setHideProvince("海外");
        //全国
        task.setHideProvince("全国");
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // locationResolved is cleared and pushed before allProvinces is recomputed.
                // onlineOnly is therefore written with the old flag first and overwritten further
                // down.
                String province1 = "";
                locationResolved = false;
                if (null != mViewPagerContainer) {
                    applyLocationFilter();
                }
                String cityName = city.getAreaName();

                // The four listed names get an empty province1, so the fragment's province becomes
                // "" for them.
                if (province.getAreaName().equals("北京") || province.getAreaName().equals("上海") || province.getAreaName().equals("天津") || province.getAreaName().equals("重庆")) {
                    // 当用户选择的是直辖市时，不需要传递省的数据
                    province1 = "";
                } else {
                    province1 = province.getAreaName();
                }

                // Saved before cityName is rewritten, so the next picker reopens on the raw picked
                // names.
                savedAddress = new AddressBean(province.getAreaName(), city.getAreaName());
                // Picking "全省" sets the whole-province flag, shows the province name on the button
                // and leaves the fragment's city as it was. Any other city is formatted by
                // StringUtils.formatCityName, and the flag is cleared.
                if ("全省".equals(cityName)) {
                    allProvinces = true;
                    builder.setIsAllProvince(true);
                    cityName = province1;
                } else {
                    cityName = StringUtils.formatCityName(cityName);
                    allProvinces = false;
                    builder.setIsAllProvince(false);
                }

                if (null != mViewPagerContainer) {
                    BaseMainListFragment mainListFragment = currentListFragment();
                    mainListFragment.onlineOnly = allProvinces;
                    if (!allProvinces) {
                        mainListFragment.city = cityName;
                    }
                    mainListFragment.province = province1;
                }
                builder.mBtnChooseCity.setText(cityName);
            }
        });

        // Opens on savedAddress if set, otherwise on the default province and city. If execute
        // throws, it is called again with the nationwide pair.
        try {
            if (null != savedAddress) {
                task.execute(savedAddress.province, savedAddress.city);
            } else {
                task.execute("广东省", "深圳");
            }
        } catch (Exception e) {
            e.printStackTrace();
            task.execute("全国", "全国");
        }
    }

    /**
     * Storing the builder first lets the location callback write into its location button. The
     * permission request then starts with a loading dialog.
     */
    public void setFilterBuilder(MainListFilterDialog.Builder builder) {
        filterBuilder = builder;
        //如果没有权限  就获取权限，设置当前定位
        requestLocationPermission(true);
    }

    /**
     * Only configures the client: battery-saving mode, address data so the fix includes province
     * and city, and a 30 * 1000 = 30000 ms HTTP timeout. Locating starts only after the permission
     * is granted.
     */
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //设置请求超时时间，单位毫秒
        locationOption.setHttpTimeOut(30 * 1000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(final boolean doLocating) {
        // doLocating only controls the loading dialog. The permission request and, if granted,
        // startLocation happen either way, and when it is false the callback dismisses whatever
        // loadingDialog already holds.
        if (doLocating) {
            loadingDialog = DialogUtils.showLoadingDialog(mContext, "定位中...", true);
        }
        RxPermissions rxPermission = new RxPermissions(mActivity);
        // requestEach emits once for the single permission requested. A grant starts the client,
        // and the listener stops it after one result. A refusal shows one of two toasts, depending
        // on whether the system would still show the rationale.
        addSubscribe(rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
            if (permission.granted) {
                // 用户同意
                locationClient.startLocation();
                Log.d(TAG, permission.name + " is granted.");
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝，但未选择不再询问
                Log.d(TAG, permission.name + " is denied. More info should be provided.");
                ToastUtils.showToast("请打开app的定位权限！");
            } else {
                // 用户拒绝且不再询问
                Log.d(TAG, permission.name + " is denied.");
                ToastUtils.showToast("请到应用设置页面打开app的定位权限！");
            }

            DialogUtils.dismissDialog(loadingDialog);
        }));
    }

    /**
     * Null check lets this run even if initLocation has not.
     */
    private void stopLocating() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Returns the province stored in the visible list page. That is "" after a pick of one of the
     * four named provinces, or the located province after a fix. "" is returned when the lookup
     * gives null.
     */
    public String getProvince() {
        BaseMainListFragment mainListFragment = currentListFragment();
        if (null != mainListFragment) {
            return mainListFragment.province;
        }
        return "";
    }

    /**
     * Needs initView to have built fragments and the current page to be a BaseMainListFragment.
     * Any other page type throws ClassCastException here.
     */
    private BaseMainListFragment currentListFragment() {
        int currentItem = mViewPagerContainer.getCurrentItem();
        return (BaseMainListFragment) fragments.get(currentItem);
    }

}
