/*
 * Binds a feed of user posts into a RecyclerView with five row layouts: ordinary image posts,
 * audio posts, a rotating banner, an "add" entry and a same-city promotion card. setNewData,
 * addData and showPage pass rows through TrendListFilter. The base adapter then calls convert,
 * which dispatches on view type. Image and audio rows share bindCommon, which wires one
 * ItemClickListener per row for detail pages, likes, gifts, sharing and follow or delete requests.
 * Audio playback comes back through onPlayClick and may need a paid-listen check, and share
 * outcomes come back through the ShareHelper callbacks. Mode flags set through the public setters
 * (check mode, promote mode, hidden follow button, select mode) change what each bind shows, so
 * they must be set before the list is bound or followed by a refresh.
 */
package com.melvovia.douxia.ui.trend.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.AudioData;
import com.melvovia.douxia.module.bean.DeleteTrendEvent;
import com.melvovia.douxia.module.bean.DynamicAudioIsPay;
import com.melvovia.douxia.module.bean.DynamicListenerBean;
import com.melvovia.douxia.module.bean.DynamicShareBean;
import com.melvovia.douxia.module.bean.DynamicShareSuccess;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.FollowTrendEvent;
import com.melvovia.douxia.module.bean.ParamBean;
import com.melvovia.douxia.module.bean.TopicListBannerBean;
import com.melvovia.douxia.module.bean.TrendLikeResponse;
import com.melvovia.douxia.module.bean.TrendListData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.GiftShopActivity;
import com.melvovia.douxia.ui.trend.activity.ChooseAdLocationActivity;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;
import com.melvovia.douxia.ui.trend.holder.TrendBannerHolder;
import com.melvovia.douxia.ui.trend.widget.audio_play_view.AudioPlayerView;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ShareHelper;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.VipUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.ui.trend.widget.DynamicPhotosView;
import com.melvovia.douxia.widget.PhotoWithPendantView;
import com.melvovia.douxia.widget.ScaleTransformer;
import com.melvovia.douxia.widget.ait.AitTextView;
import com.melvovia.douxia.widget.ait.ClickableMovementMethod;
import com.melvovia.douxia.widget.convenientbanner.ConvenientBanner;
import com.melvovia.douxia.widget.convenientbanner.holder.CBViewHolderCreator;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多种类型的动态列表适配器
 */
public class TrendAdapter extends BaseMultiItemQuickAdapter<DynamicsEntity, BaseViewHolder> implements AudioPlayerView.AudioPlayListener, ShareHelper.ShareCallback {
    
    /**
     * Selected rows in check mode, keyed by adapter position as captured at bind time. The
     * checkbox listener clears the map before each put, so it holds at most one entry, and single
     * selection follows from that.
     */
    private Map<Integer, Boolean> checkedPositions = new HashMap<>();
    /**
     * True only while bindCommon sets a checkbox's state from code. The checkbox listener then
     * skips notifyDataSetChanged, so a bind does not start a full refresh.
     */
    private boolean binding;
    public static final String TAG = "TrendAdapter";
    /**
     * When true, bindCommon hides the follow/delete button and skips the check-mode branch
     * entirely, so checkboxes are not set up either.
     */
    private boolean hideFollow;
    /**
     * When false, card elevation is set to zero on API 21 and up. Elevation is never set back to a
     * non-zero value here.
     */
    private boolean elevationEnabled = true;
    /**
     * Switches rows into promotion display: the promote panel is shown, and clicks or play on rows
     * whose promoteStatus is 4 or 5 only raise a "deleted" alert.
     */
    private boolean promoteMode;
    /**
     * Limits which rows may be checked: 2 accepts only rows with dynamicType 2, 3 accepts only
     * rows with a non-empty topicTitle, and any other value accepts all rows.
     */
    private int selectMode;
    private boolean showCheckbox;
    /**
     * 普通的动态
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 音频动态
     */
    public static final int TYPE_AUDIO = 2;
    /**
     * 动态Banner
     */
    public static final int TYPE_BANNER = 3;
    
    /**
     * Kept as SkinActivity because the requests below need its dataManager and addSubscribe, which
     * registers each request's Disposable with the activity.
     */
    private SkinActivity activity;
    /**
     * Customer ids, as strings, read from the kefu_list resource array. A row whose customerId
     * matches one of them gets the ic_guanfang badge after its name.
     */
    private List<String> kefuIds;
    /**
     * Chooses the badge for rows with isMostPop set: 1, 2 and 3 each select a different icon, and
     * any other value hides the badge.
     */
    private int popType;

    /**
     * Entry point the base adapter calls for every row bind. It only forwards to bindItem, so all
     * per-type logic lives there.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicsEntity dynamicsEntity) {
        bindItem(baseViewHolder, dynamicsEntity);
    }

    /**
     * Takes effect only on rows bound after the call and only while hideFollow is false. Callers
     * need a refresh to redraw rows already on screen.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    private boolean checkMode = false;

    /**
     * Returns the adapter position of the checked row, or -1 when nothing is checked.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Set by the checkbox listener to the checked row's position. It returns to -1 only when an
     * uncheck leaves checkedPositions empty.
     */
    private int checkedPosition = -1;

    /**
     * The cast to SkinActivity throws ClassCastException for any other Activity. View types 4 and
     * 5 are registered with literal numbers, and bindItem must use the same numbers to reach their
     * binders.
     */
    public TrendAdapter(Activity activity, @Nullable List<DynamicsEntity> data) {
        super(data);
        this.activity = (SkinActivity) activity;
        Log.d(TAG, "mContext = " + this.activity);
        kefuIds = Arrays.asList(activity.getResources().getStringArray(R.array.kefu_list));
        // 注册不同类型 item 的布局
        addItemType(TYPE_NORMAL, R.layout.item_trend_type_normal);
        addItemType(TYPE_AUDIO, R.layout.item_trend_type_audio);
        addItemType(TYPE_BANNER, R.layout.item_trend_type_banner);
        addItemType(4, R.layout.item_trend_type_add);
        // 添加同城魅力的item类型
        addItemType(5, R.layout.item_trend_type_same_city);
    }

    /**
     * Every replacement list goes through TrendListFilter first, so the rows the base adapter
     * stores are the filtered ones. This matters for the positions used in check mode and delete
     * events.
     */
    @Override
    public void setNewData(@Nullable List<DynamicsEntity> data) {
        super.setNewData(TrendListFilter.filter(data));
    }

    /**
     * Appended pages get the same filtering as setNewData, so paging and refreshing keep the same
     * rule.
     */
    @Override
    public void addData(@NonNull Collection<? extends DynamicsEntity> newData) {
        super.addData(TrendListFilter.filter(newData));
    }

    /**
     * Picks the binder from the holder's view type rather than from the item. A view type outside
     * 1 to 5 falls to default and leaves the recycled view as it was.
     */
    protected void bindItem(BaseViewHolder helper, DynamicsEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_NORMAL:
                bindNormal(helper, item);
                break;
            case TYPE_AUDIO:
                bindAudio(helper, item);
                break;
            case TYPE_BANNER:
                bindBanner(helper, item);
                break;
            case 4:
                bindAddItem(helper, item);
                break;
            case 5:
                bindSameCity(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the same-city promotion card from customerInfoDto plus the item's promote fields. It
     * reads customerInfoDto and promoteDateList without null checks, so both must be present on
     * type-5 rows.
     */
    private void bindSameCity(BaseViewHolder helper, DynamicsEntity item) {
        PhotoWithPendantView ivHeader = helper.getView(R.id.item_iv_header);
        /* 头像     */
        String photo = item.customerInfoDto.photo;
        /* 昵称     */
        String nickName = TextUtils.isEmpty(item.customerInfoDto.nickName) ? (item.customerInfoDto.customerId + "") : item.customerInfoDto.nickName;
        // 加载 头像
        ImageLoader.load(activity, ImageUrlUtils.format(photo), R.drawable.ic_boy, ivHeader.getIvPhoto());
        // Sex 1 selects the male age badge and icon. Any other value, including 0, gets the female
        // ones.
        boolean isBoy = 1 == item.customerInfoDto.sex;
        // The promote panel is forced visible on this layout whatever promoteMode says, and the
        // change-promote button is hidden a few lines below.
        helper.setVisible(R.id.layout_dynamic_promote, true);
        ivHeader.setPhotoPendant(item.customerInfoDto.vipPhotoPendantUrl);
        helper.setText(R.id.tv_name, nickName)
                .setText(R.id.tv_signature, item.customerInfoDto.signature)
                .setText(R.id.tv_city, item.customerInfoDto.currentCity)
                .setText(R.id.tv_age, String.valueOf(item.customerInfoDto.age))
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        TextView tvName = helper.getView(R.id.tv_name);
        helper.setVisible(R.id.tv_change_promote, false);
        // The tag shows only when a label object exists, its labelStatus is not 3, and its
        // labelName is non-empty. Every other case hides the tag, so a recycled view never keeps
        // an old label.
        if (item.customerInfoDto.labelCustomerResDto != null) {
            if (item.customerInfoDto.labelCustomerResDto.labelStatus == 3) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                String labelName = item.customerInfoDto.labelCustomerResDto.labelName;
                if (TextUtils.isEmpty(labelName)) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setGone(R.id.tv_tag, true)
                            .setText(R.id.tv_tag, labelName);
                }
            }
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
        // Maps promoteStatus 1 to 5 to fixed status texts. Any other value leaves the text empty.
        String promoteStatusStr = "";
        switch (item.promoteStatus) {
            case 1:
                promoteStatusStr = "即将投放";
                break;
            case 2:
                promoteStatusStr = "投放中";
                break;
            case 3:
                promoteStatusStr = "投放结束";
                break;
            case 4:
                promoteStatusStr = "自己删除";
                break;
            case 5:
                promoteStatusStr = "违规删除";
                break;
            default:
                break;
        }
        // 根据获取的参数设置内容
        String promoteTypeStr = "";
        switch (item.promoteProductType) {
            case 10:
                promoteTypeStr = "全国";
                break;
            case 11:
                promoteTypeStr = "同城";
                break;
            case 12:
                promoteTypeStr = "全省";
                break;
            default:
                break;
        }
        // For example, promoteProductType 11, rank 2 and promoteCity "X" give "同城第2位(X)". An
        // unmatched type leaves only "第2位(X)".
        String rankStr = promoteTypeStr + "第" + item.rank + "位(" + item.promoteCity + ")";
        StringBuilder timeStr = new StringBuilder();
        // Joins the formatted dates with commas and no trailing comma. For example, the list
        // ["Y.M.D", "A.B.C"] becomes "Y-M-D,A-B-C".
        for (int i1 = 0; i1 < item.promoteDateList.size(); i1++) {
            timeStr.append(formatDate(item.promoteDateList.get(i1)));
            if (i1 != item.promoteDateList.size() - 1) {
                timeStr.append(",");
            }
        }
        TextView view = helper.getView(R.id.tv_promote_time);
        // Six or more dates shrink the time text to 10sp so the joined list fits. With five or
        // fewer, the size is not touched here.
        if (item.promoteDateList.size() > 5) {
            view.setTextSize(10);
        }

        helper.setText(R.id.tv_promote_status, promoteStatusStr)
                .setText(R.id.tv_promote_type, rankStr)
                .setText(R.id.tv_promote_time, timeStr)
                .setText(R.id.tv_promote_view, StringUtils.formatCount(item.pageViewCount))
                .setText(R.id.tv_promote_price, String.valueOf(item.payPrice));

        // Compares the id as a decimal string, because kefuIds holds resource strings. Clearing
        // the compound drawables otherwise keeps a recycled row from showing another user's badge.
        if (kefuIds.contains(item.customerInfoDto.customerId + "")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_guanfang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }

        // Only the exact string "1" counts as VIP, and then vipGrade picks the styling. Null or
        // any other value gets the plain black name.
        if ("1".equals(item.customerInfoDto.vipStatus)) {
            VipUtils.setVipName(activity, tvName, item.customerInfoDto.vipGrade);
        } else {
            VipUtils.setNormalName(activity, tvName, R.color.main_text_black);
        }
    }

    /**
     * 添加同城魅力的item
     */
    private void bindAddItem(BaseViewHolder helper, DynamicsEntity item) {
        // Only registers layout_add as a child-click target. The click itself goes to whatever
        // OnItemChildClickListener the owner set on the base adapter.
        helper.addOnClickListener(R.id.layout_add);
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    /**
     * 设置动态的banner
     */
    private void bindBanner(BaseViewHolder helper, final DynamicsEntity item) {
        ConvenientBanner banner = (ConvenientBanner) helper.getView(R.id.trend_item_banner);
        final List<TopicListBannerBean.ListBean> banners = item.mTopicListBannerBean.list;
        // The turning state is read before setPages so that a rebind of a banner that is already
        // rotating does not call startTurning again.
        boolean turning = banner.isTurning();
        LogUtils2.debug(TAG, "isTurning = " + turning);
        ConvenientBanner convenientBanner = banner
                .setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return newHolder();
                            }

                            public TrendBannerHolder newHolder() {
                                return new TrendBannerHolder();
                            }
                        }, banners)
                .setOnItemClickListener(new com.melvovia.douxia.widget.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same banners list that was handed to setPages,
                        // so the list must not change while the banner shows it.
                        TopicListBannerBean.ListBean listBean = banners.get(position);
                        // 根据redirectType做相应的跳转
                        // 2：H5  3：native
                        if (2 == listBean.redirectType) {
                            // 跳转到h5的界面
                            WebViewActivity.start(activity,
                                    listBean.redirectUrl, listBean.title, listBean.description, true,
                                    listBean.imgUrl, true);
                        } else if (3 == listBean.redirectType) {
                            try {
                                // 跳转到指定的Activity
                                listBean.redirectUrl = listBean.redirectUrl.replace("com.ms.flowerlive", "com.melvovia.douxia");
                                // Resolves the screen class from its fully qualified name. An
                                // unknown name throws, which the catch below turns into a log
                                // line.
                                Class class1 = StringUtils.forName(listBean.redirectUrl);
                                Intent intent = new Intent(activity, class1);
                                // 获取参数
                                if (!TextUtils.isEmpty(listBean.param)) {
                                    // 参数为 ParamBean 的 JSON 数组
                                    List<ParamBean> params = JSONArray.parseArray(listBean.param, ParamBean.class);
                                    if (params != null && params.size() > 0) {
                                        // 将参数传递过去
                                        for (ParamBean param : params) {
                                            intent.putExtra(param.key, param.value);
                                        }
                                    }
                                }
                                activity.startActivity(intent);
                            } catch (Throwable throwable) {
                                Log.e(TAG, "onItemClick: error = " + throwable.toString());
                                throwable.printStackTrace();
                            }
                        }
                    }
                });

        // Any count other than one starts a 3000 ms auto-turn with a dot indicator and scale
        // transition, and only if the banner was not already turning. Exactly one page stops
        // turning. A count of zero also takes the first branch.
        if (banners.size() != 1) {
            if (!turning) {
                convenientBanner
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.sp_dot_normal, R.drawable.sp_dot_selected})
                        .setPageTransformer(new ScaleTransformer())
                        .startTurning(3000);
            }
        } else {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Shared fields come from bindCommon. This then adds the photo grid and the rich text, which
     * replaces the plain text bindCommon set.
     */
    private void bindNormal(BaseViewHolder helper, DynamicsEntity item) {
        bindCommon(helper, item, false);
        DynamicPhotosView recyclerView = helper.getView(R.id.item_trend_recycler_pic);
        // Passes the image list to the photo view, which needs the activity before refreshView
        // redraws it. imgUrl must be non-null for type-1 rows.
        recyclerView.setListData(item.imgUrl.imgUrls).setActivity(activity).refreshView();
        AitTextView tvContent = helper.getView(R.id.item_trend_tv_content);
        // The movement method lets the mention and topic spans inside the text receive taps.
        tvContent.setMovementMethod(ClickableMovementMethod.getInstance());
        // The final argument is true for dynamicType 2, so AitTextView can tell audio posts from
        // others.
        tvContent.setAitText(item.dynamicText, item.customerInfoDOList, item.keyWord, item.keyWordId, item.topicTitle, item.topicId, item.dynamicType == 2);
    }

    /**
     * Uses bindCommon with showListen true, so the listen area gets the row click listener. It
     * also sets the listen count and the rich text.
     */
    private void bindAudio(BaseViewHolder helper, DynamicsEntity item) {
        bindCommon(helper, item, true);
        setCountText(helper.getView(R.id.item_trend_listen_num), StringUtils.formatCount(item.listenVoiceCount));
        bindAitText(helper, item);
        AudioPlayerView audioPlayerView = helper.getView(R.id.audio_view);
        // Packs everything the player needs to show and play the clip, including the poster's
        // customerId. onPlayClick later compares that id with the signed-in user.
        AudioData audioData = new AudioData(item.voiceUrl, item.voiceBackgroudImageUrl,
                item.customerInfoDto.photo, item.voiceTime, item.dynamicId,
                item.customerInfoDto.customerId);
        // Registers this adapter as the play listener, so a tap on play reaches onPlayClick rather
        // than playing straight away.
        audioPlayerView.setAudioData(audioData)
                .setDynamicItem(item)
                .setPlayListener(this);
    }

    /**
     * 数字超过3位时缩小字号
     */
    private void setCountText(TextView textView, String s) {
        // A string longer than three characters shrinks to 9sp. For example, "1234" shrinks while
        // "999" keeps its size. A shorter string keeps whatever size the view already has.
        int length = s.length();
        if (length > 3) {
            textView.setTextSize(9);
        }
        textView.setText(s);
    }

    /**
     * Binds everything image and audio rows share: header, counts, tag, badges, follow or check
     * control, comment preview, promote panel and click wiring. showListen controls only whether
     * layout_listen gets the click listener.
     */
    private void bindCommon(final BaseViewHolder helper, final DynamicsEntity item, boolean showListen) {
        int age = item.customerInfoDto.age;
        // A non-empty remark wins over the nickname. Names longer than five characters become
        // their first five plus "..", so "abcdefg" shows as "abcde..".
        String name = TextUtils.isEmpty(item.customerInfoDto.remark) ? item.customerInfoDto.nickName : item.customerInfoDto.remark;
        name = (TextUtils.isEmpty(name) || name.length() <= 5) ? name : name.substring(0, 5) + "..";
        // The count fields are set here and again through setCountText below. The second pass also
        // applies the shrink for long counts.
        helper.setText(R.id.item_trend_tv_nickname, name)
                .setText(R.id.item_trend_tv_time, StringUtils.formatTime(item.createdDate))
                .setText(R.id.item_trend_tv_city, item.address.city)
                .setText(R.id.item_trend_tv_content, item.dynamicText)
                .setText(R.id.item_trend_discuss_num, StringUtils.formatCount(item.reviewCount))
                .setText(R.id.item_trend_watch_num, StringUtils.formatCount(item.pageViewCount))
                .setText(R.id.item_trend_share_num, StringUtils.formatCount(item.shareCount))
                .setText(R.id.item_trend_like_num, StringUtils.formatCount(item.likeCount))
                .setText(R.id.item_trend_gift_num, StringUtils.formatCount(item.giftCount));

        TextView discussNum = helper.getView(R.id.item_trend_discuss_num);
        CardView cardView = helper.getView(R.id.card_view);
        TextView watchNum = helper.getView(R.id.item_trend_watch_num);
        TextView shareNum = helper.getView(R.id.item_trend_share_num);
        TextView likeNum = helper.getView(R.id.item_trend_like_num);
        TextView giftCount = helper.getView(R.id.item_trend_gift_num);
        FrameLayout layoutPromote = helper.getView(R.id.layout_dynamic_promote);
        setCountText(discussNum, StringUtils.formatCount(item.reviewCount));
        setCountText(watchNum, StringUtils.formatCount(item.pageViewCount));
        setCountText(shareNum, StringUtils.formatCount(item.shareCount));
        setCountText(likeNum, StringUtils.formatCount(item.likeCount));
        setCountText(giftCount, StringUtils.formatCount(item.giftCount));
        final TextView tvName = helper.getView(R.id.item_trend_tv_nickname);
        // setElevation exists only from API 21, hence the version check.
        if (!elevationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardView.setElevation(0);
        }
        // Same tag rule as the same-city card: hidden when there is no label, when labelStatus is
        // 3, or when the name is empty.
        if (item.customerInfoDto.labelCustomerResDto != null) {
            if (item.customerInfoDto.labelCustomerResDto.labelStatus == 3) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                String labelName = item.customerInfoDto.labelCustomerResDto.labelName;
                if (TextUtils.isEmpty(labelName)) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setGone(R.id.tv_tag, true)
                            .setText(R.id.tv_tag, labelName);
                }
            }
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
        int indexOf = getData().indexOf(item);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // 进入热门的标志
        if (item.isMostPop) {
            if (popType == 1) {
                ivTag.setImageResource(R.drawable.ic_most_pop_voice);
                ivTag.setVisibility(View.VISIBLE);
            } else if (popType == 2) {
                ivTag.setImageResource(R.drawable.ic_most_pop_topic);
                ivTag.setVisibility(View.VISIBLE);
            } else if (popType == 3) {
                ivTag.setImageResource(R.drawable.ic_key_word_pop);
                ivTag.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
            }
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // Reloads the official-id list if it is null before the contains check below dereferences
        // it.
        if (kefuIds == null) {
            kefuIds = Arrays.asList(activity.getResources().getStringArray(R.array.kefu_list));
        }
        if (kefuIds.contains(item.customerInfoDto.customerId + "")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_guanfang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }

        if ("1".equals(item.customerInfoDto.vipStatus)) {
            VipUtils.setVipName(activity, tvName, item.customerInfoDto.vipGrade);
        } else {
            VipUtils.setNormalName(activity, tvName, R.color.main_text_black);
        }
        // The promote icon follows item.isPromote, and tapping it always opens the ad location
        // chooser. The listener does not depend on the row.
        helper.setVisible(R.id.iv_dynamic_promote, item.isPromote);
        helper.getView(R.id.iv_dynamic_promote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 参加
                activity.startActivity(new Intent(activity, ChooseAdLocationActivity.class));
            }
        });
        final PhotoWithPendantView ivPhoto = helper.getView(R.id.item_trend_iv_photo);
        final ImageView ivGender = helper.getView(R.id.item_trend_iv_gender);
        final ImageView ivLike = helper.getView(R.id.iv_like);
        final ImageView ivShenhe = helper.getView(R.id.iv_shenhe);
        final ImageView ivFollow = helper.getView(R.id.item_trend_tv_follow);
        final CheckBox checkBox = helper.getView(R.id.checkbox);
        final TextView tvMore = helper.getView(R.id.item_trend_tv_more);
        final TextView tvContent = helper.getView(R.id.item_trend_tv_content);
        // These two promote buttons are routed to the base adapter's child-click listener instead
        // of ItemClickListener.
        helper.addOnClickListener(R.id.tv_promote_soon);
        helper.addOnClickListener(R.id.tv_change_promote);
        RecyclerView discussRecycler = helper.getView(R.id.item_trend_recycler_discuss);
        View discussDivide = helper.getView(R.id.line_discuss);
        boolean isBoy = 1 == item.customerInfoDto.sex;
        helper.setText(R.id.tv_age, String.valueOf(item.customerInfoDto.age))
                .setBackgroundRes(R.id.layout_age_sex, isBoy ? R.drawable.sp_tv_age_bg_boy : R.drawable.sp_tv_age_bg)
                .setImageResource(R.id.iv_sex, isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        // dynamicStatus 1 shows the iv_shenhe badge. The same status also keeps the row out of
        // check mode below.
        if (1 == item.dynamicStatus) {
            ivShenhe.setVisibility(View.VISIBLE);
        } else {
            ivShenhe.setVisibility(View.GONE);
        }
        // Line count is only known once the TextView has been laid out, so the check waits for the
        // next pre-draw. The listener removes itself so it runs once per bind. Returning false
        // cancels that one draw pass, and the view is drawn again with tvMore updated.
        tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                Layout layout = tvContent.getLayout();
                if (layout != null) {
                    // "More" shows only when hideMore is off and the laid-out text runs past three
                    // lines. A null layout leaves tvMore as the recycled view had it.
                    if (!hideMore && layout.getLineCount() > 3) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                } else {
                    LogUtils2.debug(TAG, "Layout is null");
                }
                return false;
            }
        });
        // Shows or hides the comment preview by whether the review list has entries. The
        // reviewCount check further down sets the recycler's visibility again.
        if (item.dynamicReviews == null || item.dynamicReviews.size() == 0) {
            discussRecycler.setVisibility(View.GONE);
            discussDivide.setVisibility(View.GONE);
        } else {
            discussRecycler.setVisibility(View.VISIBLE);
            discussDivide.setVisibility(View.VISIBLE);
        }
        // Compares the poster's id as a string with MsApplication.userId. A null userId makes this
        // false.
        boolean isMySelf = String.valueOf(item.customerInfoDto.customerId).equals(MsApplication.userId);
        // The position is read once at bind time. The checkbox listener, ItemClickListener and the
        // delete event all use this value, so a later shift in the list makes it stale until the
        // next bind.
        final int position = helper.getAdapterPosition();
        if (!hideFollow) {
            // Rows with dynamicStatus 1 never get a checkbox. They fall to the follow/delete
            // branch even in check mode.
            if (checkMode && 1 != item.dynamicStatus) {
                // A disabled checkbox keeps its old listener and state. It is still made visible
                // below.
                if (checkBox.isEnabled()) {
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // A check that breaks the selectMode rule is reverted at once with a
                            // toast. The revert fires this listener again with isChecked false,
                            // which only removes a key that was never added.
                            if (isChecked) {
                                if (selectMode == 2 && item.dynamicType != 2) {
                                    checkBox.setChecked(false);
                                    ToastUtils.show("你所选内容不属于【斗虾语音】");
                                    return;
                                } else if (selectMode == 3 && TextUtils.isEmpty(item.topicTitle)) {
                                    checkBox.setChecked(false);
                                    ToastUtils.show("你所选内容不属于【斗虾话题】");
                                    return;
                                }
                                // Clearing first keeps selection single: checking row 4 while row
                                // 2 is checked leaves only {4=true} and sets checkedPosition to 4.
                                checkedPositions.clear();
                                checkedPositions.put(position, true);
                                checkedPosition = position;
                            } else {
                                // Unchecking clears checkedPosition only when no entry is left.
                                // With single selection, unchecking the selected row resets it to
                                // -1.
                                checkedPositions.remove(position);
                                if (checkedPositions.size() == 0) {
                                    checkedPosition = -1;
                                }
                            }
                            // 再次刷新所有的布局
                            if (!binding) {
                                notifyDataSetChanged();
                            }
                        }
                    });
                    // The listener is attached before the state is set, so setChecked below calls
                    // it. The binding flag keeps that call from triggering notifyDataSetChanged
                    // during the bind.
                    binding = true;
                    if (checkedPositions != null && checkedPositions.containsKey(position)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    binding = false;
                }
                ivFollow.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            } else {
                // The button's tag carries the action text, and handleFollow compares the tag with
                // string resources to decide between delete, follow and unfollow. Tag and
                // resources must therefore match exactly.
                if (isMySelf) {
                    ivFollow.setTag(activity.getString(R.string.mine_trend_delete));
                    ivFollow.setImageResource(R.drawable.ic_trend_dele);
                } else {
                    // followMySelf true shows the unfollow action and icon. False shows follow.
                    ivFollow.setTag(item.followMySelf ? activity.getString(R.string.tx_cancel_focus) : activity.getString(R.string.follow));
                    ivFollow.setImageResource(item.followMySelf ? R.drawable.ic_trend_cancel_follow : R.drawable.ic_trend_follow);
                }
                ivFollow.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            }
        } else {
            ivFollow.setVisibility(View.GONE);
        }
        // 加载头像
        ImageLoader.load(activity, ImageUrlUtils.format(item.customerInfoDto.photo), R.drawable.ic_girl, ivPhoto.getIvPhoto());

        ivPhoto.setPhotoPendant(item.customerInfoDto.vipPhotoPendantUrl);
        ivGender.setImageResource(isBoy ? R.drawable.ic_mine_male : R.drawable.ic_mine_female);
        ivLike.setImageResource(item.likeMySelf ?
                R.drawable.ic_trend_like : R.drawable.ic_like_not);
        // One listener serves every clickable view in the row and dispatches on the clicked view's
        // id. It carries the item and bind-time position for those actions.
        ItemClickListener itemClickListener = new ItemClickListener(item, position);

        // Any reviewCount above zero shows the preview with a fresh adapter over dynamicReviews.
        // Three or more reviews add a "look more" footer that opens the detail page through the
        // same listener.
        if (item.reviewCount > 0) {
            discussRecycler.setVisibility(View.VISIBLE);
            // 设置布局管理者
            discussRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // 设置适配器
            TrendItemDiscussAdapter discussAdapter = new TrendItemDiscussAdapter(R.layout.item_trend_discuss, item.dynamicReviews);
            if (item.reviewCount >= 3) {
                // 设置 footer
                View view = View.inflate(activity, R.layout.layout_footer_discuss, null);
                TextView footer = view.findViewById(R.id.footer_tv_look_more);
                footer.setOnClickListener(itemClickListener);
                discussAdapter.addFooterView(view);
            }
            discussRecycler.setAdapter(discussAdapter);
        } else {
            discussRecycler.setVisibility(View.GONE);
        }
        // Promote mode shows the panel built from promoteStatus, promoteProductType, rank,
        // promoteDateList, view count and payPrice. Otherwise the panel and change button are
        // hidden.
        if (promoteMode) {
            layoutPromote.setVisibility(View.VISIBLE);
            String promoteStatusStr = "";
            switch (item.promoteStatus) {
                case 1:
                    promoteStatusStr = "即将投放";
                    break;
                case 2:
                    promoteStatusStr = "投放中";
                    break;
                case 3:
                    promoteStatusStr = "投放结束";
                    break;
                case 4:
                    promoteStatusStr = "自己删除";
                    break;
                case 5:
                    promoteStatusStr = "违规删除";
                    break;
                default:
                    break;
            }
            // The change button shows only for status 1, whose text is "即将投放".
            helper.setVisible(R.id.tv_change_promote, promoteStatusStr.equals("即将投放"));
            // 根据获取的参数设置内容
            String promoteTypeStr = "";
            // Maps product types 1, 2 and 3 to placement names. Other values leave the name empty.
            switch (item.promoteProductType) {
                case 1:
                    promoteTypeStr = "动态首页";
                    break;
                case 2:
                    promoteTypeStr = "斗虾语音";
                    break;
                case 3:
                    promoteTypeStr = "话题";
                    break;
                default:
                    break;
            }
            // For example, promoteProductType 2 and rank 3 give "斗虾语音第3位". Unlike the same-city
            // card, no city is appended.
            String rankStr = promoteTypeStr + "第" + item.rank + "位";
            StringBuilder timeStr = new StringBuilder();
            for (int i1 = 0; i1 < item.promoteDateList.size(); i1++) {
                timeStr.append(formatDate(item.promoteDateList.get(i1)));
                if (i1 != item.promoteDateList.size() - 1) {
                    timeStr.append(",");
                }
            }
            TextView view = helper.getView(R.id.tv_promote_time);
            if (item.promoteDateList.size() > 5) {
                view.setTextSize(10);
            }

            helper.setText(R.id.tv_promote_status, promoteStatusStr)
                    .setText(R.id.tv_promote_type, rankStr)
                    .setText(R.id.tv_promote_time, timeStr)
                    .setText(R.id.tv_promote_view, StringUtils.formatCount(item.pageViewCount))
                    .setText(R.id.tv_promote_price, String.valueOf(item.payPrice));
        } else {
            layoutPromote.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_change_promote, false);
        }
        // The listen area is wired only for audio rows. The follow button and avatar share the
        // same listener and are told apart by view id.
        helper.getView(R.id.layout_discuss).setOnClickListener(itemClickListener);
        helper.getView(R.id.layout_like).setOnClickListener(itemClickListener);
        helper.getView(R.id.layout_gift).setOnClickListener(itemClickListener);
        if (showListen) {
            helper.getView(R.id.layout_listen).setOnClickListener(itemClickListener);
        }
        helper.getView(R.id.layout_share).setOnClickListener(itemClickListener);
        helper.getView(R.id.item_trend_recycler_discuss).setOnClickListener(itemClickListener);
        helper.getView(R.id.item_trend_tv_content).setOnClickListener(itemClickListener);
        ivFollow.setOnClickListener(itemClickListener);
        helper.getView(R.id.item_trend_iv_photo).setOnClickListener(itemClickListener);
    }

    /**
     * Turns a dot-separated date into a dash-separated one. For example, "a.b.c" becomes "a-b-c".
     * Any part that cannot be read stays "0": "a.b" throws on the third index after year and month
     * are set and returns "a-b-0", and null returns "0-0-0".
     */
    private String formatDate(String timeIn) {
        String year = "0", month = "0", day = "0";
        try {
            String[] split = timeIn.split("\\.");
            year = split[0];
            month = split[1];
            day = split[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * Sets the mention-aware text for audio rows, the same way bindNormal does for image rows.
     */
    private void bindAitText(BaseViewHolder helper, DynamicsEntity item) {
        // 具有 @功能的 TextView
        AitTextView tvContent = helper.getView(R.id.item_trend_tv_content);
        tvContent.setMovementMethod(ClickableMovementMethod.getInstance());
        tvContent.setAitText(item.dynamicText, item.customerInfoDOList, item.keyWord, item.keyWordId, item.topicTitle, item.topicId, item.dynamicType == 2);
    }

    /**
     * A play tap on an audio row is checked in three steps. In promote mode, rows with
     * promoteStatus 4 or 5 only show a "deleted" alert. The poster's own clips play at once.
     * Anyone else's go through the server's paid check first.
     */
    @Override
    public void onPlayClick(final AudioData item, final AudioPlayerView player) {
        DynamicsEntity dynamicItem = player.getDynamicItem();
        if (dynamicItem != null && promoteMode) {
            if (dynamicItem.promoteStatus == 4 || dynamicItem.promoteStatus == 5) {
                DialogUtils.showAlert(activity, "该条动态已被删除", activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return;
            }
        }
        // MsApplication.userId must parse as an int. Otherwise parseInt throws
        // NumberFormatException before any request is made.
        if (item.getCustomerId() == Integer.parseInt(MsApplication.userId)) {
            // 自身听的话，就直接进行播放
            player.play();
            return;
        }
        // Asks whether the clip needs paying. Result 1 plays at once, result 2 asks for
        // confirmation through confirmListen, and any other result does nothing.
        activity.addSubscribe((Disposable) activity.dataManager.isAudioPaid(item.getDynamicId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber(activity) {
                    @Override
                    public void onNext(Object o) {
                        onResult((DynamicAudioIsPay) o);
                    }

                    public void onResult(DynamicAudioIsPay myBalance) {
                        if (myBalance.result == 1) {
                            // 直接播放音频就可以了
                            player.play();
                        } else if (myBalance.result == 2) {
                            confirmListen(item, player);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 弹出付费收听的提示框
     */
    private void confirmListen(final AudioData item, final AudioPlayerView player) {
        DialogUtils.showConfirmRes(activity, R.string.listene_audio_tips,
                R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        playAudio(di, item, player);
                    }
                },
                R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                });
    }

    /**
     * 确认播放音频
     */
    private void playAudio(final DialogInterface di, final AudioData item, final AudioPlayerView player) {
        // Pays for the clip. The dialog closes and playback starts only after the server succeeds.
        // On failure the dialog stays open and AppUtils.handleError receives the error code and
        // message.
        activity.addSubscribe((Disposable) activity.dataManager.payListenAudio(item.getDynamicId())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((DynamicListenerBean) o);
                    }

                    public void onResult(DynamicListenerBean dynamicListenerBean) {
                        di.dismiss();
                        player.play();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        AppUtils.handleError(activity, e.getCode(), e.getDisplayMessage());
                    }
                }));
    }

    /**
     * Selects the hot badge icon used by bindCommon. Values other than 1, 2 and 3 hide the badge.
     */
    public void setPopType(int pop_type) {
        this.popType = pop_type;
    }

    /**
     * Affects the promote panel, the click guard and the play guard on rows bound or tapped after
     * the call.
     */
    public void setPromoteMode(boolean promoteMode) {
        this.promoteMode = promoteMode;
    }

    public void setHideFollow(boolean hideFollow) {
        this.hideFollow = hideFollow;
    }

    private boolean hideMore;

    /**
     * When set, the "more" label never shows under a long text.
     */
    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    /**
     * The rows of this adapter carry no report entry, so there is nothing to hide.
     */
    public void setHideReport(boolean hideReport) {
    }

    /**
     * Read by the checkbox listener at check time, so a change applies to the next check without a
     * rebind.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    private boolean selfLimited;
    private String selfCustomerId;

    /**
     * When selfLimit is true, taps on the avatar of the given customer id do nothing. The
     * comparison uses the id as a decimal string.
     */
    public void setSelfLimit(boolean selfLimit, String selfCustomerId) {
        this.selfLimited = selfLimit;
        this.selfCustomerId = selfCustomerId;
    }

    @Override
    public void onShareStart(int entityId) {

    }

    @Override
    public void onShareSuccess(int entityId) {
        // Tells the server a share finished for the entity id that ShareHelper hands back. The
        // response is read and ignored.
        activity.addSubscribe((Disposable) activity.dataManager.reportShareSuccess(entityId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((DynamicShareSuccess) o);
                    }

                    public void onResult(DynamicShareSuccess o) {
                    }
                }));
    }

    @Override
    public void onShareError(int entityId) {

    }

    @Override
    public void onCancel(int entityId) {

    }


    /**
     * Per-row click handler holding the bound item and its bind-time position. One instance is
     * shared by all the row's clickable views and the comment footer.
     */
    private class ItemClickListener implements View.OnClickListener {

        private DynamicsEntity item;
        private int position;

        public ItemClickListener(DynamicsEntity item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            // In promote mode, a row with promoteStatus 4 or 5 answers every click with the
            // "deleted" alert and never reaches the switch.
            if (promoteMode) {
                if (item.promoteStatus == 4 || item.promoteStatus == 5) {
                    DialogUtils.showAlert(activity, "该条动态已被删除", activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
            }
            switch (v.getId()) {
                case R.id.item_trend_tv_content:
                case R.id.layout_discuss:
                case R.id.item_trend_recycler_discuss:
                case R.id.footer_tv_look_more:
                    // Text, comment area, comment list and footer all open the detail page with 1.
                    // The listen area uses 4.
                    TrendDetailActivity.start(activity, item.dynamicId, 1);
                    break;
                // 点击头像
                case R.id.item_trend_iv_photo:
                    // Skips opening the profile when the self limit is on and the avatar belongs
                    // to the limited id.
                    if (selfLimited && String.valueOf(item.customerInfoDto.customerId).equals(selfCustomerId)) {
                        break;
                    }
                    CustomerInfoActivity.start(activity, item.customerInfoDto.customerId + "", false);
                    break;
                case R.id.item_trend_tv_follow:
                    handleFollow(v, position);
                    break;
                case R.id.layout_gift:
                    GiftShopActivity.start(activity, item.dynamicId);
                    break;
                case R.id.layout_like:
                    // The like request is not registered with addSubscribe, so it runs to
                    // completion whatever happens to the activity.
                    activity.dataManager
                            .likeDynamic((long) item.dynamicId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new ApiSubscriber(activity) {
                                @Override
                                public void onNext(Object o) {
                                    onResult((TrendLikeResponse) o);
                                }

                                public void onResult(TrendLikeResponse s) {
                                    Log.d("TrendAdapter", "点赞");
                                    // Flips the local like flag and takes the count from the
                                    // server response. The count text and heart are looked up
                                    // inside v, the layout_like container that was clicked.
                                    item.likeMySelf = !item.likeMySelf;
                                    TextView likeNum = v.findViewById(R.id.item_trend_like_num);
                                    ImageView ivLike = v.findViewById(R.id.iv_like);
                                    item.likeCount = s.likeCountCount;
                                    likeNum.setText(String.valueOf(s.likeCountCount));
                                    ivLike.setImageResource(item.likeMySelf ?
                                            R.drawable.ic_trend_like : R.drawable.ic_like_not);
                                }
                            });

                    break;
                case R.id.layout_listen:
                    TrendDetailActivity.start(activity, item.dynamicId, 4);
                    break;
                case R.id.layout_share:
                    // Audio posts share with the voice background image. The title comes from a
                    // resource filled with the nickname and is reused as the text when dynamicText
                    // is empty. The early return skips the image-post path.
                    if (item.dynamicType == 2) {
                        final String shareTitle = activity.getString(R.string
                                .audio_share_title, item.customerInfoDto.nickName);
                        activity.addSubscribe((Disposable) activity.dataManager.getDynamicShare(item.dynamicId)
                                .compose(RxSchedulers.applySchedulers())
                                .compose(RxSchedulers.handleResult())
                                .subscribeWith(new ApiSubscriber(activity) {
                                    @Override
                                    public void onNext(Object o) {
                                        onResult((DynamicShareBean) o);
                                    }

                                    public void onResult(DynamicShareBean dynamicShareBean) {
                                        ShareHelper shareHelper = new ShareHelper(activity,
                                                dynamicShareBean.url, item.voiceBackgroudImageUrl, shareTitle,
                                                TextUtils.isEmpty(item.dynamicText) ? shareTitle : item.dynamicText, false, false);

                                        shareHelper.showShareDialog(dynamicShareBean.url, item.dynamicId, TrendAdapter.this);
                                    }
                                }));
                        return;
                    }
                    // Image posts share their first image, falling back to the poster's avatar
                    // when there is no image list or it is empty.
                    final String url = item.imgUrl == null || item.imgUrl.imgUrls == null || item.imgUrl.imgUrls.isEmpty() ? item.customerInfoDto.photo : item.imgUrl.imgUrls.get(0);
                    activity.addSubscribe((Disposable) activity.dataManager.getDynamicShare(item.dynamicId)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(RxSchedulers.handleResult())
                            .subscribeWith(new ApiSubscriber(activity) {
                                @Override
                                public void onNext(Object o) {
                                    onResult((DynamicShareBean) o);
                                }

                                public void onResult(DynamicShareBean shareBean) {
                                    ShareHelper shareHelper = new ShareHelper(activity,
                                            shareBean.url, url, item.customerInfoDto.nickName + "的生活",
                                            item.dynamicText, false, false);
                                    // Passing this adapter as the callback routes a successful
                                    // share to onShareSuccess, which reports it to the server.
                                    shareHelper.showShareDialog(shareBean.url, item.dynamicId, TrendAdapter.this);
                                }
                            }));
                    break;
                default:
                    break;
            }
        }

        /**
         * 删除自己的动态，或关注/取消关注对方
         */
        private void handleFollow(final View v, final int position) {
            // v is the follow button itself, and findViewById returns the view itself when its own
            // id matches.
            final ImageView iv = v.findViewById(R.id.item_trend_tv_follow);
            // The tag set in bindCommon chooses the action: the delete text asks for confirmation
            // and deletes, the follow text follows, and anything else unfollows.
            if (iv.getTag().equals(activity.getString(R.string.mine_trend_delete))) {
                DialogUtils.showConfirm(activity, activity.getString(R.string.delete_trend_tips),
                        activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface di, int which) {
                                activity.addSubscribe((Disposable) activity.dataManager.deleteDynamic((long) item.dynamicId)
                                        .compose(RxSchedulers.applySchedulers())
                                        .compose(RxSchedulers.handleResult())
                                        .subscribeWith(new ApiSubscriber<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                Log.d(TAG, "position = " + position);
                                                // Only posts a DeleteTrendEvent carrying the
                                                // bind-time position on RxBus. The adapter does not
                                                // remove the row itself.
                                                RxBus.getDefault().post(new DeleteTrendEvent(position));
                                                // 删除成功
                                                di.dismiss();
                                            }
                                        }));
                            }
                        }, activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else if (iv.getTag().equals(activity.getString(R.string.follow))) {
                //  请求关注
                Log.d(TAG, activity.getString(R.string.follow));
                activity.addSubscribe((Disposable) activity.dataManager.followCustomer(MsApplication.userId, String.valueOf(item.customerInfoDto.customerId))
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<Object>(activity) {
                            @Override
                            public void onNext(final Object o) {
                                // On success, only the button's tag and icon switch to unfollow,
                                // so a second tap takes the unfollow branch. A FollowTrendEvent
                                // tells other listeners about the change.
                                iv.setTag(activity.getString(R.string.tx_cancel_focus));
                                iv.setImageResource(R.drawable.ic_trend_cancel_follow);
                                RxBus.getDefault().post(new FollowTrendEvent(item.customerInfoDto.customerId, true));
                            }
                        }));
            } else {
                //  请求取消关注对方
                Log.d(TAG, activity.getString(R.string.tx_cancel_focus));
                activity.addSubscribe((Disposable) activity.dataManager.cancelFollowCustomer(MsApplication.userId, String.valueOf(item.customerInfoDto.customerId))
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<Object>(activity) {
                            @Override
                            public void onNext(final Object o) {
                                // Switches the tag and icon back to follow and posts a
                                // FollowTrendEvent with false.
                                iv.setTag(activity.getString(R.string.follow));
                                iv.setImageResource(R.drawable.ic_trend_follow);
                                RxBus.getDefault().post(new FollowTrendEvent(item.customerInfoDto.customerId, false));
                            }
                        }));
            }
        }
    }

    /**
     * Takes effect on rows bound after the call. Turning it back on does not restore elevation on
     * cards that were already flattened.
     */
    public void setElevationEnabled(boolean elevationEnabled) {
        this.elevationEnabled = elevationEnabled;
    }

    /**
     * Shows one page of a list paged by its last dynamic's id: page 1 replaces the rows, later pages
     * add theirs, and load-more ends on the last or an empty page. Returns the id to ask the next
     * page after (lastId when this page is empty).
     */
    public int showPage(TrendListData data, boolean loadMore, int lastId) {
        // Copies the page into a fresh list so a null data object or null dynamics both become an
        // empty page.
        List<DynamicsEntity> page = new ArrayList<>();
        if (data != null && data.dynamics != null) {
            page.addAll(data.dynamics);
        }
        if (loadMore) {
            addData(page);
        } else {
            setNewData(page);
        }
        // A null response, lastPageType 1 or an empty page ends load-more. Any other page marks
        // the load complete so another can be requested.
        if (data == null || data.lastPageType == 1 || page.isEmpty()) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
        // For example, a page whose last row has dynamicId 57 returns 57. An empty page returns
        // the lastId passed in, so the caller keeps its cursor.
        return page.isEmpty() ? lastId : page.get(page.size() - 1).dynamicId;
    }
}
