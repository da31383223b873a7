/*
 * Shows one user's profile page: a photo/video banner, header details such as name, age, call rate
 * and price, and four tab fragments in a ViewPager linked to a MagicIndicator tab strip. initData
 * reads the customer id from the launching Intent, asks CustomerInfoPresenter for the profile and
 * builds the tabs; results arrive through the CustomerInfoView callbacks this activity implements,
 * chiefly bindCustomerInfo, which fills the header, caches the user for chat, builds the banner
 * and passes the data to the first two fragments. The fetched customerInfo is shared state: most
 * click handlers do nothing until it is set, and the follow and block callbacks rewrite its
 * relation code in place. A GuardianRefreshEvent on the RxBus repeats the profile request, and
 * onGuardianMessageChanged puts a red dot on the third tab until that tab is selected.
 */
package com.melvovia.douxia.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.presenter.CustomerInfoPresenter;
import com.melvovia.douxia.presenter.contract.customer.CustomerInfoView;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.module.bean.DynamicPageView;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.bean.NimUserInfoImp;
import com.melvovia.douxia.module.bean.OtherShareUrlBean;
import com.melvovia.douxia.module.event.GuardianRefreshEvent;
import com.melvovia.douxia.module.event.IMRelogIn;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.adapter.RecommendPagerAdapter;
import com.melvovia.douxia.ui.main.fragment.CustomerAbilityFragment;
import com.melvovia.douxia.ui.main.fragment.CustomerInfoFragment;
import com.melvovia.douxia.ui.main.fragment.GuardianFragment;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.ui.mine.activity.MarkNameActivity;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;
import com.melvovia.douxia.ui.mine.activity.VideoPlayerActivity;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.ui.trend.fragment.CustomerTrendFragment;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ShareHelper;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.GuardianView;
import com.melvovia.douxia.widget.MarkPagerTitleView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.ScaleTransitionPagerTitleView;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;
import com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener;
import com.melvovia.douxia.widget.framework.util.LogUtils;
import com.melvovia.douxia.widget.magicindicator.MagicIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.UIUtil;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.melvovia.douxia.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户信息
 */
public class CustomerInfoActivity extends BaseActivity<CustomerInfoPresenter> implements BaseQuickAdapter.OnItemClickListener, CustomerInfoView {
    /**
     * Log tag, also passed to LogUtils2 when a tab is selected.
     */
    public static final String TAG = "CustomerInfoActivity";

    /**
     * Request code for MarkNameActivity; onActivityResult reads the new mark name only when the
     * result carries this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_MARK_NAME = 51;
    @BindView(R.id.customer_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.iv_guardian)
    GuardianView mIvGuardian;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.mg_customer_info)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.info_viewpager)
    ViewPager mMessageViewpager;
    @BindView(R.id.appbar_container)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fl_bottom_container)
    FrameLayout mFlBtmContainer;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.iv_sex)
    ImageView mIvGender;
    @BindView(R.id.iv_plate)
    ImageView mIvPlate;
    @BindView(R.id.tv_custom_id)
    TextView mTvCustomId;
    @BindView(R.id.layout_age_sex)
    LinearLayout mLayoutSex;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_audio_price)
    TextView mTvAudioPrice;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_connect_rate)
    TextView mTvConnectRate;
    @BindView(R.id.view_temp)
    View mViewTemp;
    @BindView(R.id.ll_relation_container)
    LinearLayout mLlRelationContainer;
    @BindView(R.id.rl_bottom_container)
    LinearLayout mRlBottomContainer;
    @BindView(R.id.ll_send_gift)
    LinearLayout mLlSendGift;
    @BindView(R.id.ll_chat_im)
    LinearLayout mLlChatIm;
    @BindView(R.id.ll_chat_video)
    LinearLayout mLlChatVideo;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    /**
     * Loaded on the first onResume only; its null state is what tells onResume to start the
     * animation at once rather than after a delay.
     */
    private Animation guardianAnimation;
    /**
     * Tab titles from resources, read by the navigator adapter each time it builds a title view,
     * so writing a new string into an index and calling notifyDataSetChanged updates that tab's
     * text.
     */
    private String[] titles;
    private boolean isMale;
    private CustomerInfoFragment infoFragment;
    private CustomerTrendFragment trendFragment;
    private GuardianFragment guardianFragment;
    private CustomerAbilityFragment abilityFragment;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Null until the first profile result is bound; click handlers check it before acting, and the
     * follow and block callbacks change its relation field directly.
     */
    private CustomerHomeBean customerInfo;
    /**
     * Starts as an empty string and is replaced in initData; an empty or missing extra makes the
     * activity finish before any request is sent.
     */
    private String customerId = "";
    /**
     * Pending delayed-animation subscription from onResume, kept so onPause can dispose it before
     * it fires.
     */
    private Disposable animationDisposable;
    /**
     * True when opened from a chat screen; the chat button then just finishes this activity
     * instead of starting another conversation.
     */
    private boolean isFromIm;
    /**
     * Name shown in the header: the remark, else the nickname, else the customer id; it is also
     * passed to the info fragment and the mark-name editor.
     */
    private String markName;
    private long startTime;
    /**
     * Guards against sending a second video-call request; set before the presenter call and
     * cleared only in onCallRequestDone.
     */
    private boolean isRequestingVideo = false;
    /**
     * Order matters: index 0 is refreshed on selection, index 2 carries the red dot and is
     * refreshed on selection, and the order button jumps to index 3.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Mirrors the resumed state so the delayed animation callback can skip starting when the
     * activity is no longer in the foreground.
     */
    boolean isResumed = false;
    boolean hasPendingUpdate = false;
    /**
     * Customer ids from a resource array; a match adds an extra icon to the right of the nickname.
     */
    private List<String> kefuList;
    /**
     * Set true once a video cover is placed at banner index 0; the banner click handler,
     * BannerHolder and showPhotoPreview all shift their logic by this one slot.
     */
    private boolean hasVideo;
    /**
     * Drives the dot on tab index 2; set by onGuardianMessageChanged and cleared when that tab is
     * selected.
     */
    private boolean hasGuardianDot;

    /**
     * Launch helper; the two extra keys must match the ones initData reads back.
     */
    public static void start(Context context, String customerId, boolean isFromIm) {
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("isFromIm", isFromIm);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent, with alpha 44, over the title container so the banner
        // image can show underneath it.
        StatusBarUtil.setTranslucentForImageView(this, 44, findViewById(R.id.rl_title_container));
        getActivityComponent().inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        // Asks for the profile first so the request is in flight while the tabs are built;
        // bindCustomerInfo runs when the result comes back.
        kefuList = Arrays.asList(getResources().getStringArray(R.array.kefu_list));
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        isFromIm = intent.getBooleanExtra("isFromIm", false);
        // Without an id there is nothing to load, so the screen closes at once and skips all setup
        // below.
        if (TextUtils.isEmpty(customerId)) {
            finish();
            return;
        }
        // Start time for the elapsed-time log written in bindCustomerInfo.
        startTime = System.currentTimeMillis();
        mPresenter.getCustomerInfo(customerId);
        // When the id is the signed-in user's own, the guardian icon, follow container and bottom
        // action bar are hidden, the edit button is shown, and the presenter checks for guardian
        // messages; these three blocks test the same condition.
        if (customerId.equals(MsApplication.sCustomerId)) {
            mIvGuardian.setVisibility(View.GONE);
            mPresenter.checkGuardianMessage(customerId);
            mLlRelationContainer.setVisibility(View.GONE);
        }
        if (customerId.equals(MsApplication.sCustomerId)) {
            mIvGuardian.setVisibility(View.GONE);
            mLlRelationContainer.setVisibility(View.GONE);
        }
        if (customerId.equals(MsApplication.sCustomerId)) {
            mRlBottomContainer.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
        }

        // 守护信息刷新后重新加载资料
        mPresenter.addSubscribe(RxBus.getDefault().toFlowable(GuardianRefreshEvent.class)
                .compose(RxSchedulers.rxSchedulerHelper())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Every GuardianRefreshEvent re-runs the startup profile request, so the
                        // header and fragments are rebound with fresh data.
                        handleGuardianRefresh((GuardianRefreshEvent) o);
                    }

                    public void handleGuardianRefresh(GuardianRefreshEvent event) {
                        reloadCustomerInfo();
                    }
                }));

        // The info fragment takes no id here; it gets its data later through bindCustomer, while
        // the other three take the id at creation.
        infoFragment = new CustomerInfoFragment();
        trendFragment = CustomerTrendFragment.newInstance(customerId);
        guardianFragment = GuardianFragment.newInstance(customerId);
        abilityFragment = CustomerAbilityFragment.newInstance(customerId);
        titles = getResources().getStringArray(R.array.custom_info_title);
        fragments.add(infoFragment);
        fragments.add(trendFragment);
        fragments.add(guardianFragment);
        fragments.add(abilityFragment);
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(getSupportFragmentManager(),
                titles, fragments);
        mMessageViewpager.setAdapter(adapter);
        // A limit equal to the tab count (four) keeps every fragment alive while swiping, so their
        // loaded state is not dropped and rebuilt.
        mMessageViewpager.setOffscreenPageLimit(titles.length);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Sets the scroll pivot of the tab strip to 0.65 of its width.
        commonNavigator.setScrollPivotX(0.65f);
        // Builds one title view per title; it is rebuilt on notifyDataSetChanged, which is how new
        // title text and the red dot get applied.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each tab title is a scaling text view with separate normal and selected colours
                // and a bold selected style.
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(titles[position]);
                pagerTitleView.setTextSize(20);
                pagerTitleView.setPadding(3);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.grey_text_d3));
                pagerTitleView.setSelectTypeBold(true);
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.main_text_black));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches page and collapses the app bar with animation
                        // so the page content gets the screen.
                        mMessageViewpager.setCurrentItem(position);
                        mAppBarLayout.setExpanded(false, true);
                    }
                });
                MarkPagerTitleView markPagerTitleView = new MarkPagerTitleView(mContext);
                markPagerTitleView.addPagerTitleView(pagerTitleView);
                // Only tab index 2 can show the dot, and only while hasGuardianDot is true; the
                // value is read when the view is built, not later.
                markPagerTitleView.refreshDot(position == 2 && hasGuardianDot);
                return markPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Rounded line under the selected tab: 10dp wide, 6dp high, 3dp corner radius,
                // accelerating at the start and decelerating at the end.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_red));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards every pager event to the MagicIndicator so the tab strip follows swipes as well
        // as taps.
        mMessageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                LogUtils2.log(TAG, "position = " + position);
                // 守护刷新
                if (position == 2 && guardianFragment != null) {
                    // Selecting the guardian tab refreshes its list every time, not just the first
                    // time.
                    guardianFragment.refresh();
                    if (hasGuardianDot) {
                        hasGuardianDot = false;
                        // Rebuilding the titles removes the dot; onPageSelected is then called
                        // again so the rebuilt titles show position 2 as selected.
                        navigatorAdapter.notifyDataSetChanged();
                        mMagicIndicator.onPageSelected(position);
                    }
                }
                // 个人信息界面的数据刷新
                if (position == 0 && infoFragment != null) {
                    // Rebinds the info fragment with the latest profile and mark name each time
                    // tab 0 is selected, so edits made after the first bind appear there.
                    infoFragment.bindCustomer(customerInfo, customerId, markName);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onResume() {
        // Set before super.onResume so a delayed callback already queued sees the new state.
        isResumed = true;
        super.onResume();
        // The first resume starts the guardian animation at once; later resumes wait 3 seconds and
        // start it only if the screen is still resumed by then.
        if (guardianAnimation == null) {
            guardianAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ani_guard_iv);
            mIvGuardian.startAnimation(guardianAnimation);
        } else {
            // Waits on a background scheduler, then switches back through rxSchedulerHelper before
            // touching the view.
            animationDisposable = Flowable.just(1)
                    .compose(RxSchedulers.rxBackgroundHelper())
                    .delay(3, TimeUnit.SECONDS)
                    .compose(RxSchedulers.rxSchedulerHelper())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer i) throws Exception {
                            handleDelayedAnimation(i);
                        }

                        public void handleDelayedAnimation(Integer i) throws Exception {
                            if (isResumed) {
                                mIvGuardian.startAnimation(guardianAnimation);
                            }
                        }
                    });
            // Registered with the activity's subscriptions, and also kept in a field so onPause
            // can cancel it directly.
            addSubscribe(animationDisposable);
        }
    }

    @Override
    public void onPause() {
        // Cleared first so a delayed callback that lands during pause will not start the
        // animation.
        isResumed = false;
        super.onPause();
        mIvGuardian.clearAnimation();
        // Disposing cancels the 3-second wait, so a quick pause and resume does not stack several
        // delayed starts.
        if (animationDisposable != null && !animationDisposable.isDisposed()) {
            animationDisposable.dispose();
        }
    }

    @Override
    public void bindCustomerInfo(CustomerHomeBean customerInfo) {
        List<String> friendList = new ArrayList<>();
        friendList.add(customerId);
        addSubscribe(mDataManager.getDynamicPageView(friendList)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDynamicPage((DynamicPageView) o);
                    }

                    public void handleDynamicPage(DynamicPageView pageView) {

                    }
                }));

        Log.d(TAG, "time = " + (System.currentTimeMillis() - startTime));
        // Stored before anything else, since the banner click handler, menus and fragments all
        // read this field.
        this.customerInfo = customerInfo;
        // The display name prefers the remark over the nickname; this value becomes the cached
        // chat name and the header's mark name.
        String nickName = TextUtils.isEmpty(this.customerInfo.baseInfo.remark) ? this.customerInfo.baseInfo.nickName : this.customerInfo.baseInfo.remark;
        int labelStatus = 0;
        String labelName = "";
        // The label fields default to "" and 0 when the profile has no label object, so the cached
        // user still gets values.
        if (this.customerInfo.labelCustomerResDto != null) {
            labelName = this.customerInfo.labelCustomerResDto.labelName;
            labelStatus = this.customerInfo.labelCustomerResDto.labelStatus;
        }
        IMUserBean imUserBean = new IMUserBean(customerId, customerInfo.baseInfo.photo, nickName,
                customerInfo.baseInfo.sex,
                customerInfo.vipStatus, customerInfo.vipGrade, "", labelName, labelStatus);
        // insertOrReplace overwrites any stored row with the same key, so the local user record
        // always holds the newest profile.
        DaoManager.getInstance().getDaoSession().insertOrReplace(imUserBean);
        // The same data goes into the IM user cache with an empty string in place of a null or
        // empty photo, so chat screens show the current name and avatar.
        NimUserInfoImp user = new NimUserInfoImp(imUserBean.customerId, imUserBean.nickName,
                TextUtils.isEmpty(imUserBean.photo) ? "" : imUserBean.photo,
                imUserBean.sex, imUserBean.vipStatus, imUserBean.vipGrade, imUserBean.vipPhotoPendantUrl, imUserBean.labelName, imUserBean.labelStatus);
        NimUserInfoCache.getInstance().addOrUpdateUsers(user, true);
        // Only the sex value "1" counts as male; any other value, including null, gets the female
        // icon and background.
        isMale = "1".equals(customerInfo.baseInfo.sex);
        // For another user, the guardian view is set up with that user's id and sex.
        if (customerId.equals(MsApplication.sCustomerId)) {
            mIvGuardian.setVisibility(View.GONE);
        } else {
            mIvGuardian.initData(customerId, customerInfo.baseInfo.sex);
            mIvGuardian.setImageResource(R.drawable.ic_guardian_png_she);
        }
        mIvGender.setImageResource(isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        mLayoutSex.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        // Ages of 18 or less all show as "18": getAge returning 17 shows "18", and 25 shows "25".
        int agePoX = StringUtils.getAge(customerInfo.baseInfo.birthday);
        if(agePoX > 18){
            mTvAge.setText(String.valueOf(agePoX));
        }else {
            mTvAge.setText("18");
        }
        // The rate is a fraction turned into a whole percent by cutting off the decimals: "0.857"
        // gives 85 and shows as 85%. A null or non-numeric value makes parseDouble throw.
        int callRate = (int) (Double.parseDouble(customerInfo.baseInfo.rateOfCall) * 100);
        mTvConnectRate.setText(getString(R.string.txt_rate_call) + callRate + "%");
        // Relation "1" or "4" shows the cancel-follow icon, matching the follow button, which
        // unfollows for those same two codes.
        if ("1".equals(this.customerInfo.relation) || "4".equals(this.customerInfo.relation)) {
            mIvFollow.setImageResource(R.drawable.ic_trend_cancel_follow);
        } else if ("3".equals(this.customerInfo.relation)) {
            // Relation "3" is the state onBlackSuccess writes; the action bars are hidden and a
            // one-button dialog closes the screen when confirmed.
            mLlRelationContainer.setVisibility(View.GONE);
            mRlBottomContainer.setVisibility(View.GONE);
            DialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.tx_black_target), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CustomerInfoActivity.this.finish();
                }
            });
        }
        // Falls back to the customer id when the display name is empty, so the header is never
        // blank.
        markName = nickName;
        if (TextUtils.isEmpty(markName)) {
            markName = customerId;
        }
        // Plate badges appear only on the user's own page and only when the signed-in user's
        // certification is "1"; plate 0, 3 and 1 each pick an image, and other values or null show
        // none.
        if (customerId.equals(MsApplication.sCustomerId)) {
            if ("1".equals(MsApplication.sUserInfo.certification)) {
                if (customerInfo.baseInfo.plate != null) {
                    if (customerInfo.baseInfo.plate == 0) {
                        mIvPlate.setImageResource(R.drawable.ic_in_active);
                        mIvPlate.setVisibility(View.VISIBLE);
                    } else if (customerInfo.baseInfo.plate == 3) {
                        mIvPlate.setImageResource(R.drawable.ic_in_new);
                        mIvPlate.setVisibility(View.VISIBLE);
                    } else if (customerInfo.baseInfo.plate == 1) {
                        mIvPlate.setImageResource(R.drawable.ic_in_rec);
                        mIvPlate.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        Log.d(TAG, "customerInfoBean.baseInfo.online = " + customerInfo.baseInfo.online);
        Log.d(TAG, "(customerInfoBean.baseInfo.videoOnOff = " + customerInfo.baseInfo.videoOnOff);
        // The video button shows only when online is "1", videoOnOff is "1" and callBusy is "0";
        // even then it takes the app-wide sVideoVisibility value rather than always VISIBLE.
        boolean online = "1".equals(customerInfo.baseInfo.online);
        boolean videoOnOff = "1".equals(customerInfo.baseInfo.videoOnOff);
        boolean notBusy = "0".equals(customerInfo.baseInfo.callBusy);
        mLlChatVideo.setVisibility(online && videoOnOff && notBusy ? MsApplication.sVideoVisibility : View.GONE);
        //判断是否是官方账号
        if (kefuList.contains(customerId)) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence the
            // explicit setBounds to its minimum size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_guanfang);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvNickName.setCompoundDrawables(null, null, drawable, null);
        }
        mTvNickName.setText(markName);
        String isVip = customerInfo.vipStatus;
        // VIP styling is applied after the name text is set and only when vipStatus is "1".
        if ("1".equals(isVip)) {
            VipUtils.setVipNickName(mContext, mTvNickName, customerInfo.vipGrade);
        }
        mTvCustomId.setText(getString(R.string.tx_hk_id) + " " + customerId);
        // Makes the id text selectable so the user can copy it.
        mTvCustomId.setTextIsSelectable(true);
        // The fee is cut to a whole number before display: "30.9" shows as 30. A null or
        // non-numeric value makes parseDouble throw.
        int price = (int) Double.parseDouble(customerInfo.baseInfo.videoCollectFees);
        mTvAudioPrice.setText(price + getString(R.string.txt_fee_min));
        // Writes the trend count into the second tab's title and rebuilds the tab strip; with no
        // trend data or a count of 0 the title stays as loaded from resources.
        if (this.customerInfo.dynamicListDto != null && this.customerInfo.dynamicListDto.totalSize != 0) {
            titles[1] = String.format(getString(R.string.tx_trend_num), this.customerInfo.dynamicListDto.totalSize + "");
            navigatorAdapter.notifyDataSetChanged();
        }
        List<String> bannerList = new ArrayList<>();
        if (TextUtils.isEmpty(this.customerInfo.baseInfo.photo)) {
            bannerList.add(ImageUrlUtils.getImageUrl(this.customerInfo.baseInfo.photo));
        }
        String album = this.customerInfo.baseInfo.album;
        if (!TextUtils.isEmpty(album)) {
            // Album entries are comma-separated; empty pieces such as those from "a,,b" or a
            // trailing comma are skipped.
            String[] albumArray = album.split(",");
            if (albumArray.length > 0) {
                for (int i = 0; i < albumArray.length; i++) {
                    String photo = albumArray[i];
                    if (!TextUtils.isEmpty(photo)) {
                        bannerList.add(ImageUrlUtils.getImageUrl(photo));
                    }
                }
            }
        }
        // The avatar is inserted at index 0 ahead of the album photos when present.
        if (!TextUtils.isEmpty(this.customerInfo.baseInfo.photo)) {
            bannerList.add(0, ImageUrlUtils.getImageUrl(this.customerInfo.baseInfo.photo));
        }
        // The video cover goes in only when the label exists, its status is 1 and the cover URL is
        // not empty; it then takes index 0, giving [cover, avatar, album...], and the tag text is
        // shown. Every other case hides the tag.
        if (this.customerInfo.labelCustomerResDto != null) {
            if (this.customerInfo.labelCustomerResDto.labelStatus == 1) {
                if (!TextUtils.isEmpty(this.customerInfo.labelApplyVideoCoverUrl)) {
                    bannerList.add(0, ImageUrlUtils.getImageUrl(this.customerInfo.labelApplyVideoCoverUrl));
                    mTvTag.setText(this.customerInfo.labelCustomerResDto.labelName);
                    mTvTag.setVisibility(View.VISIBLE);
                    hasVideo = true;
                } else {
                    mTvTag.setVisibility(View.GONE);
                }
            } else {
                mTvTag.setVisibility(View.GONE);
            }
        } else {
            mTvTag.setVisibility(View.GONE);
        }

        // The banner is rebuilt on every bind, so a reload replaces its pages instead of
        // appending.
        setBanner(bannerList, hasVideo);
        // Builds "<count> 关注" with the number in bold red at 14sp and the label in grey at 13sp;
        // the fans text below uses the same layout.
        SpannableStringBuilder followNum = new SpanUtils()
                .append(this.customerInfo.followNumber)
                .setForegroundColor(mContext.getResources().getColor(R.color.main_red))
                .setBold()
                .setFontSize(14, true)
                .append(" 关注")
                .setFontSize(13, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvFollowCount.setText(followNum);
        SpannableStringBuilder fansNum = new SpanUtils()
                .append(this.customerInfo.fansNumber)
                .setBold()
                .setFontSize(14, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.main_red))
                .append(" 粉丝")
                .setFontSize(13, true)
                .setForegroundColor(mContext.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvFansCount.setText(fansNum);

        // Hands trend data and profile data to the fragments; both were created in initData, so
        // these calls run on every bind.
        if (trendFragment != null) {
            trendFragment.setDynamicList(this.customerInfo.dynamicListDto);
        }
        if (infoFragment != null) {
            infoFragment.bindCustomer(this.customerInfo, customerId, markName);
        }
    }

    // 守护信息有更新，显示小红点
    @Override
    public void onGuardianMessageChanged() {
        // Only sets the flag and rebuilds titles; the dot shows through getTitleView and is
        // cleared when tab 2 is selected.
        hasGuardianDot = true;
        navigatorAdapter.notifyDataSetChanged();
    }

    private void playAnimation(String dir, boolean loop) {
        LogUtils.debug(mContext + " 播放 动画" + dir + "  loop   " + loop);
        final File path = new File(dir + "/images");
        final File jsonFile = new File(dir + "/data.json");
        FileInputStream inputStream = null;
        if (jsonFile.exists()) {
            try {
                inputStream = new FileInputStream(jsonFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (null == inputStream || !path.exists()) {
            Log.i("devuser", "动画资源不存在");
            return;
        }


    }

    private void setBanner(List<String> list, boolean isVideo) {
        // Each banner page uses a BannerHolder; pages turn every 3000 ms with centred dot
        // indicators.
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, list).setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected}).
                hasVideo(isVideo).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).
                startTurning(3000).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks are ignored until a profile exists.
                if (customerInfo != null) {
                    // 视频下标为0
                    if (position == 0 && hasVideo) {
                        // With a video, index 0 plays the label video; every other index opens the
                        // photo viewer.
                        VideoPlayerActivity.start(mContext, customerInfo.labelApplyVideoUrl, false);
                    } else {
                        showPhotoPreview(position);
                    }

                }
            }
        });
        ViewGroup indicatorContainer = mBanner.getIndicator();
        ViewGroup.LayoutParams lp = indicatorContainer.getLayoutParams();
        // The cast expects the indicator's parent to be a RelativeLayout; another parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
        // Lifts the page dots 60dp above the banner's bottom edge.
        rlp.bottomMargin = (int) DensityUtils.dp2px(60);
        indicatorContainer.setLayoutParams(rlp);
    }

    @Override
    public void onFollowSuccess() {
        // Updates the cached relation so the next follow-button tap sends unfollow instead of
        // follow.
        customerInfo.relation = "1";
        mIvFollow.setImageResource(R.drawable.ic_trend_cancel_follow);
        ToastUtils.show(getString(R.string.txt_follow_suc));
    }

    @Override
    public void onUnfollowSuccess() {
        customerInfo.relation = "0";
        mIvFollow.setImageResource(R.drawable.ic_trend_follow);
        ToastUtils.show(getString(R.string.txt_follow_can_celsuc));
    }

    @Override
    public void onBlackSuccess() {
        // Sets the relation to "3" and closes the page right after the toast.
        customerInfo.relation = "3";
        mRlBottomContainer.setVisibility(View.GONE);
        mLlRelationContainer.setVisibility(View.GONE);
        ToastUtils.show(getString(R.string.txt_black_suc));
        finish();
    }

    @Override
    public void onUnblackSuccess() {
        // Returns the relation to "0" and shows the follow container and bottom bar again.
        customerInfo.relation = "0";
        mRlBottomContainer.setVisibility(View.VISIBLE);
        mLlRelationContainer.setVisibility(View.VISIBLE);
        ToastUtils.show(getString(R.string.txt_cancel_black_suc));
    }

    @Override
    public void startVideoCall(String chatTypeAudio, String controlType, String push_bd_250, String beginTime) {
        // Starts the call screen for this profile's user, passing the presenter's values through
        // unchanged.
        CallLiveActivity.start(this, customerId, chatTypeAudio, controlType, push_bd_250, beginTime, 1, false);
    }

    @Override
    public void showApiError(ApiException e) {
        AppUtils.handleApiError(mContext, e.getCode(), e.getDisplayMessage());
    }

    @Override
    public void showBlackDialog(ApiException e) {
        // The message text decides the dialog: if it contains the "target blocked you" string, two
        // buttons are offered (open the chat, or dismiss); otherwise one confirm button. Every
        // path closes this screen.
        if (e.getDisplayMessage().contains(getString(R.string.tx_target_black_you))) {
            DialogUtils.showTwoButtonDialog(mContext, e.getDisplayMessage(), getString(R.string.tx_report_he), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the chat with this user and closes the profile behind it.
                    NIMConversationActivity.start(mContext, customerId);
                    finish();
                }
            }, getString(R.string.tx_yes_i_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            DialogUtils.showConfirmDialog(mContext, e.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void onCallRequestDone() {
        // Clears the flag set by the video button so the next tap can send a new request.
        isRequestingVideo = false;
    }

    @Override
    public void showPermissionDialog() {
        DialogUtils.showConfirmDialog(mContext, "您视频有权限没开启，点击下方设置去开启权限!", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system app-details settings page for this app's package so the user
                // can grant the missing permissions.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", MsApplication.getInstance().getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Single click handler for the header and bottom-bar buttons, dispatched by view id.
     */
    @OnClick({R.id.iv_left_back, R.id.iv_right_more, R.id.ll_send_gift, R.id.ll_relation_container, R.id.ll_chat_im,
            R.id.ll_chat_video, R.id.ll_order, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_more:
                showMoreMenu();
                break;
            case R.id.ll_chat_im:
                // When opened from a chat, finishing returns to that chat instead of starting a
                // second conversation screen.
                if (isFromIm) {
                    finish();
                    return;
                }
                if (customerInfo == null) {
                    return;
                }
                // Without an IM token a toast asks the user to log in again and an IMRelogIn event
                // is posted; otherwise the chat opens.
                if (TextUtils.isEmpty(MsApplication.sImToken)) {
                    ToastUtils.show(getString(R.string.tx_relog_in));
                    RxBus.getDefault().post(new IMRelogIn());
                } else {
                    NIMConversationActivity.start(this, customerId);
                }
                break;
            case R.id.ll_chat_video:
                if (customerInfo == null) {
                    return;
                }
                // Repeated taps while a request is pending are dropped until onCallRequestDone
                // resets the flag.
                if (!isRequestingVideo) {
                    isRequestingVideo = true;
                    mPresenter.requestVideoCall(new RxPermissions(this), customerId);
                }
                break;
            case R.id.ll_relation_container:
                if (customerInfo == null) {
                    return;
                }
                // The same relation codes as the header icon decide the action: "1" or "4"
                // unfollows, anything else follows.
                if ("1".equals(customerInfo.relation) || "4".equals(customerInfo.relation)) {
                    mPresenter.unfollow(customerId, mContext);
                } else {
                    mPresenter.follow(customerId, mContext);
                }
                break;
            case R.id.ll_send_gift:
                if (customerInfo == null) {
                    return;
                }
                // Opens the gift shop for this user, passing the target's sex as well.
                Intent intent = new Intent(mContext, GiftShopActivity.class);
                intent.putExtra("targetId", customerId);
                intent.putExtra("sex", customerInfo.baseInfo.sex);
                openActivity(intent);
                break;
            case R.id.ll_order:
                // Collapses the header and jumps to the fourth tab.
                mAppBarLayout.setExpanded(false, true);
                mMessageViewpager.setCurrentItem(3);
                break;
            case R.id.tv_edit:
                // Opens the skill editor with skillType 0; the button is visible only on the
                // user's own page.
                Intent editIntent = new Intent(mContext, ApplySkillActivity.class);
                editIntent.putExtra("skillType", 0);
                mContext.openActivity(editIntent);
                break;
            default:
        }
    }

    /**
     * Sends the same request as initData; its result goes back through bindCustomerInfo.
     */
    private void reloadCustomerInfo() {
        mPresenter.getCustomerInfo(customerId);
    }

    private void showPhotoPreview(int position) {
        // Banner positions count the video cover when there is one, the photo list does not: with
        // a video, banner position 2 becomes offset 1, the first album photo in [avatar,
        // album...].
        int offset = hasVideo ? position - 1 : position;
        ArrayList<String> strings = StringUtils.splitToList(customerInfo.baseInfo.album);
        // The avatar is prepended without an empty check, so the list always starts with it.
        strings.add(0, customerInfo.baseInfo.photo);
        PhotoActivity.PhotoOptions photoOptions = new PhotoActivity.PhotoOptions();
        photoOptions.setPhotos(strings).setShowDelete(false)
                .setPosition(offset)
                .setShowSave(false);
        PhotoActivity.start(mContext, photoOptions);
    }

    private void showMoreMenu() {
        // The menu needs the relation code, so nothing happens before the profile is loaded.
        if (customerInfo == null) {
            return;
        }
        String[] menuTitle;
        // Relation "3" picks the blocked-state menu titles; the click handler below uses the same
        // positions for both arrays.
        if ("3".equals(customerInfo.relation)) {
            menuTitle = getResources().getStringArray(R.array.custom_more_black);
        } else {
            menuTitle = getResources().getStringArray(R.array.custom_more);
        }
        BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item 0 reports the user (refused with a toast on one's own page), item 1 toggles
                // block based on the current relation, and item 2 opens the mark-name editor,
                // which returns through onActivityResult.
                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(customerId)) {
                            //不能举报自己
                            if (customerId.equals(MsApplication.sCustomerId)) {
                                ToastUtils.showMessage("好好爱自己，不要和自己过不去");
                            } else {
                                Intent intent = new Intent(mContext, ComplainForMainActivity.class);
                                intent.putExtra("customId", customerId);
                                mContext.startActivity(intent);
                            }
                        }
                        break;
                    case 1:
                        if ("3".equals(customerInfo.relation)) {
                            mPresenter.cancelBlack(customerId, mContext);
                        } else {
                            mPresenter.addBlack(customerId, mContext);
                        }
                        break;
                    case 2:
                        MarkNameActivity.start(mContext, customerId, markName, REQUEST_CODE_MARK_NAME);
                        break;
                }
            }
        };
        // Shows the titles as a list dialog with a cancel button.
        DialogUtils.showListDialog(mContext, Arrays.asList(menuTitle), 1,
                listener, getString(R.string.cancel), null);
    }

    private void shareCustomer() {
        mPresenter.addSubscribe(mDataManager.getOtherShareUrl(Integer.parseInt(customerId))
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleShareUrl((OtherShareUrlBean) o);
                    }

                    public void handleShareUrl(OtherShareUrlBean bean) {
                        String shareTitle = customerInfo.baseInfo.nickName + "邀请你视频聊天";
                        String shareText = TextUtils.isEmpty(customerInfo.customerExtInfoDto.signature) ? getString(R.string.share_default_content) : customerInfo.customerExtInfoDto.signature;
                        ShareHelper shareHelper = new ShareHelper(mContext, bean.url,
                                customerInfo.baseInfo.photo, shareTitle, shareText, true, false);
                        shareHelper.showShareDialog(bean.url);
                    }
                }));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public SkinActivity getSkinActivity() {
        // Returns this activity as the skin host required by the view contract.
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first so its share callbacks arrive, whatever
        // the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MARK_NAME) {
            markName = data.getStringExtra("markName");
            // A cleared mark name falls back to the customer id, the same rule bindCustomerInfo
            // uses.
            if (TextUtils.isEmpty(markName)) {
                markName = customerId;
            }
            mTvNickName.setText(markName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK save its own state with the activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Inner, non-static class so pages can read the activity's hasVideo flag; each holder keeps
     * the views it inflated for one page.
     */
    public class BannerHolder implements Holder {
        private ImageView photoView;
        private ImageView playIcon;

        @Override
        public View createView(Context c) {
            // Inflates one page and keeps its photo and play-icon views for UpdateUI; the photo is
            // center-cropped to fill the page.
            View view = View.inflate(c, R.layout.layout_photo_video, null);
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
            playIcon = (ImageView) view.findViewById(R.id.iv_play);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Object d) {
            // Banner data are the URL strings from setBanner, so the item is cast to String.
            loadBannerImage(context, position, (String) d);
        }

        public void loadBannerImage(Context context, final int position, String s) {
            // The play icon shows only on page 0 when a video cover leads the list; the else
            // branch hides it again on reused views.
            if (position == 0 && hasVideo) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // Loads with the activity context rather than the context passed in.
            ImageLoader.load(mContext, s, photoView);
        }

    }

}
