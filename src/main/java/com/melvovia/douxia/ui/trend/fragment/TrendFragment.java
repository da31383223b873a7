/*
 * Trend tab host that holds a pager whose first page is a TrendIndexFragment, a title strip,
 * pull-to-refresh, a filter dialog, a city picker and an AMap location client. City, province and
 * scope come from four places: the app-wide location address, the AddressBean bus event, a manual
 * pick in the picker, and a location fix. Each writes both these fields and the public fields of
 * indexFragment, usually only while page 0 is showing. The index page reloads through refreshData
 * or loadData. initEventAndData must run first, because it creates indexFragment and the location
 * client that the later callbacks use.
 */
package com.melvovia.douxia.ui.trend.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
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
import com.melvovia.douxia.module.bean.DynamicNewsNumberBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TrendCityEvent;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.module.event.NewDynamicNumBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.service.PlayerService;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.ui.main.fragment.MainSameCityFragment;
import com.melvovia.douxia.ui.trend.activity.ReleaseTrendActivity;
import com.melvovia.douxia.ui.trend.activity.TrendMsgListActivity;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.widget.AddressPickTask;
import com.melvovia.douxia.widget.LazyViewPager;
import com.melvovia.douxia.widget.convenientbanner.ScaleTransitionPagerTitleView;
import com.melvovia.douxia.widget.dialog.MainFilterDialog;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * des:动态底部tab
 */
public class TrendFragment extends SimpleFragment  implements SwipeRefreshLayout.OnRefreshListener,
       MainFilterDialog.FilterListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Log tag shared by every debug line in this class.
     */
    public static final String TAG = "TrendFragment";
    @BindView(R.id.sw_main_top) MagicIndicator mMagicIndicator;
    @BindView(R.id.trend_viewpager) LazyViewPager mTrendViewpager;
    @BindView(R.id.sw_layout) SwipeRefreshLayout mSwLayout;
    @BindView(R.id.btn_new_msg) TextView mBtnNewMsg;
    @BindView(R.id.trend_iv_search)
    TextView mTrendTvSearch;
    @BindView(R.id.top_audio_view)
    AudioTopView mTopAudioView;
    @BindView(R.id.appbar) AppBarLayout mAppbar;

    /**
     * Titles from R.array.trendTitle; their count also sets the navigator's tab count and the
     * pager's offscreen limit.
     */
    private String[] titles;
    /**
     * First pager page; filter, location and refresh paths write its public fields and then ask it
     * to reload.
     */
    private TrendIndexFragment indexFragment;

    /**
     * Created in initLocation, started only after the permission is granted in requestLocation,
     * and stopped after every callback.
     */
    private AMapLocationClient locationClient=null;
    private AMapLocationClientOption locationOption=null;
    /**
     * True once a city came from the app address, the bus event or a successful fix; a manual pick
     * resets it to false.
     */
    private boolean located=false;
    /**
     * Set only by the address bus event; until then refreshIndex does nothing.
     */
    private boolean cityReady;

    private String city;
    private String province;
    /**
     * Read with getTotalScrollRange on each ACTION_DOWN; handleAppBarTouch treats zero as "nothing
     * to collapse".
     */
    private int totalScrollRange;
    /**
     * Latest AppBarLayout offset, 0 when fully expanded and negative as it collapses.
     */
    private int scrollOffset;
    /**
     * scrollOffset at ACTION_DOWN, compared with scrollOffset at ACTION_UP.
     */
    private int touchStartOffset;
    /**
     * This class only reads this flag, in refreshIndex.
     */
    public boolean visible;
    /**
     * Set by relocate and cleared by the next successful fix; only that fix reloads the index
     * page.
     */
    private boolean locateRequested;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shown while a location request is pending; dismissed once the permission result arrives,
     * whatever it is.
     */
    private Dialog loadingDialog;
    /**
     * Kept from location() so a later fix can write the city onto the dialog's location button.
     */
    private MainFilterDialog.Builder filterBuilder;
    private  boolean allProvince;
    /**
     * Last picked province and city names, used to preselect the picker the next time it opens.
     */
    private AddressBean selectedAddress;

    @BindView(R.id.main_content) CoordinatorLayout mCoordinatorLayout ;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trend;
    }

    @Override
    protected void initEventAndData() {
        // Binds PlayerService only when the app holds no player binder yet; BIND_AUTO_CREATE
        // starts the service if it is not running.
        if (MsApplication.getPlayerBinder() ==null) {
           context.bindService(new Intent(context.getApplicationContext(),PlayerService.class),
                    MsApplication.getServiceConnection(),Context.BIND_AUTO_CREATE);
        }

        initStatusBar();
      mSwLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
      mSwLayout.setOnRefreshListener(this);
      // If an address event arrives before initViewPager creates indexFragment, only city and
      // province are filled, because the index-page branch is null-checked.
      bindRxEvents();
      initViewPager();

        // Publishes the audio view through a static field so other code can reach it.
        MsApplication.topAudioView = mTopAudioView;

        // Only configures the client; no location starts until requestLocation runs.
        initLocation();
    }

    private void initStatusBar() {
        // Applies only above API 19: a translucent status bar over the coordinator layout, then
        // setStatusBarMode on the window.
        if (Build.VERSION.SDK_INT >19) {
            StatusBarUtil.setTranslucentForImageView(activity, 0, mCoordinatorLayout);
            AppUtils.setStatusBarMode(activity.getWindow(),true);
        }
    }
    private void bindRxEvents() {
        // Trend city events are only logged here; no state changes.
        addSubscribe(RxUtil.RxBus.getDefault().toFlowable(TrendCityEvent.class).compose(RxUtil.RxSchedulers.rxSchedulerHelper()).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                onTrendCityEvent((TrendCityEvent)o);
            }

            public void onTrendCityEvent(TrendCityEvent trendCiyEvent) {
                LogUtils2.debug(TAG, "trendCiyEvent.mustCityQueryStatus = "+trendCiyEvent.mustCityQueryStatus);

            }

        }));
        //定位城市
        addSubscribe(RxUtil.RxBus.getDefault().toFlowable(AddressBean.class).compose(RxUtil.RxSchedulers.rxSchedulerHelper()).subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                onAddressEvent((AddressBean)o);
            }

            // Ignores the posted bean and reads MsApplication.locationAddress instead, and acts
            // only while city is still empty, so only the first event that finds an empty city
            // fills it.
            public void onAddressEvent(AddressBean addressBean) {
                if (TextUtils.isEmpty(city)) {
                    city= StringUtils.formatCityName(MsApplication.locationAddress.city);
                    province=MsApplication.locationAddress.province;
                    //当前定位城市不为空，说明定位成功
                    if (indexFragment != null) {
                        located=true;
                        indexFragment.isLocated = located;
                        indexFragment.city = city;
                        indexFragment.province = province;
                        // Area type 1 is city scope, the same value ensure uses for a non-empty
                        // province or city; 2 means nationwide.
                        indexFragment.areaType = 1;
                        cityReady = true;
                        // Sets cityReady first so this refreshIndex call can pass its gate.
                        refreshIndex();
                    }
                }
            }
        }));
        // Offsets then reach onOffsetChanged for the whole life of the view.
        mAppbar.addOnOffsetChangedListener(this);
    }
    public void updateNewsNumber(DynamicNewsNumberBean dynamicNewsNumberBean) {
        // A count above zero, for example 3, is formatted into trend_new_msg and shown; zero or a
        // negative count hides the badge.
        if (dynamicNewsNumberBean.newsNumber > 0) {
            mBtnNewMsg.setVisibility(View.VISIBLE);
           mBtnNewMsg.setText(getString(R.string.trend_new_msg,dynamicNewsNumberBean.newsNumber));
        } else {
            mBtnNewMsg.setVisibility(View.GONE);
        }
    }
    public void refreshIndex() {
        //城市信息已更新
        if (cityReady && visible && indexFragment != null) {
            indexFragment.refreshData();
        }
    }

    private void initViewPager() {
        // Built with argument 0 and the only page this method adds to fragments.
        indexFragment = TrendIndexFragment.newInstance(0);
        fragments.add(indexFragment);
        // Without an app-wide address, city and province stay as they are (null on first run) and
        // are still copied into the page.
        if (MsApplication.locationAddress != null) {
            located=true;
            city = StringUtils.formatCityName(MsApplication.locationAddress.city);
            province = MsApplication.locationAddress.province;
            indexFragment.isLocated = located;
        }
        indexFragment.city = city;
        indexFragment.province = province;

        titles = context.getResources().getStringArray(R.array.trendTitle);
        RecommendPagerAdapter muFragmentAdapter = new RecommendPagerAdapter(getChildFragmentManager(), titles,fragments);
        mTrendViewpager.setAdapter(muFragmentAdapter);
        // An offscreen limit equal to the title count keeps every page alive while switching.
        mTrendViewpager.setOffscreenPageLimit(titles.length);

        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setPadding(3);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_text_grey));
                simplePagerTitleView.setSelectTypeBold(true);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching the page fires onPageSelected, which then updates the strip.
                        mTrendViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                // The indicator line is drawn transparent, so the selected tab shows only through
                // the title view's bold and colour changes.
                indicator.setColors(getResources().getColor(R.color.transparent));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        mTrendViewpager.setOnPageChangeListener(new LazyViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int positions) {
                // The pager is not bound to the strip directly, so every pager callback is
                // forwarded to keep them in step.
                mMagicIndicator.onPageSelected(positions);
                LogUtils2.debug(TAG, "positions = "+positions);
                // Each page is told it is selected, and the filter text turns red when that page's
                // filter is active and black otherwise; page 0 also checks its auto refresh.
                switch (positions) {
                    case 0:
                        TrendIndexFragment indexFragment2 = (TrendIndexFragment) fragments.get(positions);
                        indexFragment2.onSelected();
                        //自动刷新
                        indexFragment2.checkAutoRefresh();
                        if (indexFragment2.isFiltered) {
                            mTrendTvSearch.setTextColor(getResources().
                                    getColor(R.color.main_red));
                        } else {
                            mTrendTvSearch.setTextColor(getResources().
                                    getColor(R.color.main_text_black));
                        }
                        break;
                    case 1:
                        MainSameCityFragment sameCityFragment = (MainSameCityFragment) fragments.get(positions);
                        sameCityFragment.onSelected();
                        if (sameCityFragment.isFiltered) {
                            mTrendTvSearch.setTextColor(getResources().
                                    getColor(R.color.main_red));
                        } else {
                            mTrendTvSearch.setTextColor(getResources().
                                    getColor(R.color.main_text_black));
                        }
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
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.debug(TAG, "onResume");
        //刷新顶部音频view的图标
        if (mTopAudioView != null) {
            mTopAudioView.refreshIcon();
            if (indexFragment != null) {
                indexFragment.checkAutoRefresh();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils2.debug(TAG, "hidden = "+hidden);
        // Runs only when the tab becomes visible again; it reapplies the status bar, because
        // another tab may have changed it.
        if (!hidden) {
            initStatusBar();
            //判断认证状态
            checkCertification();
            //刷新顶部音频view的图标
            if (mTopAudioView != null) {
                Log.d(TAG, "onHiddenChanged: ");
                mTopAudioView.refreshIcon();
                if (indexFragment != null) {
                    indexFragment.checkAutoRefresh();
                }
            }
        }
    }
    @OnClick(R.id.btn_new_msg)
    public void onBtnMsgClicked() {
        //消息列表
        startActivity(new Intent(context, TrendMsgListActivity.class));
        // Hides the badge at once and posts an empty NewDynamicNumBean on the bus for its
        // subscribers.
        mBtnNewMsg.setVisibility(View.GONE);
        RxUtil.RxBus.getDefault().post(new NewDynamicNumBean());
    }
    private void checkCertification() {
        //已认证
        if (MsApplication.userInfo != null && "1".equals(MsApplication.userInfo.certification)) {
            AppUtils.refreshCertifyState(context, false);
        }
    }
    public int getCurrentItem() {
        // Returns 0 before the views are bound.
        return mTrendViewpager == null ? 0 : mTrendViewpager.getCurrentItem();
    }
    @OnClick(R.id.trend_iv_search)
    public void onClickedFilter() {
        //弹出筛选框
        if (mTrendViewpager != null) {
            //加载动态关键词
            addSubscribe(apiService.getAllKeyWords().compose(RxUtil.RxSchedulers.rxSchedulerHelper()).
                    compose(RxUtil.RxSchedulers.handleResult()).
                    subscribeWith(new ApiSubscriber(context) {
                        @Override
                        public void onNext(Object o) {
                            onKeyWordsLoaded((List<TrendKeyWord>) o);
                        }

                        public void onKeyWordsLoaded(List<TrendKeyWord> allKeyWord) {
                            if (allKeyWord != null) {
                                allKeyWord.add(0, new TrendKeyWord("全部"));
                            }
                            DialogUtils.showFilterDialog(context,TrendFragment.this,indexFragment.province,
                                    indexFragment.city, indexFragment.sortType,false,
                                    indexFragment.isLocated,indexFragment.isAllProvince,
                                    indexFragment.certification,true,allKeyWord,indexFragment.keyWordId);
                        }
                    }));
        }
    }
    @Override
    public void chooseCity(MainFilterDialog.Builder builder) {
        //弹出地址选择框
        AddressPickTask task = new AddressPickTask(activity);
        // The picker shows only provinces and cities, without the three listed province entries.
        task.setHideCounty(true);
        task.setHideProvince("港澳台");
        task.setHideProvince("海外");
        task.setHideProvince("全国");
        //去掉全部
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.show("数据初始化失败");
            }
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A manual pick means the city no longer comes from location.
                located = false;
                if (mTrendViewpager != null && mTrendViewpager.getCurrentItem() == 0) {
                    indexFragment.isLocated = located;
                }
                String currentCity=city.getAreaName();
                //直辖市省份为空
                String currentProvince= (province.getAreaName().equals("北京")
                        || province.getAreaName().equals("上海") || province.getAreaName().equals("天津")
                        || province.getAreaName().equals("重庆")) ? "" : province.getAreaName();
                // Raw names are stored before any formatting so the picker can preselect them next
                // time.
                selectedAddress=new AddressBean(province.getAreaName(),city.getAreaName());
                //如果选择某个省份，返回'全省'
                if ("全省".equals(currentCity)) {
                    allProvince=true;
                    builder.setIsAllProvince(true);
                    currentCity=currentProvince;
                } else {
                    allProvince= false;
                    builder.setIsAllProvince(false);
                    currentCity = StringUtils.formatCityName(currentCity);
                }
                if (mTrendViewpager != null && mTrendViewpager.getCurrentItem() == 0) {
                    indexFragment.isAllProvince = allProvince;
                    // In whole-province mode the index page keeps its previous city; only the
                    // province changes.
                    if (!allProvince) {
                        indexFragment.city = currentCity;
                    }
                    indexFragment.province = currentProvince;
                }
                // The dialog button shows the value computed above, such as the formatted city
                // name.
                builder.mBtnChooseCity.setText(currentCity);
            }
        });
        // Reopens at the last selection, or at 广东省/深圳 when nothing was picked; if execute throws,
        // it retries with 全国.
        try {
            //获取上次选择的省市区
            if (selectedAddress != null) {
                task.execute(selectedAddress.province,selectedAddress.city);
            } else {
                task.execute("广东省","深圳");
            }
        } catch (Exception e) {
           e.printStackTrace();
            //失败时使用全国
            task.execute("全国","全国");
        }
    }

    @Override
    public void ensure(String province, String city, Integer sortType, boolean certification, boolean selectCity, TrendKeyWord selectTrendKeyWord) {
        // Stored on the host whatever the current page, so getCurrentProvince and later events see
        // them.
        this.province = province;
        this.city = city;
        // A missing keyword falls back to a "全部" entry, and its dynamicKeyWordId is the one passed
        // on.
        if (selectTrendKeyWord == null) {
            selectTrendKeyWord=new TrendKeyWord("全部");
        }
        LogUtils2.debug(TAG, "selectTrendKeyWord = "+selectTrendKeyWord.keyWord);
        //根据排序和展示范围筛选
        if (mTrendViewpager.getCurrentItem() == 0) {
            // Only a dialog that chose a city marks the page filtered and turns the text red;
            // nothing here turns it back to black.
            if (selectCity) {
                indexFragment.isFiltered = true;
                mTrendTvSearch.setTextColor(getResources().getColor(R.color.main_red));
            }
            // Both empty selects nationwide, area type 2; otherwise type 1 with the given province
            // and city.
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
                //全国
                indexFragment.areaType = 2;
            } else {
                indexFragment.areaType = 1;
                indexFragment.city = city;
                indexFragment.province = province;
            }
            indexFragment.sortType = sortType;
            indexFragment.keyWordId = selectTrendKeyWord.dynamicKeyWordId;
            indexFragment.certification = certification;
            // One reload after all fields are set, so the query sees the full filter.
            indexFragment.refreshData();
        }
    }

    @Override
    public void location(MainFilterDialog.Builder builder) {
        //城市定位
        filterBuilder = builder;
        requestLocation(true);
    }
    @Override
    public String getCurrentProvince() {
        // Returns "" off page 0 or before the index page exists; otherwise whatever the page
        // holds, which may be null.
        String currentProvince = "";
        if (mTrendViewpager != null && mTrendViewpager.getCurrentItem() == 0) {
            if (indexFragment != null) {
                currentProvince = indexFragment.province;
            }
        }
        return currentProvince;
    }
    //初始化定位信息
    private void initLocation() {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        locationOption=new AMapLocationClientOption();
        // Battery-saving mode, with address lookup so the fix carries a city and province, and a
        // 30000 ms HTTP timeout.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(30000);
        locationClient.setLocationOption(locationOption);
    }
    private void requestLocation(boolean reRequest) {
        // Both callers pass true, so every request shows the "定位中..." loading dialog.
        if (reRequest) {
            loadingDialog = DialogUtils.showLoadingDialog(context,"定位中...",true);
        }
        // requestEach emits one Permission per requested permission, here only
        // ACCESS_FINE_LOCATION; only a grant starts location, and the two denial cases show
        // different toasts.
        addSubscribe(new RxPermissions(activity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Permission)o);
                    }

                    public void onPermissionResult(Permission permission) throws Exception {
                        //刷新位置
                        if (permission.granted) {
                            // The result arrives asynchronously at locationListener, which stops
                            // the client again.
                            locationClient.startLocation();
                            Log.d(TAG, permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.name + " is denied. More info should be provided.");
                            ToastUtils.show("请打开app的定位权限！");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            Log.d(TAG, permission.name + " is denied.");
                            ToastUtils.show("请到应用设置页面打开app的定位权限！");
                        }
                        DialogUtils.dismiss(loadingDialog);
                    }
                }));
    }

    public AMapLocationListener locationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 is success; any other code only logs, and for code 12 a toast asks
                // the user to enable location permission.
                if (aMapLocation.getErrorCode() == 0) {
                    String locationCity=aMapLocation.getCity();
                    String locationProvince=aMapLocation.getProvince();
                    located = true;
                    // The index page fields are written only while page 0 shows; otherwise the fix
                    // updates only located on the host.
                    if (mTrendViewpager != null && mTrendViewpager.getCurrentItem() == 0) {
                        indexFragment.isLocated = located;
                    }
                    Log.d(TAG, "locationCity = " + locationCity + ",locationProvince = " + locationProvince);
                    //定位成功，更新城市信息
                    if (filterBuilder != null) {
                        filterBuilder.mBtnLocation.setText(locationCity);
                    }
                    allProvince = false;
                    if (mTrendViewpager != null && mTrendViewpager.getCurrentItem() == 0) {
                        indexFragment.isAllProvince = allProvince;
                        indexFragment.province = locationProvince;
                        indexFragment.city = locationCity;
                    }
                    // A fix requested from the filter dialog (location()) leaves the flag false,
                    // so it only fills fields; the dialog's ensure later triggers the reload.
                    if (locateRequested) {
                        //只有重新定位，才需要刷新
                        if (mTrendViewpager.getCurrentItem() == 0) {
                            indexFragment.refreshData();
                        }
                        locateRequested = false;
                    }
                } else {
                    //显示错误信息
                    LogUtils2.error("location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    if (aMapLocation.getErrorCode() == 12) {
                        com.melvovia.douxia.util.ToastUtils.show("请打开app的定位权限");
                    }
                }
            } else {
                LogUtils2.debug(TAG, "aMapLocation为空");
            }
            // Stopped after every callback, success, error or null, so each request yields a
            // single update.
            stopLocation();
        }
    };
    public void relocate() {
        // The flag is set before the request so the coming fix reloads the index page.
        locateRequested = true;
        requestLocation(true);
    }
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
    public void stopRefresh() {
        // Only stops a spinner that is actually running.
        if (mSwLayout != null && mSwLayout.isRefreshing()) {
            mSwLayout.setRefreshing(false);
        }
    }

    //设置是否可以刷新
    public void setRefreshEnabled(boolean enabled) {
        if (mSwLayout != null) {
            // A disabled layout ignores pull gestures.
            mSwLayout.setEnabled(enabled);
        }
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //监听AppBarLayout移动的实时距离,verticalOffset为负值
        if (mTrendViewpager != null) {
            // The offset is stored for handleAppBarTouch and passed to the index page only while
            // it is showing.
            scrollOffset = verticalOffset;
            if (mTrendViewpager.getCurrentItem() == 0) {
                indexFragment.onAppBarOffsetChanged(appBarLayout, verticalOffset);
            }
        }
    }
    @Override
    public void onRefresh() {
        // On page 0 the index page reloads with loadData(false); stopping the spinner is left to
        // stopRefresh. If the pager is not bound, the spinner is stopped here.
        if (mTrendViewpager != null) {
            if (mTrendViewpager.getCurrentItem() == 0) {
                if (indexFragment != null) {
                    indexFragment.loadData(false);
                }
            }
        } else {
            mSwLayout.setRefreshing(false);
        }
    }
    public void handleAppBarTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the drag began and how far the app bar can collapse.
                touchStartOffset = scrollOffset;
                totalScrollRange = mAppbar.getTotalScrollRange();
                LogUtils2.debug(TAG,"totalScrollRange = "+totalScrollRange);
                break;
            case MotionEvent.ACTION_UP:
                // Distance moved up, for example start 0 and end -120 gives 120; with a range of
                // 300 the bar collapses with animation, while 0 or less (a downward drag) or 300
                // or more does nothing.
                int temp = touchStartOffset - scrollOffset;
                LogUtils2.debug(TAG,"temp = "+temp);
                //只向上滑动才响应
                if (totalScrollRange > 0 && (temp > 0) &&  (temp < totalScrollRange)) {
                    mAppbar.setExpanded(false,true);
                }
                break;
        }
    }

    @OnClick(R.id.trend_iv_pencil)
    public void onViewClicked() {
        //校验是否可以发布动态
        addSubscribe(apiService.checkReleaseTrend(1)
                .compose(RxUtil.RxSchedulers.rxSchedulerHelper()).
                subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onReleaseResponse((HttpResponse<Object>)o);
                    }

                    public void onReleaseResponse(HttpResponse<Object> httpResponse) {
                        if (httpResponse.getCode() == 0) {
                            ReleaseTrendActivity.start(context, "");
                        } else if (httpResponse.getCode() != 10030) {
                            //提示服务端返回的信息
                            ToastUtils.show(httpResponse.getMessage());
                        }

                    }
                }));

    }
}
