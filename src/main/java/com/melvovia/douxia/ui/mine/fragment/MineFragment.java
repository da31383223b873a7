/*
 * Shows the signed-in user's own profile page. It has a header, balances, follow/visit/fan
 * counters, a banner carousel and a three-column grid of menu entries, each of which opens another
 * screen. Data is fetched through the presenter's getCustomerInfo, which is called from initView,
 * from onResume while the fragment is visible, and from onHiddenChanged when it is shown again.
 * The result comes back in showUserInfo, which fills the views, keeps the result in findResult and
 * customerInfo, writes the user to the local database and the IM caches, and rebuilds the banner.
 * A bus subscription started in initView updates badge counts on grid items, which it looks up by
 * item type. Click handlers read the values captured by showUserInfo, so the three web-page
 * entries do nothing until the first result has arrived.
 */
package com.melvovia.douxia.ui.mine.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.presenter.MinePresenter;
import com.melvovia.douxia.presenter.contract.mine.MineView;
import com.melvovia.douxia.greendao.DaoManager;
import com.melvovia.douxia.module.bean.AccountEntity;
import com.melvovia.douxia.module.bean.ApplyGoddessBean;
import com.melvovia.douxia.module.bean.BannerEntity;
import com.melvovia.douxia.module.bean.CustomerInfoBean;
import com.melvovia.douxia.module.bean.FindCusResultBean;
import com.melvovia.douxia.module.bean.IMUserBean;
import com.melvovia.douxia.module.bean.InitBean;
import com.melvovia.douxia.module.bean.MaleRefresh;
import com.melvovia.douxia.module.bean.MineItemBean;
import com.melvovia.douxia.module.bean.MsgNewNumBean;
import com.melvovia.douxia.module.bean.NimUserInfoImp;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.BaseFragment;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.mine.activity.AccessListActivity;
import com.melvovia.douxia.ui.mine.activity.ApplyGirlGodActivity;
import com.melvovia.douxia.ui.mine.activity.ApplySkillActivity;
import com.melvovia.douxia.ui.mine.activity.FanListActivity;
import com.melvovia.douxia.ui.mine.activity.FeedbackActivity;
import com.melvovia.douxia.ui.mine.activity.FollowListActivity;
import com.melvovia.douxia.ui.mine.activity.MySkillListActivity;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;
import com.melvovia.douxia.ui.mine.activity.Test1Activity;
import com.melvovia.douxia.ui.mine.activity.VerifiedActivity;
import com.melvovia.douxia.ui.mine.activity.WaitApplyActivity;
import com.melvovia.douxia.ui.mine.activity.WhoVisitedMeActivity;
import com.melvovia.douxia.ui.mine.activity.WishListActivity;
import com.melvovia.douxia.ui.mine.adapter.MineItemAdapter;
import com.melvovia.douxia.ui.order.activity.CashAlipayActivity;
import com.melvovia.douxia.ui.order.activity.OrderDetailActivity;
import com.melvovia.douxia.ui.order.activity.OrderListActivity;
import com.melvovia.douxia.ui.setting.activity.SettingActivity;
import com.melvovia.douxia.ui.setting.activity.TeenProtectActivity;
import com.melvovia.douxia.ui.share.activity.ShareForMoneyActivity;
import com.melvovia.douxia.ui.trend.activity.CustomerTrendActivity;
import com.melvovia.douxia.ui.video.activity.BeautySettingActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.ClipboardUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.FileUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.PhotoWithPendantView;
import com.melvovia.douxia.widget.ScaleTransformer;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;
import com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener;
import com.melvovia.douxia.widget.dialog.ChooseAddressDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.ms.baselibrary.widget.dialog.CommonDialog;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the MineView that the injected MinePresenter reports back to, and as the grid adapter's
 * click listener. All mutable state below is touched only from UI callbacks and main-thread
 * subscribers.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, MineView {

    public static final String TAG="MineFragment";
    @BindView(R.id.appbar_container)
    AppBarLayout mAppbarContainer;
    @BindView(R.id.cood_root_container)
    CoordinatorLayout mCoodRootContainer;
    @BindView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @BindView(R.id.iv_mine_header)
    PhotoWithPendantView mIvMineHeader;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_mine_customid)
    TextView mTvMineCustomid;
    @BindView(R.id.mine_fragment_banner)
    ConvenientBanner mMineFragmentBanner;
    @BindView(R.id.tv_focus_cnt)
    TextView mTvFocusCnt;
    @BindView(R.id.tv_foot_cnt)
    TextView mTvFootCnt;
    @BindView(R.id.tv_fans_cnt)
    TextView mTvFansCnt;
    @BindView(R.id.recycler_promotion)
    RecyclerView mRecyclerPromotion;
    @BindView(R.id.layout_header_bottom)
    LinearLayout mLayoutHeaderBottom;
    @BindView(R.id.tv_gain_bal)
    TextView mTvGainBal;
    @BindView(R.id.tv_excharge_rmb)
    TextView mTvExchargeRmb;
    @BindView(R.id.tv_recharge_bal)
    TextView mTvRechargeBal;
    @BindView(R.id.tv_recharge_btn)
    TextView mTvRechargeBtn;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    @BindView(R.id.tv_paper_name)
    TextView mTvPaperName;
    @BindView(R.id.rl_bill_detail)
    RelativeLayout mRlBillDetail;
    @BindView(R.id.nsc_container)
    NestedScrollView mNscContainer;
    @BindView(R.id.layout_channel)
    LinearLayout mLayoutChannel;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.layout_title)
    FrameLayout mLayoutTitle;
    @BindView(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_apply_wanzhu)
    TextView mTvApplyWanzhu;
    /**
     * Badge for new followers; the bus subscriber shows it only when the count is above zero and
     * hides it otherwise.
     */
    @BindView(R.id.tv_follow_num)
    TextView mTvFollowNewNum;
    /**
     * Container for the sex icon and age; its background is switched by sex in showUserInfo.
     */
    @BindView(R.id.layout_age_sex)
    LinearLayout mLayoutSex;
    @BindView(R.id.rl_fans_container)
    RelativeLayout mRlFansContainer;

    /**
     * Replaced with the server's list on every showUserInfo; setupBanner and the banner click
     * listener read it by page position.
     */
    private ArrayList<BannerEntity> banners = new ArrayList<>();
    /**
     * Built once by loadMenuItems and handed to the adapter as its data, so changing an item's
     * fields only shows after notifyDataSetChanged.
     */
    List<MineItemBean> menuItems = new ArrayList<>();
    /**
     * Item type for each grid position, in display order. Index i pairs with titles[i] from the
     * string array and with menuIcons[i], so the three must keep the same length and order. For
     * example, position 5 has type 1 (visitors) and uses ic_mine_visited. Behaviour is keyed on
     * the type, not the position.
     */
    int[] menuItemTypes = new int[]{0, 2, 3, 4, 5, 1, 6, 7, 8, 12, 13, 14, 11, 9, 10};
    /**
     * Icons parallel to menuItemTypes; there are 15 entries, one per type.
     */
    int[] menuIcons = new int[]{R.drawable.ic_mine_my_ability, R.drawable.ic_mine_apply_ability, R.drawable.ic_mine_recommend,
            R.drawable.ic_mine_dymanic, R.drawable.ic_mine_order, R.drawable.ic_mine_visited,
            R.drawable.ic_mine_beauty, R.drawable.ic_mine_cetify, R.drawable.ic_mine_teen, R.drawable.ic_mine_new_tips,
            R.drawable.ic_common_problem, R.drawable.ic_mine_rule, R.drawable.ic_mine_live_wish, R.drawable.ic_mine_feedback, R.drawable.ic_mine_setting};

    /**
     * The next four values are captured from the latest customer info and forwarded as extras when
     * the type-0 grid entry is opened.
     */
    private boolean videoOpen;
    private boolean paperIsCheck;
    private String videoPrice;
    private String certification;

    private MineItemAdapter adapter;
    /**
     * Customer info from the previous result; it is null until the first showUserInfo. It is used
     * to detect a nickname change and to open the header photo.
     */
    private CustomerInfoBean customerInfo;
    /**
     * The last complete server result; banner images, banner clicks and the web-page menu entries
     * read their URLs from it.
     */
    private FindCusResultBean findResult;
    /**
     * Created on first use by showAuthDialog and shown again on later calls.
     */
    private CommonDialog authDialog;


    /**
     * With show/hide tab switching, onResume does not fire when the tab becomes visible again, so
     * the status bar style is restored and the profile is reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Translucent status bar control exists only from KitKat on; on older versions this
            // step is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppUtils.setTranslucentStatus(mActivity.getWindow(), false);
            }

            mPresenter.getCustomerInfo(MsApplication.customerId);

            applyCertifiedStatusBar();

        }
    }

    /**
     * Changes the status bar only for users whose certification is "1"; for everyone else it is
     * left as it was.
     */
    private void applyCertifiedStatusBar() {
        //已认证用户的状态栏样式
        if(MsApplication.userInfo != null && "1".equals(MsApplication.userInfo.certification)){
            AppUtils.setStatusBarLightMode(mActivity, false);
        }
    }

    /**
     * Reloads only while visible, so a hidden tab issues no request; becoming visible is covered
     * by onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mPresenter.getCustomerInfo(MsApplication.customerId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_b;
    }

    @Override
    protected void injectComponent() {
        getComponent().inject(this);
    }

    /**
     * Order matters here: the menu items must exist before the adapter is built, and the first
     * profile request is sent before the grid is wired up.
     */
    @Override
    protected void initView() {

        LogUtils2.debug(TAG, "deviceBrand = " + AppUtils.getDeviceBrand() + ",systemModel = " + AppUtils.getSystemModel());
        loadMenuItems();

        //设置数字角标
        mPresenter.addDisposable(RxBus.getDefault().toObservable(MsgNewNumBean.class).observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiSubscriber<MsgNewNumBean>() {
            @Override
            public void onNext(MsgNewNumBean newNumber) {
                // A null follow DTO or a count of 0 hides the badge; a count of 3, for example,
                // shows "3".
                if(newNumber.followNewNumberDto != null && newNumber.followNewNumberDto.number > 0){
                    mTvFollowNewNum.setVisibility(View.VISIBLE);
                    mTvFollowNewNum.setText(String.valueOf(newNumber.followNewNumberDto.number));
                }else{
                    mTvFollowNewNum.setVisibility(View.GONE);
                }

                // Each DTO updates one grid item's count: visitors use type 1, pending skill
                // orders type 5 and trend news type 4. A DTO missing from an event leaves the
                // previous count on screen.
                if(newNumber.customerVisitCountInfoDto != null){
                    MineItemBean item = findItemByType(1);
                    if(item != null){
                        item.setShowNum(newNumber.customerVisitCountInfoDto.newVisitCount);
                    }
                    adapter.notifyDataSetChanged();
                }

                if(newNumber.skillOrderPendingNumberDto != null){
                    MineItemBean item = findItemByType(5);
                    if(item != null){
                        item.setShowNum(newNumber.skillOrderPendingNumberDto.pendingNum);
                    }
                    adapter.notifyDataSetChanged();
                }

                if(newNumber.dynamicNewsNumberDto != null){
                    MineItemBean item = findItemByType(4);
                    if(item != null){
                        item.setShowNum(newNumber.dynamicNewsNumberDto.newsNumber);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }));

        mPresenter.getCustomerInfo(MsApplication.customerId);

        adapter = new MineItemAdapter(menuItems);
        // Three columns, so the 15 entries fill 5 rows.
        mRecyclerPromotion.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerPromotion.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // setFlags replaces every existing paint flag, which also clears anti-aliasing; it is
        // turned back on in the next line.
        mTvBill.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvBill.getPaint().setAntiAlias(true);
    }

    /**
     * Linear scan that returns the first item with the given type, or null. The types in
     * menuItemTypes are distinct, so at most one item can match.
     */
    private MineItemBean findItemByType(int itemType){
        if( menuItems!= null){
            for(MineItemBean item : menuItems){
                if(item.getItemType() == itemType){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 加载菜单底部
     */
    private void loadMenuItems(){
        menuItems.clear();
        String[] titles = getResources().getStringArray(R.array.string_promotion_text);
        for(int i=0; i<menuItemTypes.length; i++){
            menuItems.add(new MineItemBean(menuItemTypes[i], titles[i], menuIcons[i]));
        }
    }


    /**
     * The banner's holder creator makes one of these per page. createView keeps the ImageView so
     * that UpdateUI can later load that page's image into it.
     */
    public class BannerViewHolder implements Holder<BannerEntity> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerEntity data) {
            loadBannerImage(context, position, data);
        }

        /**
         * 加载轮播图
         */
        public void loadBannerImage(Context context, int position, BannerEntity data){
            // The phone-guide banner shows an image chosen by device brand, trimmed and
            // lower-cased, so " Abc " matches the case "abc". The first two cases share one URL,
            // and any brand not listed falls back to the entry's own imgUrl. These URLs come from
            // findResult, which must already be set.
            String bannerUrl = "";
            if("安卓手机指南".equals(data.title)){
                //判断是哪个品牌手机，加载对应的轮播图
                String deviceBrand = AppUtils.getDeviceBrand().trim().toLowerCase();
                switch (deviceBrand){
                    case "huawei":
                    case "honor":
                        bannerUrl = findResult.customerCenterHtmlPropertiesItem.huaweiGuideBanner;
                        break;

                    case "xiaomi":
                        bannerUrl = findResult.customerCenterHtmlPropertiesItem.xiaomiGuideBanner;
                        break;

                    case "oppo":
                        bannerUrl = findResult.customerCenterHtmlPropertiesItem.oppoGuideBanner;
                        break;

                    case "vivo":
                        bannerUrl = findResult.customerCenterHtmlPropertiesItem.vivoGuideBanner;
                        break;

                    case "meizu":
                        bannerUrl = findResult.customerCenterHtmlPropertiesItem.meizuGuideBanner;
                        break;

                   default:
                       bannerUrl = data.imgUrl;
                       break;
                }

                ImageLoader.load(mActivity, bannerUrl, imageView);
            }else{
                ImageLoader.load(mActivity, data.imgUrl, imageView);
            }
        }
    }

    /**
     * The banner is shown only for a non-empty list and hidden otherwise; the page count decides
     * below whether it auto-scrolls.
     */
    private void setupBanner() {
        if (banners != null && banners.size() > 0){
            mMineFragmentBanner.setVisibility(View.VISIBLE);
            ConvenientBanner banner1 = mMineFragmentBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder() {
                            return new BannerViewHolder();
                        }
                    }, banners)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position is used as an index into the field, so it refers to the
                            // list as it stands at click time.
                            BannerEntity bannerEntity = banners.get(position);
                            // Type "1" means action is a web URL, and an empty URL makes the click
                            // do nothing. The phone-guide title swaps that URL for the brand's
                            // guide page, while unknown brands keep action. Any other type treats
                            // action as a class name to open.
                            if ("1".equals(bannerEntity.type)) {
                                String link = bannerEntity.action;
                                LogUtils2.debug(TAG, "link = " + link);
                                if (!TextUtils.isEmpty(link)) {
                                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                                    if("安卓手机指南".equals(bannerEntity.title)){
                                        //判断是哪个品牌手机，加载对应的使用指南
                                        String deviceBrand = AppUtils.getDeviceBrand().trim().toLowerCase();
                                        LogUtils2.debug(TAG, "deviceBrand = " + deviceBrand);
                                        switch (deviceBrand){
                                            case "huawei":
                                            case "honor":
                                                intent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.huaweiGuide);
                                                break;

                                            case "xiaomi":
                                                intent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.xiaomiGuide);
                                                break;

                                            case "oppo":
                                                intent.putExtra("url",findResult.customerCenterHtmlPropertiesItem.oppoGuide);
                                                break;

                                            case "vivo":
                                                intent.putExtra("url",findResult.customerCenterHtmlPropertiesItem.vivoGuide);
                                                break;

                                            case "meizu":
                                                intent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.meizuGuide);
                                                break;

                                            default:
                                                intent.putExtra("url", link);
                                                break;
                                        }
                                    }else{
                                        intent.putExtra("url", link);
                                    }
                                    intent.putExtra("title", bannerEntity.title);
                                    mActivity.openActivity(intent);
                                }
                            }else{
                                //非网页类型时 action 为要打开的页面类名
                                try {
                                    // The class is loaded by name through reflection; if the name
                                    // cannot be found, only a stack trace is printed and nothing
                                    // opens.
                                    Class clzz = Class.forName(bannerEntity.action);
                                    Intent intent = new Intent(mActivity, clzz);
                                    mActivity.openActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
            // A single page gets no dots, no auto-turning and no transformer. Two or more pages
            // turn every 3000 ms (3 s), with centred dot indicators and a scale transform.
            if(banners.size() != 1){
                banner1.setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000)
                        .setPageTransformer(new ScaleTransformer());
            }
        }else{
            mMineFragmentBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(FindCusResultBean result) {
        this.findResult = result;

        AccountEntity account = result.account;
        mTvGainBal.setText(StringUtils.formatMoney(account.gainsBal));
        mTvRechargeBal.setText(StringUtils.formatMoney(account.rechargeBal));
        mTvPaperName.setText(account.notes + "");

        // The cast requires the banner list at runtime to be an ArrayList; any other List type
        // throws ClassCastException here.
        banners = (ArrayList<BannerEntity>) findResult.banner;
        CustomerInfoBean customerInfo = result.customerInfo;
        mTvFocusCnt.setText(customerInfo.attentionCnt);
        mTvFootCnt.setText(customerInfo.todayAccess);
        mTvFansCnt.setText(customerInfo.fansCnt);
        String name = customerInfo.nickName;
        // An empty nickname falls back to the customer id, and that same value is shown and sent
        // to the IM service as the user's name.
        if (TextUtils.isEmpty(name)) {
            name = MsApplication.customerId;
        }


        mTvTitleName.setText(name);
        //vip
        if ("1".equals(customerInfo.vipStatus)) {
            VipUtils.setVipNameStyle(mActivity, mTvMineName, customerInfo.vipGrade, false, 20);
            VipUtils.setVipNameStyle(mActivity, mTvTitleName, customerInfo.vipGrade, false, 20);
        } else {
            VipUtils.setNormalNameStyle(mActivity, mTvMineName, R.color.main_red);
            VipUtils.setNormalNameStyle(mActivity, mTvTitleName, R.color.white);
        }

        certification = findResult.customerInfo.certification;
        MineItemBean item;
        String plateStr = "";
        //申请玩主项
        item = findItemByType(2);
        // Only certified users ("1") get a plate suffix and the skill-application label. Plates 0,
        // 1 and 3 map to the active, recommended and newcomer areas; any other value, such as 2,
        // leaves the suffix empty. Uncertified users see the 玩主 application label on both the
        // button and grid item type 2.
        if("1".equals(certification)){
            int plate = findResult.customerInfo.plate;
            //已经是玩主 0活跃区 1推荐区 3新人区
            switch (plate){
                case 0:
                    plateStr = "(我在活跃区)";
                    break;

                case 1:
                    plateStr = "(我在推荐区)";
                    break;

                case 3:
                    plateStr = "(我在新人区)";
                    break;
            }
            mTvApplyWanzhu.setText("申请技能");
            item.itemName = "申请技能";
        }else{
            mTvApplyWanzhu.setText("申请玩主");
            item.itemName = "申请玩主";
        }
        adapter.notifyDataSetChanged();
        mTvPlate.setText(plateStr);

        // Builds the name with its plate suffix. Plate 1, for example, renders the name at 18sp in
        // main red followed by "(我在推荐区)" at 14sp in grey.
        SpannableStringBuilder spannableBuilder = new SpanUtils()
                .append(name).setFontSize(18, true).setForegroundColor(mActivity.getResources().getColor(R.color.main_red))
                .append(plateStr).setFontSize(14, true).setForegroundColor(mActivity.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvMineName.setText(spannableBuilder);
        mTvMineCustomid.setText(MsApplication.customerId);

        // Sex "1" means male; this global flag also drives the placeholder images and the default
        // avatar further down.
        MsApplication.isMale = "1".equals(result.sex);
        mIvSex.setImageResource(MsApplication.isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        mLayoutSex.setBackgroundResource(MsApplication.isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);

        // Ages below 18 are shown as 18: a birthday that gives 16 displays 18, while 25 stays 25.
        int age = StringUtils.getAgeFromBirthday(result.customerInfo.birthday);
        age = age < 18 ? 18 : age;
        mTvAge.setText(String.valueOf(age));

        // Both switches are on only for the exact string "1".
        videoOpen = "1".equals(customerInfo.videoOnOff);
        paperIsCheck = "1".equals(customerInfo.messageOnOff);

        String photo = customerInfo.photo;

        //标签
        String tagName = "";
        int tagStatus = 0;
        // The tag is shown only when labelStatus is 1 and the name is non-empty. Without a label
        // DTO, the tag is hidden and an empty name with status 0 goes into the caches.
        if(result.labelCustomerResDto != null){
            tagName = result.labelCustomerResDto.labelName;
            tagStatus = result.labelCustomerResDto.labelStatus;
        }
        if(tagStatus == 1 && !TextUtils.isEmpty(tagName)){
            mTvTag.setText(tagName);
            mTvTag.setVisibility(View.VISIBLE);
        }else{
            mTvTag.setVisibility(View.GONE);
        }

        //插入我的数据到本地
        IMUserBean imUserBean = new IMUserBean(MsApplication.customerId, customerInfo.photo, customerInfo.nickName, customerInfo.sex
                ,customerInfo.vipStatus,customerInfo.vipGrade, MsApplication.photoPendantUrl
                ,tagName,tagStatus);
        // Without a photo, the sex-based default drawable is shown and this branch writes nothing
        // to the database. With a photo, the thumbnail URL is loaded with a placeholder and the
        // user row is written.
        if(TextUtils.isEmpty(photo)) {
            ImageLoader.load(mActivity, MsApplication.isMale ? R.drawable.ic_boy : R.drawable.ic_girl, mIvMineHeader.getIvPhoto());
        }else{
            ImageLoader.loadWithPlaceholder(mActivity, ImageUrlUtils.getThumbnailUrl(photo),
                    (MsApplication.isMale ? R.drawable.ic_boy : R.drawable.ic_girl), mIvMineHeader.getIvPhoto());
            customerInfo.customerId = MsApplication.customerId;
            DaoManager.getInstance().getDaoSession().insertOrReplace(imUserBean);
        }

        // The first result always writes the user row. Later results write it only when the
        // displayed name differs from the previous result's nickname.
        if(this.customerInfo == null){
            customerInfo.customerId = MsApplication.customerId;
            DaoManager.getInstance().getDaoSession().insertOrReplace(imUserBean);
        }else{

            //昵称有变化时重新写入本地
            if(!name.equals(this.customerInfo.nickName)){
                customerInfo.customerId = MsApplication.customerId;
                DaoManager.getInstance().getDaoSession().insertOrReplace(imUserBean);
            }
        }

        //插入或者更新本地缓存
        NimUserInfoImp userInfoImp = new NimUserInfoImp(imUserBean.customerId, imUserBean.nickName,
                TextUtils.isEmpty(imUserBean.photo) ? "" : imUserBean.photo, imUserBean.sex, imUserBean.vipStatus,
                imUserBean.vipGrade, imUserBean.vipPhotoPendantUrl,
                tagName,tagStatus);
        NimUserInfoCache.getInstance().addOrUpdateUsers(userInfoImp, true);

        // Stored only after the nickname comparison above, which needs the previous value.
        this.customerInfo = customerInfo;


        // Strips a ".00" suffix so that "30.00" becomes "30", while "30.50" is left unchanged.
        videoPrice = customerInfo.videoCollectFees;
        if (!TextUtils.isEmpty(videoPrice)) {
            videoPrice = videoPrice.replace(".00", "");
        }

        // Runs after banners and findResult have been updated, because the holders and the click
        // listener read both.
        setupBanner();

        //设置玩主扩展信息
        MsApplication.userInfo.setExtInfo(result.anchorBaseInfoDto);
        MsApplication.userInfo.setCustomerExtInfoDtoEntity(result.customerExtInfoDto);


        // Notifies bus subscribers once the global sex flag and user info have been updated.
        RxBus.getDefault().post(new MaleRefresh());


        //设置网易云用户信息
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(2);
        UserInfoFieldEnum avatarFieldEnum = UserInfoFieldEnum.AVATAR;
        String avatarUrl = photo;

        // An empty photo is replaced with a hosted default avatar chosen by sex.
        if(TextUtils.isEmpty(avatarUrl)){
            if(MsApplication.isMale){
                avatarUrl = "https://cdn.example/user_header/default/ic_default_boy.png";
            }else{
                avatarUrl = "https://cdn.example/user_header/default/ic_default_girl.png";
            }
        }
        fields.put(avatarFieldEnum, avatarUrl);

        UserInfoFieldEnum nameFieldEnum = UserInfoFieldEnum.Name;
        String nicknameUrl = name;
        fields.put(nameFieldEnum, nicknameUrl);

        NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(null);
    }

    /**
     * Removes the first equal item only if present. Callers must notify the adapter afterwards,
     * because the list is shared with it.
     */
    private void removeItem(MineItemBean item){
        if(menuItems.contains(item)){
            menuItems.remove(item);
        }
    }

    /**
     * Presenter errors produce no visible feedback in this fragment.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Statuses 1 and 2 open the application screen and pass the status along. Statuses 3 and 4
     * only show an informational dialog, and any other value is ignored.
     */
    @Override
    public void onApplyGoddessResult(ApplyGoddessBean applyGoddessResult) {
        int applyStatus = applyGoddessResult.applyStatus;
        switch (applyStatus) {
            case 1:
            case 2:
                Intent applyIntent = new Intent(mActivity, ApplyGirlGodActivity.class);
                applyIntent.putExtra("status", applyStatus);
                startActivity(applyIntent);
                break;

            case 3:
                showMessageDialog(getString(R.string.apply_god_already));
                break;

            case 4:
                showMessageDialog(getString(R.string.apply_god_next));
                break;

            default:
                break;
        }
    }

    /**
     * With a pendant URL, the pendant is drawn and the photo padding is set to zero so the photo
     * fills the frame. Without one, a 2dp padding lets the background drawable show as a border;
     * at density 3 that is 6 px.
     */
    @Override
    public void refreshHeadPendant() {
        ImageView ivPhoto = mIvMineHeader.getIvPhoto();
        if(!TextUtils.isEmpty(MsApplication.photoPendantUrl)){
            mIvMineHeader.setPhotoPendant(MsApplication.photoPendantUrl);
            ivPhoto.setPadding(0,0,0,0);
        }else{
            int padding = (int)DensityUtils.dp2px(2);
            ivPhoto.setPadding(padding,padding,padding,padding);
            ivPhoto.setBackgroundResource(R.drawable.sp_mine_photo_bg);
        }
    }

    /**
     * A one-button dialog whose only action dismisses it.
     */
    private void showMessageDialog(String message) {
        DialogUtils.showSingleButtonDialog(mActivity, message,
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


    //仅当存储根目录下 mms 文件的校验值匹配时才开放测试入口
    @OnLongClick({R.id.iv_mine_header, R.id.tv_mine_name, R.id.tv_mine_setting})
    public boolean onViewLongClicked(View view){

            // Computes the MD5 of a file named "mms" in the external storage root. The test
            // entries open only when that digest equals one of the two fixed values below;
            // otherwise a long press does nothing.
            String mms = FileUtils.getFileMD5(new File(Environment.getExternalStorageDirectory(), "mms"));
            LogUtils2.debug(TAG, "mms = " + mms);
        if("8c0fd7f3d766e82318881638053e0e17".equals(mms)||
                "3cdbc18f9d90237efec90bb2ff8afb83".equals(mms)){
        switch (view.getId()){
            case R.id.iv_mine_header:

                break;

            case R.id.tv_mine_name:

                Intent intent = new Intent(mActivity, Test1Activity.class);
                startActivity(intent);
                break;

            case R.id.tv_mine_setting:
                new ChooseAddressDialog.Builder(mActivity).show();
                break;
            }
        }
        // Always returns true, so the long press is consumed and no click fires afterwards, even
        // when the check fails.
        return true;
    }


    @OnClick({2131297045, 2131298557, 2131297721, 2131297718, 2131297741, 2131297722, 2131298433, 2131298560,
            2131298359, 2131298682, 2131298469, 2131297699, 2131297044})
    public void onViewClicked(View view) {
        // Dispatches on the R.id constants, so only a clicked view whose id matches one of these
        // cases does anything.
        switch (view.getId()) {
            case R.id.iv_mine_header:
                ArrayList<String> mUrls = new ArrayList<>();
                // Returns early without a loaded profile or photo. Otherwise a one-image viewer
                // opens at position 0 with deletion disabled.
                if(customerInfo == null || TextUtils.isEmpty(customerInfo.photo)) return;
                mUrls.add(customerInfo.photo);
                PhotoActivity.PhotoOptions photoOptions = new PhotoActivity.PhotoOptions();
                photoOptions.setUrls(mUrls).setShowIndicator(true).setPosition(0).setDeletable(false);
                PhotoActivity.start(mActivity, photoOptions);
                break;
            case R.id.rl_fans_container:
                mActivity.openActivity(new Intent(mActivity, FanListActivity.class));
                break;
                //脚印table
            case R.id.rl_foot_container:
                startActivity(new Intent(mActivity, AccessListActivity.class));
                break;
                //关注
            case R.id.rl_follow_container:
                mActivity.openActivity(new Intent(mActivity, FollowListActivity.class));
                break;
            case R.id.tv_apply_wanzhu:
                mActivity.openActivity(new Intent(mActivity, WaitApplyActivity.class));
                break;
            //充值
            case R.id.tv_recharge_btn:
                AppUtils.openRecharge(mActivity);
                break;
                //提现
            case R.id.tv_excharge_rmb:
                mActivity.openActivity(new Intent(mActivity, CashAlipayActivity.class));
                break;
            case R.id.iv_mine_edit:
                CustomerInfoActivity.start(mActivity, MsApplication.customerId, false);
                break;
            //账单详情
            case R.id.rl_bill_detail:
                mActivity.openActivity(new Intent(mActivity, OrderDetailActivity.class));
                break;

            //复制用户ID
            case R.id.tv_copy_num:
            case R.id.tv_mine_customid:
                // Copies the customer id under a clipboard label and confirms it with a toast.
                ClipboardUtils.getInstance().copyText("QQ_group_num", MsApplication.customerId);
                ToastUtils.showShort("您的斗虾号已复制至剪切板！");
                break;

            //设置
            case R.id.tv_mine_setting:
                // Opens settings only while the title layer is more than half opaque; at an alpha
                // of 0.4, for example, the tap is ignored.
                if(mLayoutTitle.getAlpha() > 0.5){
                    startActivity(new Intent(mActivity, SettingActivity.class));
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MineItemBean item = (MineItemBean)adapter.getItem(position);
        switch (item.getItemType()){
            //答题技能
            case 0:
                Intent intent = new Intent(mActivity, MySkillListActivity.class);
                intent.putExtra("videoOpen", videoOpen);
                intent.putExtra("paperIsCheck", paperIsCheck);
                // Concatenating with "" passes the price and certification as String extras.
                intent.putExtra("videoPrice", videoPrice + "");
                intent.putExtra("certification", certification + "");
                mActivity.openActivity(intent);
                break;
                //申请玩主
            case 2:
                mActivity.openActivity(new Intent(mActivity, WaitApplyActivity.class));
                break;
                //我的谁看过我
            case 1:
                Intent intent1 = new Intent(mActivity, WhoVisitedMeActivity.class);
                intent1.putExtra("targetId", MsApplication.customerId);
                mActivity.startActivity(intent1);
                break;
                //分享赚钱
            case 3:
                mActivity.openActivity(new Intent(mActivity, ShareForMoneyActivity.class));
                break;

            case 4:
                //用户动态 动态
                Intent testIntent3 = new Intent(mActivity, CustomerTrendActivity.class);
                testIntent3.putExtra("title", getString(R.string.mine_trend));
                testIntent3.putExtra("customerId", MsApplication.customerId);

                mActivity.openActivity(testIntent3);
                break;
                //我的订单
            case 5:
                mActivity.openActivity(new Intent(mActivity, OrderListActivity.class));
                break;
                //靓号
            case 6:
                mActivity.openActivity(new Intent(mActivity, BeautySettingActivity.class));
                break;
                //真实认证
            case 7:
                mActivity.openActivity(new Intent(mActivity, VerifiedActivity.class));
                break;
            //青少年保护
            case 8:
                // Teen protection fetches the init config first, stores juvenileMode globally and
                // only then opens the screen. On an error, only the base handler runs and nothing
                // opens.
                mActivity.addSubscription(mActivity.mDataManager.getInitConfig()
                        .compose(RxSchedulers.ioToMain())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<InitBean>() {

                            @Override
                            public void onNext(InitBean initBean) {
                                MsApplication.juvenileMode = initBean.juvenileMode;
                                mActivity.startActivity(new Intent(mActivity, TeenProtectActivity.class));
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                            }
                        }));
                break;

                //意见反馈
            case 9:
                mActivity.openActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
                //设置
            case 10:
                mActivity.openActivity(new Intent(mActivity, SettingActivity.class));
                break;
                //心愿收集
            case 11:
                startActivity(new Intent(mActivity, WishListActivity.class));
                break;
                //新手攻略
            case 12:
                //均需要分享
                if(findResult != null && findResult.customerCenterHtmlPropertiesItem != null){
                    Intent testIntent = new Intent(mActivity, WebViewActivity.class);
                    if("1".equals(MsApplication.userInfo.sex)){
                        if("1".equals(MsApplication.userInfo.certification)){
                            //男 已认证
                            testIntent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.userGuideBoyUrl);
                        }else{
                            testIntent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.userGuideUrl);
                        }
                    }else{
                        testIntent.putExtra("url", findResult.customerCenterHtmlPropertiesItem.userGuideGirlUrl);
                    }
                    testIntent.putExtra("title", "新手指南");
                    testIntent.putExtra("content", "只需3招，玩转思月");
                    testIntent.putExtra("needShare", true);
                    mActivity.openActivity(testIntent);
                }
                break;
                //常见问题
            case 13:
                // Like the guide entry, this needs the loaded HTML properties and opens a
                // shareable web page.
                if(findResult != null && findResult.customerCenterHtmlPropertiesItem != null){
                    Intent intent2 = new Intent(mActivity, WebViewActivity.class);
                    intent2.putExtra("url", findResult.customerCenterHtmlPropertiesItem.commonProblemUrl);
                    intent2.putExtra("title", "常见问题");
                    intent2.putExtra("content", "常见问题自助都在这里，还有疑问联系思月客服");
                    intent2.putExtra("needShare", true);
                    mActivity.openActivity(intent2);
                }
                break;

                //平台公约
            case 14:
                if(findResult != null && findResult.customerCenterHtmlPropertiesItem != null){
                    Intent intent2 = new Intent(mActivity, WebViewActivity.class);
                    intent2.putExtra("url", findResult.customerCenterHtmlPropertiesItem.platFromRuleUrl);
                    intent2.putExtra("title", "平台公约");
                    intent2.putExtra("content", "斗虾邀请大家一起建立绿色、文明、健康的社交环境");
                    intent2.putExtra("needShare", true);
                    mActivity.openActivity(intent2);
                }
                break;


                default:
                    break;
        }
    }

    /**
     * Returns false, so a long press is not consumed; the item that is read has no effect.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MineItemBean item = (MineItemBean)adapter.getItem(position);
        return false;
    }

    /**
     * 价格修改提示弹窗
     */
    private void showPriceChangeTips() {
        DialogUtils.showSingleButtonDialog(mActivity, getString(R.string.tx_authing_price_change_tips), getString(R.string.tx_yes_i_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Built once at 80% of screen width (864 px on a 1080 px screen) with wrapped height; later
     * calls reshow the same instance.
     */
    private void showAuthDialog() {
        if(authDialog == null){
            authDialog = new CommonDialog.Builder(mActivity)
                    .setSize((int) (AppUtils.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT)
                    .setContentView(R.layout.dialog_toauth)
                    .setCancelable(true)
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no profile loaded yet, OK requests it again and leaves the
                            // dialog open. Otherwise it opens skill application with skillType 1
                            // and dismisses the dialog.
                            if(findResult == null){
                                mPresenter.getCustomerInfo(MsApplication.customerId);
                                return;
                            }

                            Intent intent = new Intent(mActivity, ApplySkillActivity.class);
                            intent.putExtra("skillType", 1);
                            startActivity(intent);
                            authDialog.dismiss();
                        }
                    }).setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authDialog.dismiss();
                        }
                    }).show();
        }else{
            authDialog.show();
        }
    }
}
