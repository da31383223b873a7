/*
 * Builds the home introduce screen: a top banner, a vertically auto-scrolling rank strip,
 * horizontal lists of hot dynamics and recommended topics, and a three-column grid of recommended
 * anchors. initFragment wires the views and creates the adapters, then starts the network loads.
 * Each load goes through the RxSchedulers io-to-main and result-handling transforms and is
 * registered with addSubscription, and its onNext pushes data into an adapter created earlier, so
 * the adapters must exist before loading starts. Clicks on banners, list items and the fixed entry
 * rows open other activities, with extras taken from the loaded beans. Pull-to-refresh, becoming
 * visible again and a timer three seconds after setup all call refreshData.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.HomePageBannerBean;
import com.melvovia.douxia.module.bean.HomePageBannerListBean;
import com.melvovia.douxia.module.bean.HotDynamicList;
import com.melvovia.douxia.module.bean.MainRankBannerBean;
import com.melvovia.douxia.module.bean.ParamBean;
import com.melvovia.douxia.module.bean.RandomListBean;
import com.melvovia.douxia.module.bean.TopicRecommendBean;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.CustomerListActivity;
import com.melvovia.douxia.ui.main.activity.FlashContainerActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.main.activity.RankActivity;
import com.melvovia.douxia.ui.main.activity.SearchPrintActivity;
import com.melvovia.douxia.ui.main.adapter.MainRandomListAdapter;
import com.melvovia.douxia.ui.main.adapter.MainRankBannerAdapter;
import com.melvovia.douxia.ui.trend.activity.AudioDynamicActivity;
import com.melvovia.douxia.ui.trend.activity.MoreTopicActivity;
import com.melvovia.douxia.ui.trend.activity.TopicDetailActivity;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;
import com.melvovia.douxia.widget.AutoPollRecyclerView;
import com.melvovia.douxia.widget.BottomTableView;
import com.melvovia.douxia.widget.ScaleTransformer;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.main.holder.BannerViewHolder;
import com.melvovia.douxia.util.ResponseMapper;
import com.melvovia.douxia.util.StatusBarUtil;
import com.melvovia.douxia.util.ClassLoaderUtils;
import com.melvovia.douxia.util.DensityUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.util.LogUtils2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own refresh listener for the swipe layout and as the item click listener for the
 * random grid adapter; the view fields are filled by Butter Knife from the layout given by
 * getLayoutId.
 */
public class MainIntroduceFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "MainIntroduceFragment";
    @BindView(R.id.main_fragment_banner)
    public ConvenientBanner mMainFragmentBanner;//轮播

    @BindView(R.id.bg_view)
    public View mBgView;

    @BindView(R.id.sw_layout)
    public SwipeRefreshLayout mSwLayout;

    @BindView(R.id.recycler_hot_trend)
    public RecyclerView mRecyclerHotTrend;

    @BindView(R.id.rcv_list)
    public RecyclerView mRcvList;

    @BindView(R.id.recycler_rank)
    public AutoPollRecyclerView mRecyclerRank;

    @BindView(R.id.recycler_hot_topic)
    public RecyclerView mRecyclerHotTopic;

    @BindView(R.id.tv_more_hot)
    public TextView mTvMoreHot;

    @BindView(R.id.iv_arrow)
    public ImageView mIvMoreHot;

    @BindView(R.id.tv_more_topic)
    public TextView mTvMoreTopic;

    @BindView(R.id.tv_search)
    public TextView mTvSearch;

    @BindView(R.id.nest_scrollview)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.ll_boy_container)
    public LinearLayout mBoyContainer;

    /**
     * Created in initHotViews and filled by loadData's callbacks through setNewData; it is null
     * until initHotViews has run.
     */
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> hotDynamicAdapter;
    private BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> topicAdapter;
    /**
     * This is the same list instance the random adapter was built with, so loadRandomList changes
     * it in place and then notifies the adapter instead of handing over a new list.
     */
    private List<RandomListBean.HomeDataDtosBean> randomList;
    private MainRandomListAdapter randomListAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays null until the first rank banner response arrives with a non-null list; the rank click
     * handler returns early while it is null.
     */
    private MainRankBannerAdapter rankBannerAdapter;

    @NonNull
    private BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> createHotDynamicAdapter() {
        List<HotDynamicList.DynamicHotListBean> list = new ArrayList<>();
        BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder> adapter = new BaseQuickAdapter<HotDynamicList.DynamicHotListBean, BaseViewHolder>(R.layout.item_hot_dynamic, list) {
            @Override
            public void convert(BaseViewHolder helper, HotDynamicList.DynamicHotListBean item) {
                ImageView view = helper.getView(R.id.item_iv_hot_dynamic);
                helper.setVisible(R.id.tv_audio_type, item.dynamicType == 2);
                ImageLoader.loadWithPlaceholder(mContext, ImageUrlUtils.getThumbnailUrl(item.photo), R.drawable.ic_load_none, view);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotDynamicList.DynamicHotListBean item = (HotDynamicList.DynamicHotListBean) adapter.getItem(position);
                TrendDetailActivity.start(mContext, item.dynamicId, 1);
            }
        });
        return adapter;
    }

    @NonNull
    private BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> createTopicAdapter() {
        List<TopicRecommendBean.ListBean> list = new ArrayList<>();
        BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<TopicRecommendBean.ListBean, BaseViewHolder>(R.layout.item_rec_topic, list) {
            @Override
            public void convert(BaseViewHolder helper, TopicRecommendBean.ListBean item) {
                helper.setText(R.id.tv_topic_title, TextUtils.isEmpty(item.title) ? "" : mContext.getString(R.string.topic_area, item.title))
                        .setText(R.id.tv_topic_content, TextUtils.isEmpty(item.slogan) ? "" : item.slogan);
                ImageView view = helper.getView(R.id.iv_topic_bac);
                // An empty imgUrl goes to the loader as an empty string instead of being resolved
                // into a full image URL.
                String url = TextUtils.isEmpty(item.imgUrl) ? "" : ImageUrlUtils.getImageUrl(item.imgUrl);
                ImageLoader.load(mContext, url, view);

                ImageView ivLabel = helper.getView(R.id.iv_label);
                // The else branch is needed because row views are reused: without it, a row that
                // once showed a label would keep showing it for a topic with no labelUrl.
                if (!TextUtils.isEmpty(item.labelUrl)) {
                    ImageLoader.load(mContext, item.labelUrl, ivLabel);
                    ivLabel.setVisibility(View.VISIBLE);
                } else {
                    ivLabel.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicRecommendBean.ListBean item = (TopicRecommendBean.ListBean) adapter.getItem(position);
                TopicDetailActivity.start(mContext, item.topicId);
            }
        });
        return adapter;
    }

    private void loadBanner() {
        // handleResult unwraps the response and only its list is passed on, so setBannerPages
        // rebuilds every banner page on each call.
        addSubscription(mDataManager.getBannerList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<HomePageBannerBean>() {
                    @Override
                    public void onNext(HomePageBannerBean bannerListBean) {
                        MainIntroduceFragment.this.setBannerPages(bannerListBean.list);
                    }
                }));
    }

    private void initRandomList() {
        // Must be assigned before the first loadRandomList callback runs, because that callback
        // clears and refills it.
        randomList = new ArrayList<>();
        randomListAdapter = new MainRandomListAdapter(randomList);
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRcvList.setLayoutManager(gridLayoutManager);

        mRcvList.setAdapter(randomListAdapter);
        randomListAdapter.setOnItemClickListener(this);

        // Tapping the header fetches a fresh random set with the same request as the first load,
        // and each tap adds a new subscription.
        View header = View.inflate(mContext, R.layout.item_header_random_video, null);
        randomListAdapter.addHeaderView(header);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRandomList();
            }
        });

        loadRandomList();
    }

    private void loadRankBanner() {
        addSubscription(mDataManager.getRankBanner()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<MainRankBannerBean>() {
                    @Override
                    public void onNext(MainRankBannerBean mainRankBannerBean) {
                        // The layout manager is reset on every response, but the adapter is only
                        // replaced when the bean and its ranking list are non-null. Auto-scrolling
                        // is stopped before the swap and started again afterwards, so it resumes
                        // on the new data.
                        mRecyclerRank.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        if (mainRankBannerBean != null && mainRankBannerBean.rankingBannerList != null) {
                            mRecyclerRank.stop();
                            rankBannerAdapter = new MainRankBannerAdapter(mainRankBannerBean.rankingBannerList);
                            mRecyclerRank.setAdapter(rankBannerAdapter);
                            mRecyclerRank.start();
                        }
                    }
                }));
    }

    private void initHotViews() {
        mSwLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwLayout.setOnRefreshListener(this);

        mRecyclerHotTrend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        hotDynamicAdapter = createHotDynamicAdapter();
        mRecyclerHotTrend.setAdapter(hotDynamicAdapter);

        topicAdapter = createTopicAdapter();
        mRecyclerHotTopic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerHotTopic.setAdapter(topicAdapter);

        // Distance over which the background fades in, converted from 100 dp to pixels.
        final float scrollThreshold = DensityUtils.dp2px(100.0F);

        // View.setOnScrollChangeListener exists only from API 23, so below that no listener is set
        // and the background view keeps the visibility and alpha it has in the layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 背景透明度随滚动距离变化
                    float alpha = Math.abs(scrollY) / scrollThreshold;
                    // Alpha grows linearly with scrollY; with a 300 px threshold, a scroll of 150
                    // px gives 0.5 and a scroll of 300 px gives 1.
                    mBgView.setVisibility(View.VISIBLE);
                    mBgView.setAlpha(alpha);
                }
            });
        }
    }

    private void loadRandomList() {
        // The response passes through ResponseMapper.mapData before the scheduler and result
        // transforms are applied.
        addSubscription(mDataManager.getRandomList()
                .map(ResponseMapper.mapData())
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<RandomListBean>() {
                    @Override
                    public void onNext(RandomListBean homeDataDtosBeans) {
                        // A null recommendAnchorList keeps the previous items, though the adapter
                        // is still notified; a null bean changes nothing.
                        if (homeDataDtosBeans != null) {
                            List<RandomListBean.HomeDataDtosBean> homeDataDtos = homeDataDtosBeans.recommendAnchorList;
                            if (homeDataDtos != null) {
                                randomList.clear();
                                randomList.addAll(homeDataDtos);
                            }
                            randomListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }
                }));
    }

    private void loadData() {
        // The four requests run independently and may finish in any order; each callback only
        // updates its own adapter or view.
        loadRankBanner();
        loadBanner();
        addSubscription(mDataManager.getHotDynamicList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<HotDynamicList>() {
                    @Override
                    public void onNext(HotDynamicList list) {
                        // setNewData replaces the adapter's list with the one from the response.
                        hotDynamicAdapter.setNewData(list.dynamicHotList);
                    }
                }));

        addSubscription(mDataManager.getTopicRecommend()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<TopicRecommendBean>() {
                    @Override
                    public void onNext(TopicRecommendBean recommendBean) {
                        topicAdapter.setNewData(recommendBean.list);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_mian_introduce;
    }

    @Override
    public void initFragment() {
        setupStatusBar();
        initHotViews();
        initRandomList();
        loadData();

        // Makes the more-hot label and its arrow visible whatever their state in the layout.
        mTvMoreHot.setVisibility(View.VISIBLE);
        mIvMoreHot.setVisibility(View.VISIBLE);

        // The status bar height is only logged here.
        int statusHeight = DensityUtils.getStatusBarHeight(mActivity);
        LogUtils2.debug(TAG, "statusHeight = " + statusHeight);

        //第一次进来延时3s重新刷当前页面
        addSubscription(Flowable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // Runs on the main thread three seconds after setup and is registered through
                    // addSubscription, like the network requests.
                    @Override
                    public void accept(Integer integer) throws Exception {
                        refreshData();
                    }
                }));
    }


    /**
     * Builds the pages from new BannerViewHolder instances and keeps banners for the click
     * handler, so a clicked position indexes into the same list the pages were made from.
     */
    public void setBannerPages(final List<HomePageBannerListBean> banners) {
        ConvenientBanner convenientBanner = mMainFragmentBanner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, banners).setOnItemClickListener(new com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final HomePageBannerListBean item = banners.get(position);
                // Type 2 opens redirectUrl in WebViewActivity. Type 3 starts the activity named by
                // redirectUrl. Any other type does nothing.
                if (2 == item.redirectType) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", item.redirectUrl);
                    mContext.startActivity(intent);
                } else if (3 == item.redirectType) {
                    try {
                        // Here redirectUrl is treated as a class name. When param is not empty, it
                        // is parsed as a JSON array of key/value entries, and each entry is added
                        // as an extra under its key.
                        Class<?> aClass = ClassLoaderUtils.loadClass(item.redirectUrl);
                        Intent intent = new Intent(mContext, aClass);
                        List<ParamBean> localParams = TextUtils.isEmpty(item.param) ? null : JSONArray.parseArray(item.param, ParamBean.class);
                        if (localParams != null && localParams.size() > 0) {
                            for (ParamBean localParam : localParams) {
                                intent.putExtra(localParam.key, localParam.value);
                            }
                        }
                        mContext.startActivity(intent);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        //设置指示器
        if (banners.size() != 1) {
            // Skipped when there is exactly one banner, which then gets no dots, no scale
            // transform and no auto-turning. With zero or several banners the pager turns every
            // 3000 ms.
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                    .setPageTransformer(new ScaleTransformer())
                    .startTurning(3000);
        }
    }

    /**
     * Runs only above KITKAT (API 19). It sets up the status bar placeholder view with 0 and sets
     * the decor view's system UI flags to just the light-status-bar flag, which asks for dark
     * status bar icons.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.initStatusBarView(findView(R.id.status_bar_view), 0);
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick({R.id.ll_boy_container, R.id.ll_mei_voice_container, R.id.ll_mei_meet_container, R.id.ll_mei_rank_container, R.id.rank_view, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_boy_container: //男生列表
                Intent intent = new Intent(mContext, CustomerListActivity.class);
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    // The city extra is added only when the host is MainActivity and the app's
                    // current address has a non-empty city; otherwise the list opens without it.
                    String city = MsApplication.currentAddress == null ? null : MsApplication.currentAddress.city;
                    if (!TextUtils.isEmpty(city)) {
                        intent.putExtra("city", city);
                    }
                }
                startActivity(intent);
                break;
            case R.id.ll_mei_voice_container: //语音动态
                startActivity(new Intent(mContext, AudioDynamicActivity.class));
                break;
            case R.id.ll_mei_meet_container://闪现
                Intent flashIntent = new Intent(mContext, FlashContainerActivity.class);
                startActivity(flashIntent);
                break;
            case R.id.ll_mei_rank_container://龙虎榜
            case R.id.rank_view://龙虎榜
                if (rankBannerAdapter == null) {
                    return;
                }

                // The rank type comes from the item the auto-scrolling strip shows at the moment
                // of the tap, so the same tap can open different ranks over time.
                int currentPosition = mRecyclerRank.getCurrentPosition();
                Intent rankIntent = new Intent(mContext, RankActivity.class);
                MainRankBannerBean.RankingBannerListBean rank = rankBannerAdapter.getItem(currentPosition);
                // No activity starts when there is no item at that position.
                if (rank != null) {
                    rankIntent.putExtra("type", rank.rankingType);
                    startActivity(rankIntent);
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext, SearchPrintActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the status bar flags are reapplied because they belong
        // to the activity window it shares with other screens. Rank scrolling restarts if the view
        // is bound, and the data is refreshed.
        if (!hidden) {
            setupStatusBar();
            if (mRecyclerRank != null) {
                mRecyclerRank.start();
            }

            refreshData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the item in randomListAdapter rather than in the adapter passed in, then opens
        // the customer profile for its customerId with false as the flag.
        RandomListBean.HomeDataDtosBean item = randomListAdapter.getItem(position);
        if (item != null) {
            CustomerInfoActivity.start(mContext, item.customerId, false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden before refreshData is called, not when any loading ends.
        mSwLayout.setRefreshing(false);
        refreshData();
    }

    private void refreshData() {

    }

    @OnClick({R.id.tv_more_hot, R.id.tv_more_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_hot:
                // This case requires the fragment's context to be MainActivity; it switches the
                // bottom tab bar to index 1 instead of opening a new screen.
                MainActivity mainActivity = (MainActivity) mContext;
                if (mainActivity != null) {
                    ((BottomTableView) mainActivity.findViewById(R.id.bottom_table)).selectedTable(1);
                }
                break;
            case R.id.tv_more_topic:
                mContext.startActivity(new Intent(mContext, MoreTopicActivity.class));
                break;
        }
    }
}
