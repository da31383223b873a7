/*
 * Shows one tab of ShareForMoneyActivity, chosen by the "type" argument: the user's invited
 * people, a reward ranking or a head-count ranking. loadData acts only when the host reports this
 * fragment's type as current. The invite tab fetches reward data, while the ranking tabs go
 * through loadRankData. Responses are kept in fields, so later loadData calls skip the request,
 * and picking a period in the rank dialog forces a reload. rankTitle and checkedTabId carry the
 * chosen period between the dialog, the reload and the title shown.
 */
package com.melvovia.douxia.ui.share.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.MyInvitedPerson;
import com.melvovia.douxia.module.event.IMRelogIn;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.msg.activity.NIMConversationActivity;
import com.melvovia.douxia.module.bean.RankListBean;
import com.melvovia.douxia.ui.share.module.RankResponseData;
import com.melvovia.douxia.ui.share.module.RewardResponseData;
import com.melvovia.douxia.widget.dialog.RankDialog;
import com.melvovia.douxia.widget.flowlayout.TextViewCheckable;

import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.List;

public class ShareFragment extends SimpleFragment {

    public static final String TAG = "ShareFragment";
    public static final String REWARD_TYPE = "reward";
    public static final String PEOPLES_TYPE = "peoples";

    @BindView(R.id.share_recycler)
    public RecyclerView mShareRecycler;
    @BindView(R.id.share_tv_my_current_rank)
    public TextView mShareTvMyCurrentRank;
    @BindView(R.id.share_tv_rank)
    public TextView mShareTvRank;
    @BindView(R.id.share_tv_rank_name)
    public TextView mShareTvRankName;
    @BindView(R.id.layout_share_rank)
    public RelativeLayout mLayoutShareRank;

    /**
     * The tab kind, read from the arguments in onCreate. It is compared with the TYPE_ constants
     * and with the activity's current type.
     */
    private int type;
    public static final int TYPE_RANK_REWARD = 0;
    public static final int TYPE_RANK_PEOPLE = 1;
    public static final int TYPE_MY_INVITE = 2;
    public static final int TYPE_RANK_DAY = 3;
    private BaseQuickAdapter<MyInvitedPerson, BaseViewHolder> invitedAdapter;
    private BaseQuickAdapter<RankListBean, BaseViewHolder> rankAdapter;
    private ShareForMoneyActivity activity;
    private RewardResponseData rewardData;
    /**
     * Cached responses. A null value means that ranking has not been fetched yet.
     */
    private RankResponseData rankData;
    private RankResponseData peoplesRankData;
    private RankDialog rankDialog;
    /**
     * The period tab last picked in the dialog. It is passed back so the dialog reopens with that
     * tab checked, and it starts on the all-time tab.
     */
    private int checkedTabId = R.id.tv_rank_all;
    private String rankTitle = "总排行";

    /**
     * Create the fragment through this factory, because onCreate reads "type" from the arguments
     * bundle set here.
     */
    public static ShareFragment newInstance(int type) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    /**
     * Each call installs a new layout manager and adapter. The rows show the number, name,
     * registration date and avatar.
     */
    private void showInvitedList(List<MyInvitedPerson> invitedPeople) {
        mShareRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        invitedAdapter = new BaseQuickAdapter<MyInvitedPerson, BaseViewHolder>(R.layout.item_my_invite_person, invitedPeople) {
            @Override
            public void convert(BaseViewHolder helper, final MyInvitedPerson item) {
                helper.setText(R.id.item_invite_ranking, item.no)
                        .setText(R.id.item_invite_tv_name, item.nickName)
                        .setText(R.id.item_invite_tv_time, item.registerDate);
                ImageView headView = helper.getView(R.id.item_invite_iv);
                ImageLoader.load(mContext, ImageUrlUtils.getUrl(item.photo), R.drawable.ic_no_choose, headView);
            }
        };
        mShareRecycler.setAdapter(invitedAdapter);
        invitedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the tapped person by position in the list captured by this call. With no
                // IM account, the user is told to log in again and an IMRelogIn event is posted
                // instead of opening the chat.
                MyInvitedPerson item = invitedPeople.get(position);
                if (TextUtils.isEmpty(MsApplication.imAccount)) {
                    ToastUtils.show(getString(R.string.tx_relog_in));
                    RxBus.getDefault().post(new IMRelogIn());
                } else {
                    NIMConversationActivity.start(mContext, item.customerId);
                }
            }
        });
    }

    private void showRankList(List<RankListBean> rankList) {
        mShareRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rankAdapter = new BaseQuickAdapter<RankListBean, BaseViewHolder>(R.layout.item_invite_list, rankList) {
            @Override
            public void convert(BaseViewHolder helper, final RankListBean item) {
                String rewardNum;
                // Reward tabs use the reward_num string and every other type uses
                // invite_person_num. Both are filled with item.reward and parsed as HTML.
                if (type == TYPE_RANK_REWARD) {
                    rewardNum = getString(R.string.reward_num, item.reward);
                } else {
                    rewardNum = getString(R.string.invite_person_num, item.reward);
                }
                helper.setText(R.id.item_invite_ranking, item.no)
                        .setText(R.id.item_invite_tv_num, Html.fromHtml(rewardNum));
                ImageView headView = helper.getView(R.id.item_invite_iv);
                ImageLoader.load(mContext, ImageUrlUtils.getUrl(item.photo), R.drawable.ic_no_choose, headView);
            }
        };
        mShareRecycler.setAdapter(rankAdapter);
    }

    /**
     * The parameter type is the period code sent to getRank: 0 all, 3 day, 2 week and 1 month, as
     * mapped in switchRankTab. this.type picks the reward or people ranking, and for any other
     * fragment type nothing happens. Without force, a cached response stops the request.
     */
    private void loadRankData(int type, boolean force) {
        if (this.type == TYPE_RANK_REWARD && (force || rankData == null)) {
            mLayoutShareRank.setVisibility(View.VISIBLE);
            addSubscription(mApi.getRank(REWARD_TYPE, type)
                    .compose(RxSchedulers.<RankResponseData>ioTransformer())
                    .compose(RxSchedulers.<RankResponseData>mainTransformer())
                    .subscribeWith(new ApiSubscriber<RankResponseData>() {
                        @Override
                        public void onNext(RankResponseData rankData) {
                            // Caches the response, shows the user's rank number and rebuilds the
                            // list. The list is titled with rankTitle as it stands when the
                            // response arrives.
                            ShareFragment.this.rankData = rankData;
                            mShareTvRank.setText(rankData.number);
                            showRankList(rankData.rankingList);
                            mShareTvRankName.setText(rankTitle);
                        }
                    }));
        }
        if (this.type == TYPE_RANK_PEOPLE && (force || peoplesRankData == null)) {
            mLayoutShareRank.setVisibility(View.VISIBLE);
            addSubscription(mApi.getRank(PEOPLES_TYPE, type)
                    .compose(RxSchedulers.<RankResponseData>ioTransformer())
                    .compose(RxSchedulers.<RankResponseData>mainTransformer())
                    .subscribeWith(new ApiSubscriber<RankResponseData>() {
                        @Override
                        public void onNext(RankResponseData peoplesRankData) {
                            // Handled like the reward branch, but the response is cached in
                            // peoplesRankData.
                            ShareFragment.this.peoplesRankData = peoplesRankData;
                            mShareTvRank.setText(peoplesRankData.number);
                            showRankList(peoplesRankData.rankingList);
                            mShareTvRankName.setText(rankTitle);
                        }
                    }));
        }
    }

    private void switchRankTab(View v) {
        // The tab listener must only be given TextViewCheckable views, because of this cast.
        TextViewCheckable textViewCheckable = (TextViewCheckable) v;
        checkedTabId = textViewCheckable.getId();
        textViewCheckable.toggle();
        switch (textViewCheckable.getId()) {
            case R.id.tv_rank_all:
                rankTitle = getString(R.string.rank_all);
                // Each tab sets the title before reloading, since the response reads rankTitle,
                // and force skips the cache. For example, the week tab sends period 2.
                loadRankData(0, true);
                break;
            case R.id.tv_rank_day:
                rankTitle = getString(R.string.rank_day);
                loadRankData(3, true);
                break;
            case R.id.tv_rank_week:
                rankTitle = getString(R.string.rank_week);
                loadRankData(2, true);
                break;
            case R.id.tv_rank_month:
                rankTitle = getString(R.string.rank_month);
                loadRankData(1, true);
                break;
            default:
                break;
        }
        // The dialog closes after any tab tap, including an unrecognised id that loads nothing.
        DialogUtils.dismissDialog(rankDialog);
    }

    /**
     * Ignored unless the host activity is set and its current type equals this fragment's type.
     * The invite tab fetches only while rewardData is null. Every other case calls loadRankData
     * with the all-time period and no force, which loads only when nothing is cached and does
     * nothing for an invite tab that already has data.
     */
    public void loadData() {
        try {
            if (activity != null && activity.getCurrentType() == type) {
                if (type == TYPE_MY_INVITE && rewardData == null) {
                    // The rank header is hidden on the invite tab, and loadRankData shows it again
                    // on the ranking tabs.
                    mLayoutShareRank.setVisibility(View.GONE);
                    addSubscription(mApi.getReward()
                            .compose(RxSchedulers.<RewardResponseData>ioTransformer())
                            .compose(RxSchedulers.<RewardResponseData>mainTransformer())
                            .subscribeWith(new ApiSubscriber<RewardResponseData>() {
                                @Override
                                public void onNext(RewardResponseData rewardResponseData) {
                                    rewardData = rewardResponseData;
                                    mShareTvRank.setText(rewardData.number);
                                    showInvitedList(rewardData.myInvitedList);
                                }
                            }));
                } else {
                    loadRankData(0, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        LogUtils2.debug(TAG, "type = " + type);
        // This cast means the fragment can only be hosted by ShareForMoneyActivity.
        activity = (ShareForMoneyActivity) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @OnClick(R.id.share_tv_rank)
    public void onViewClicked() {
        // Opens the period dialog with the last checked tab. Its title follows the tab kind,
        // reward ranking or head-count ranking. The first listener switches the period and the
        // second only closes the dialog.
        rankDialog = DialogUtils.showRankDialog(mContext, type == TYPE_RANK_REWARD ? "奖励排行" : "人数排行", checkedTabId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchRankTab(v);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissDialog(rankDialog);
            }
        });
    }
}
