/*
 * Shows one user's skill profile and that user's activity list, and lets the viewer follow, chat
 * or order. initData reads the user and skill ids from the intent and sets up the list. It then
 * requests the skill detail; bindSkillDetail fills the header and chains the first request for the
 * activity list, and handleTrendList fills the adapter and sets up paging. Scroll state sends
 * start and stop messages to a handler, which runs a one-second timer; after about three seconds
 * at rest, the visible items' ids are reported. Follow changes are broadcast on RxBus and received
 * back here to update the list and the header.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.bean.CustomerSkillDetailBean;
import com.melvovia.douxia.module.bean.DynamicPageView;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.FollowTrendEvent;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.event.IMRelogIn;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.PhotoActivity;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.util.ResponseMapper;
import com.melvovia.douxia.util.SpanUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxUtil;
import com.melvovia.douxia.widget.PhotoWithPendantView;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.Holder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerSkillActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.item_trend_iv_photo)
    PhotoWithPendantView mIvPhoto;
    @BindView(R.id.item_trend_tv_nickname)
    TextView mItemTrendTvNickname;
    @BindView(R.id.item_trend_tv_city)
    TextView mItemTrendTvCity;
    @BindView(R.id.layout_age_sex)
    LinearLayout mLayoutAgeSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.item_trend_tv_follow)
    ImageView mItemTrendTvFollow;
    @BindView(R.id.layout_nickname_and_age)
    LinearLayout mLayoutNicknameAndAge;
    @BindView(R.id.mine_fragment_banner)
    ConvenientBanner mMineFragmentBanner;
    @BindView(R.id.tv_ability)
    TextView mTvAbility;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_skill_price)
    TextView mTvSkillPrice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_good_at)
    TextView mTvGoodAt;
    @BindView(R.id.tv_features)
    TextView mTvFeatures;
    @BindView(R.id.recycler_dynamic)
    RecyclerView mRecyclerDynamic;
    @BindView(R.id.ll_chat_im)
    LinearLayout mLlChatIm;
    @BindView(R.id.tv_chat_im)
    TextView mTvChatIm;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.layout_bottom)
    FrameLayout mLayoutBottom;

    /**
     * Id of the profile owner, from the intent. initData finishes the activity when it is empty.
     * It is compared as a string with MsApplication.currentCustomerId and parsed as an int for
     * follow events.
     */
    private String customerId;
    private String skillId;
    /**
     * Fetched once when the activity object is built and used for every request on this page.
     */
    private final ApiService2 CustomerApi = MsApplication.getAppComponent().getApiService();

    /**
     * Starts as the empty list handed to the adapter; handleTrendList replaces it with each
     * first-page response, and onItemClick indexes into it by adapter position.
     */
    private List<DynamicsEntity> dynamics;
    private TrendAdapter trendAdapter;
    /**
     * Paging cursor: the id of the last loaded item, reset to 0 before the first page and sent
     * with each next-page request.
     */
    private int lastDynamicId;
    private View emptyView;
    /**
     * Taken from the skill detail and sent unchanged with every page request.
     */
    private List<Integer> keyWordIds;
    private String extraText;
    private LinearLayoutManager layoutManager;


    /**
     * Written by the scroll listener and read by reportVisibleDynamics on the timer thread.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    /**
     * Created in startTimer and set to null in stopTimer, so null means no countdown is running.
     */
    private TimerTask timerTask;
    Timer timer = new Timer();

    /**
     * 开始计时
     */
    public static final int MSG_START_TIMER = 1;
    /**
     * 停止计时
     */
    public static final int MSG_STOP_TIMER = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_ablity;
    }

    /**
     * Order matters: the extras are read and checked first, so no request is made without an id;
     * the list and the follow subscription are set up before loadSkillDetail, so any response
     * finds an adapter to fill.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(R.string.ability_title);
        customerId = getIntent().getStringExtra("customerId");
        skillId = getIntent().getStringExtra("skillId");
        if (TextUtils.isEmpty(customerId)) {
            finish();
            return;
        }

        // Hides the chat and order bar when the viewer is looking at their own profile.
        if (customerId.equals(MsApplication.currentCustomerId)) {
            mLayoutBottom.setVisibility(View.GONE);
        }

        dynamics = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRecyclerDynamic.setLayoutManager(layoutManager);
        trendAdapter = new TrendAdapter(mActivity, dynamics);
        trendAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerDynamic.setAdapter(trendAdapter);
        //设置空列表
        emptyView = getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) mRecyclerDynamic.getParent(), false);
        trendAdapter.setEmptyView(emptyView);
        trendAdapter.setElevationEnabled(false);
        // Scroll state drives the view-report timer through ScrollLoadListener.
        mRecyclerDynamic.setOnScrollListener(new ScrollLoadListener());

        // Registered with addDisposable so the subscription is tied to the activity's disposables,
        // not left open.
        addDisposable((Disposable) RxBus.getInstance().toObservable(FollowTrendEvent.class)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object event) {
                        handleFollowEvent((FollowTrendEvent) event);
                    }

                    // Updates every loaded dynamic whose author id matches the event, then the
                    // header button when the event is for this page's user, so follow changes made
                    // here or elsewhere stay in step.
                    public void handleFollowEvent(FollowTrendEvent event) {
                        if (trendAdapter != null) {
                            List<DynamicsEntity> entitys = trendAdapter.getData();
                            DynamicsEntity entity;
                            for (int i = 0; i < entitys.size(); i++) {
                                entity = entitys.get(i);
                                if (entity != null && entity.customerInfoDto != null && entity.customerInfoDto.customerId == event.customerId) {
                                    entity.followMySelf = event.isFollow;
                                }
                            }
                            trendAdapter.notifyDataSetChanged();
                        }
                        // The header button belongs only to this page's user, so events for other
                        // users stop here after the list has been updated.
                        if (!String.valueOf(event.customerId).equals(customerId)) {
                            return;
                        }
                        //设置头部的关注状态
                        mItemTrendTvFollow.setImageResource(event.isFollow ? R.drawable.ic_trend_cancel_follow : R.drawable.ic_trend_follow);
                        mItemTrendTvFollow.setTag(event.isFollow ? CustomerSkillActivity.this.mActivity.getString(R.string.tx_cancel_focus) : CustomerSkillActivity.this.mActivity.getString(R.string.follow));
                    }
                })
        );
        loadSkillDetail();
    }

    /**
     * Opens the detail for the tapped item, using the dynamics field; after a first page that
     * field holds the same list that was given to the adapter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TrendDetailActivity.start(mActivity, dynamics.get(position).dynamicId, 1);
    }

    /**
     * First request of the page; on success bindSkillDetail fills the header and starts the first
     * activity-list request.
     */
    private void loadSkillDetail() {
        addDisposable((Disposable) CustomerApi.getCustomerSkillDetail(skillId, customerId)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber(mActivity) {
                    @Override
                    public void onNext(Object customerSkillDetailBeanApiResult) {
                        handleSkillDetail((CustomerSkillDetailBean) customerSkillDetailBeanApiResult);
                    }

                    public void handleSkillDetail(CustomerSkillDetailBean skillDetailBean) {
                        bindSkillDetail(skillDetailBean);
                    }
                }));
    }


    /**
     * Branches on lastPageType. When it is 0, a non-empty page sets the cursor and turns on
     * load-more, and the timer is not started. When it is 1, the page is shown without load-more
     * and the timer starts. Any other value behaves like 0 when items exist and like the empty
     * case otherwise, and in both cases the timer starts.
     */
    private void handleTrendList(TrendListData trendListData) {
        if (trendAdapter == null) {
            return;
        }
        // Replaces the field, so later taps index the list from this response.
        dynamics = trendListData.dynamics;
        if (trendListData.lastPageType == 0) {
            if (dynamics == null || dynamics.size() == 0) {
                trendAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                trendAdapter.setNewData(dynamics);
                return;
            }
            //分页所需参数
            lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
            trendAdapter.setEnableLoadMore(true);
            trendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The request is posted to the RecyclerView's queue, so it runs after the
                    // adapter's load-more callback has returned.
                    mRecyclerDynamic.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreDynamics();
                        }
                    });
                }
            }, mRecyclerDynamic);
            trendAdapter.setNewData(dynamics);
        } else if (trendListData.lastPageType == 1) {
            trendAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
            trendAdapter.setNewData(dynamics);
            //开始计时
            handler.sendEmptyMessage(MSG_START_TIMER);
        } else {
            //分页所需参数
            if (dynamics.size() > 0) {
                lastDynamicId = dynamics.get(dynamics.size() - 1).dynamicId;
                trendAdapter.setEnableLoadMore(true);
                trendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        mRecyclerDynamic.post(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreDynamics();
                            }
                        });
                    }
                }, mRecyclerDynamic);
                trendAdapter.setNewData(dynamics);
            } else {
                trendAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                trendAdapter.setNewData(dynamics);
            }
            //开始计时
            handler.sendEmptyMessage(MSG_START_TIMER);
        }
    }

    /**
     * Requests the next 18 items after lastDynamicId. The request runs on the IO scheduler and is
     * mapped to its data, then moved to the main thread before the adapter is touched.
     */
    private void loadMoreDynamics() {
        addDisposable((Disposable) CustomerApi.getSkillTrendList(lastDynamicId, 18, customerId, keyWordIds)
                .compose(RxUtil.applyIoScheduler())
                .compose(RxUtil.handleResult())
                .map(ResponseMapper.mapData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object event) {
                        handleMoreDynamics((TrendListData) event);
                    }

                    public void handleMoreDynamics(TrendListData moreDynamics) {
                        // A type of 2 with items means more may follow, so the cursor advances and
                        // load-more stays on. Anything else appends whatever arrived and ends
                        // paging, so the adapter stops asking.
                        if (moreDynamics.lastPageType == 2 && moreDynamics.dynamics.size() > 0) {
                            lastDynamicId = moreDynamics.dynamics.get(moreDynamics.dynamics.size() - 1).dynamicId;
                            trendAdapter.addData(moreDynamics.dynamics);
                            trendAdapter.loadMoreComplete();
                        } else {
                            trendAdapter.addData(moreDynamics.dynamics);
                            trendAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Puts the adapter's footer into its failed state, so the user can trigger
                        // the same page again; the cursor is unchanged.
                        trendAdapter.loadMoreFail();
                    }
                }));
    }

    /**
     * Fills the header from the detail and then starts the first activity-list request, because
     * that request needs keyWordIds from this response.
     */
    private void bindSkillDetail(CustomerSkillDetailBean skillDetailBean) {
        mIvPhoto.setPhoto(skillDetailBean.customerInfoViewDto.photo);
        mItemTrendTvNickname.setText(skillDetailBean.customerInfoViewDto.nickName);
        mItemTrendTvCity.setText(skillDetailBean.city);
        //是否是男，是男为true
        boolean isMale = 1 == skillDetailBean.customerInfoViewDto.sex;
        mTvAge.setText(String.valueOf(skillDetailBean.customerInfoViewDto.age));
        mLayoutAgeSex.setBackgroundResource(isMale ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg);
        mIvSex.setImageResource(isMale ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);

        boolean isSelfUser = skillDetailBean.customerInfoViewDto.customerId.equals(MsApplication.currentCustomerId);
        // A relation of "1" or "4" counts as already followed.
        boolean isFollowed = skillDetailBean.relation.equals("1") || skillDetailBean.relation.equals("4");
        if (isSelfUser) {
            mItemTrendTvFollow.setVisibility(View.GONE);
        } else {
            mItemTrendTvFollow.setImageResource(isFollowed ? R.drawable.ic_trend_cancel_follow : R.drawable.ic_trend_follow);
            // The tag holds the shown label, and onViewClicked compares it with the follow string
            // to choose between follow and unfollow.
            mItemTrendTvFollow.setTag(isFollowed ? mActivity.getString(R.string.tx_cancel_focus) : mActivity.getString(R.string.follow));
        }

        // The banner always gets one page, the qualification photo; tapping it opens the preview
        // at the tapped index.
        ArrayList<String> photos = new ArrayList<>();
        photos.add(skillDetailBean.qualificationPhotoUrl);
        mMineFragmentBanner.setPages(this::createBannerHolder, photos)
                .setOnItemClickListener(position -> showPhotoPreview(photos, position));
        // A chargeType of "1" picks tx_round_price as the unit; any other value picks
        // tx_min_price.
        String priceUnit = skillDetailBean.skillJsonInfo.chargeType.equals("1") ? mActivity.getString(R.string.tx_round_price) : mActivity.getString(R.string.tx_min_price);
        mTvAbility.setText(skillDetailBean.skillName);
        // The fee is drawn in main_red and the unit in main_text_black; mTvSkillPrice gets the
        // same text without colors.
        SpannableStringBuilder priceText = new SpanUtils().append(skillDetailBean.skillJsonInfo.chargeFees + "")
                .setForegroundColor(mActivity.getResources().getColor(R.color.main_red))
                .append(priceUnit)
                .setForegroundColor(mActivity.getResources().getColor(R.color.main_text_black))
                .create();
        mTvPrice.setText(priceText);
        mTvSkillPrice.setText(skillDetailBean.skillJsonInfo.chargeFees + priceUnit);
        mTvOrderNum.setText("接单次数:" + skillDetailBean.skillJsonInfo.takeScore + "次");
        // Joins the titles of the selected entries only, separated by "、". For example, with A, B
        // and C where A and C are selected, the text is "可接大区:A、C". A non-empty list with nothing
        // selected still shows the prefix alone.
        if (skillDetailBean.skillJsonInfo.regional != null && skillDetailBean.skillJsonInfo.regional.size() > 0) {
            StringBuilder sb = new StringBuilder("可接大区:");
            boolean isFirst = true;
            for (ContentsBean contentsBean : skillDetailBean.skillJsonInfo.regional) {
                if (contentsBean.selected) {
                    if (!isFirst) {
                        sb.append("、");
                    }
                    sb.append(contentsBean.title);
                    isFirst = false;
                }
            }
            mTvArea.setText(sb);
            mTvArea.setVisibility(View.VISIBLE);
        } else {
            mTvArea.setVisibility(View.GONE);
        }
        // Same join as the region list, applied to positions.
        if (skillDetailBean.skillJsonInfo.positions != null && skillDetailBean.skillJsonInfo.positions.size() > 0) {
            StringBuilder sb = new StringBuilder("擅长位置:");
            boolean isFirst = true;
            for (ContentsBean contentsBean : skillDetailBean.skillJsonInfo.positions) {
                if (contentsBean.selected) {
                    if (!isFirst) {
                        sb.append("、");
                    }
                    sb.append(contentsBean.title);
                    isFirst = false;
                }
            }
            mTvGoodAt.setText(sb);
            mTvGoodAt.setVisibility(View.VISIBLE);
        } else {
            mTvGoodAt.setVisibility(View.GONE);
        }
        // Same join again, applied to the feature tags.
        if (skillDetailBean.skillJsonInfo.features != null && skillDetailBean.skillJsonInfo.features.size() > 0) {
            StringBuilder sb = new StringBuilder("特色标签:");
            boolean isFirst = true;
            for (ContentsBean contentsBean : skillDetailBean.skillJsonInfo.features) {
                if (contentsBean.selected) {
                    if (!isFirst) {
                        sb.append("、");
                    }
                    sb.append(contentsBean.title);
                    isFirst = false;
                }
            }
            mTvFeatures.setText(sb);
            mTvFeatures.setVisibility(View.VISIBLE);
        } else {
            mTvFeatures.setVisibility(View.GONE);
        }
        // The level row is hidden when the level text is null or empty.
        if (TextUtils.isEmpty(skillDetailBean.skillJsonInfo.level)) {
            mTvLevel.setVisibility(View.GONE);
        } else {
            mTvLevel.setText("段位:" + skillDetailBean.skillJsonInfo.level);
            mTvLevel.setVisibility(View.VISIBLE);
        }

        // The cursor is reset to 0 so the first request starts from the top; keyWordIds is stored
        // so loadMoreDynamics sends the same filter.
        lastDynamicId = 0;
        keyWordIds = skillDetailBean.keyWordIds;
        addDisposable((Disposable) CustomerApi.getSkillTrendList(lastDynamicId, 18, customerId, keyWordIds)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ApiSubscriber(mActivity) {
                    @Override
                    public void onNext(Object trendListData) {
                        handleFirstPage((TrendListData) trendListData);
                    }

                    public void handleFirstPage(TrendListData trendListData) {
                        handleTrendList(trendListData);
                    }
                }));
    }

    /**
     * Banner page factory; the banner calls it for each page it needs.
     */
    private ImageHolder createBannerHolder() {
        return new ImageHolder();
    }

    /**
     * Opens the full-screen viewer at the tapped page, with delete and save turned off.
     */
    private void showPhotoPreview(ArrayList photos, int position) {
        PhotoActivity.PhotoOptions options = new PhotoActivity.PhotoOptions();
        options.setPhotos(photos).setShowDelete(false).setPosition(position).setShowSave(false);
        PhotoActivity.start(mActivity, options);
    }

    /**
     * Dispatches the back, chat, order and follow clicks by view id.
     */
    @OnClick({R.id.iv_return, R.id.ll_chat_im, R.id.ll_order, R.id.item_trend_tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_trend_tv_follow:
                // The follow state is read from the button's tag, not from the server. The tag and
                // icon change only in onNext after the request succeeds. The posted
                // FollowTrendEvent also comes back to this activity's own subscription, which
                // updates matching list items.
                if (mItemTrendTvFollow.getTag().equals(mActivity.getString(R.string.follow))) {
                    Log.d("SkinActivity", mActivity.getString(R.string.follow));
                    addDisposable((Disposable) CustomerApi.followCustomer(MsApplication.currentCustomerId, String.valueOf(customerId))
                            .compose(RxUtil.applySchedulers())
                            .compose(RxUtil.handleResult())
                            .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                                @Override
                                public void onNext(Object o) {
                                    mItemTrendTvFollow.setTag(CustomerSkillActivity.this.mActivity.getString(R.string.tx_cancel_focus));
                                    mItemTrendTvFollow.setImageResource(R.drawable.ic_trend_cancel_follow);
                                    RxBus.getInstance().post(new FollowTrendEvent(Integer.parseInt(customerId), true));
                                }
                            }));
                } else {
                    Log.d("SkinActivity", mActivity.getString(R.string.tx_cancel_focus));
                    addDisposable((Disposable) CustomerApi.cancelFollowCustomer(MsApplication.currentCustomerId, String.valueOf(customerId))
                            .compose(RxUtil.applySchedulers())
                            .compose(RxUtil.handleResult())
                            .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                                @Override
                                public void onNext(Object result) {
                                    mItemTrendTvFollow.setTag(CustomerSkillActivity.this.mActivity.getString(R.string.follow));
                                    mItemTrendTvFollow.setImageResource(R.drawable.ic_trend_follow);
                                    RxBus.getInstance().post(new FollowTrendEvent(Integer.parseInt(customerId), false));
                                }
                            }));
                }
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_chat_im:
                // No chat with oneself.
                if (customerId.equals(MsApplication.currentCustomerId)) {
                    return;
                }
                // Without an IM token, the code shows a notice and posts IMRelogIn instead of
                // opening the conversation.
                if (TextUtils.isEmpty(MsApplication.imToken)) {
                    ToastUtils.show(getString(R.string.tx_relog_in));
                    // 重新登录
                    RxBus.getInstance().post(new IMRelogIn());
                } else {
                    NIMConversationActivity.start(this, customerId);
                }
                break;
            case R.id.ll_order:
                // Passes both ids on to the order screen.
                ConfirmOrderActivity.start(mActivity, customerId, skillId);
                break;
        }
    }


    /**
     * Only resting positions get reported. When the list goes idle, a new three-second countdown
     * starts; dragging or settling cancels it. onScrolled keeps the first and last visible
     * positions current for the report.
     */
    class ScrollLoadListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateVisiblePositions(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                //当recyclerview停止时
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_START_TIMER);
                    }
                    break;
                //当recyclerview拖动时
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
                //当recyclerview滚动时
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_STOP_TIMER);
                    }
                    break;
            }
        }

    }

    /**
     * Banner page that shows one image URL. createView must run before UpdateUI, because imageView
     * is only assigned in createView.
     */
    public class ImageHolder implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            String url = (String) data;
            loadImage(context, position, url);

        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        public void loadImage(Context context, int position, String path) {
            // Loads into the view made by createView, using the activity as context rather than
            // the context passed in.
            ImageLoader.load(mActivity, path, imageView, 0);
        }

    }


    /**
     * Updates the positions only when the manager is a LinearLayoutManager; otherwise the last
     * values stay.
     */
    private void updateVisiblePositions(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
    }

    /**
     * Collects the ids for positions first through last inclusive. For example, first 2 and last 5
     * give a count of 3, and the loop reports positions 2, 3, 4 and 5. When first equals last, the
     * count is 0 and nothing is sent.
     */
    private void reportVisibleDynamics() {
        //上报曝光的动态
        int count = lastVisiblePosition - firstVisiblePosition;
        if (count <= 0) {
            return;
        }
        List<Integer> dynamicIds = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            int position = firstVisiblePosition + i;
            List<DynamicsEntity> entities = trendAdapter.getData();
            // Skips positions past the adapter's data, such as a footer row.
            if (entities.size() > position) {
                DynamicsEntity entity = entities.get(position);
                if(entity != null){
                    dynamicIds.add(entity.dynamicId);
                }
            }
        }
        if (dynamicIds.size() > 0) {
            // Sends a fresh copy of the id list; the response is received but not used.
            addDisposable((Disposable) CustomerApi.getDynamicPageViewAdd(new ArrayList<>(dynamicIds))
                    .compose(RxUtil.applySchedulers())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new ApiSubscriber() {
                        @Override
                        public void onNext(Object event) {
                            handleReportResult((DynamicPageView) event);
                        }

                        public void handleReportResult(DynamicPageView result) {

                        }
                    }));
        }
    }

    // 计时消息处理器
    Handler handler = new Handler() {
        // The handler is created with the activity on the main thread, so startTimer and stopTimer
        // run there whichever thread sent the message.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TIMER:
                    startTimer();
                    break;
                case MSG_STOP_TIMER:
                    stopTimer();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    // 停止定时器
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * Ticks run since the last start, changed on the timer thread and reset to 0 by startTimer.
     */
    int tickCount = 0;

    // 开启定时器
    public void startTimer() {
        if (timer != null || timerTask != null) {
            stopTimer();
        }
        timer = new Timer();
        tickCount = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs at 0, 1, 2 and 3 seconds. The first three runs raise tickCount to
                // 1, 2 and 3, and the run at about 3 seconds reports the visible items. Calling
                // cancel then stops this task, so one start gives at most one report; the Timer
                // object stays until stopTimer.
                if (tickCount >= 3) {
                    reportVisibleDynamics();
                    cancel();
                    tickCount = 0;
                } else {
                    tickCount++;
                }
            }

        };
        // No initial delay, then a period of 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }
}
