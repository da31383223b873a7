/*
 * Shows pages of other-sex voice cards in a StackLayout and rates each card as it is swiped away.
 * loadCards fetches a page into the cards list and rebuilds the adapter, and the swipe listener
 * calls rate() and loads the next page once the stack is empty. An RxBus stream of AudioCovDB
 * updates the unread count in the title. The loading flag keeps page requests from overlapping.
 */
package com.melvovia.douxia.ui.main.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.VoiceListBean;
import com.melvovia.douxia.module.db.AudioCovDB;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.AudioChatInfoActivity;
import com.melvovia.douxia.ui.msg.activity.AudioConversationActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.stack_layout.StackLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice chat matching: the voice cards of users of the other sex, one on top of the other. Swiping
 * (or the buttons) right likes the user, left passes; when the cards run out the next page loads,
 * and when there are none the empty state offers to edit one's own voice card. The title's icon
 * opens the voice conversations, whose unread count the title shows.
 */
public class AudioChatActivity extends SimpleActivity {

    /**
     * The number of cards asked for per request.
     */
    private static final int PAGE_SIZE = 20;

    StackLayout mStackLayout;
    ImageView mIvTitleRight;
    TextView mTvTitleRight;
    FrameLayout mFlEmpty;
    TextView mTvTitle;
    TextView mTvEmptyTips;
    Button mBtnEdt;

    /**
     * Holds only the current page; each load replaces it rather than appending to it.
     */
    private final List<VoiceListBean.CustomerItemListBean> cards = new ArrayList<>();
    /**
     * Starts at 1 and advances only after a successful load, even when that page came back empty.
     */
    private int pageNum = 1;
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_chat;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.tx_audio_chat_title);
        mStackLayout.setAdapter(new CardAdapter());
        // A left swipe passes and a right swipe likes; the position is bounds-checked against
        // cards before it is used.
        mStackLayout.setSwipeListener((swipedView, swipedItemPos, isSwipeLeft, itemLeft) -> {
            if (swipedItemPos >= 0 && swipedItemPos < cards.size()) {
                rate(cards.get(swipedItemPos).customerId, !isSwipeLeft);
            }
            // Once the last card is gone, the next page is requested.
            if (itemLeft == 0) {
                loadCards();
            }
        });
        // The empty error handler keeps a stream error from reaching RxJava's default handler; the
        // subscription is kept until the screen is destroyed.
        addSubscribe(RxBus.getDefault().observe(AudioCovDB.class)
                .compose(RxSchedulers.<AudioCovDB>ioMain())
                .subscribe(this::showUnread, error -> { }));
    }

    @Override
    protected void initData() {
        loadCards();
    }

    private void showUnread(AudioCovDB state) {
        // A count of 0 or less clears the text.
        mTvTitleRight.setText(state.unreadCnt > 0 ? String.valueOf(state.unreadCnt) : "");
    }

    /** The next page of voice cards, of the other sex. */
    private void loadCards() {
        if (loading) {
            return;
        }
        loading = true;
        // A user whose sex is "1" is shown sex "2"; any other value, or no user info at all, is
        // shown "1".
        String sexType = "1".equals(MsApplication.userInfo == null ? null : MsApplication.userInfo.sex) ? "2" : "1";
        addSubscribe(mApiService.getCustomerList(sexType, pageNum, PAGE_SIZE)
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<VoiceListBean>handleResult())
                .subscribeWith(new ApiSubscriber<VoiceListBean>() {
                    @Override
                    public void onNext(VoiceListBean bean) {
                        loading = false;
                        // A null response or list is treated as an empty page, which shows the
                        // empty state.
                        List<VoiceListBean.CustomerItemListBean> page = bean == null || bean.customerItemList == null
                                ? new ArrayList<>() : bean.customerItemList;
                        cards.clear();
                        cards.addAll(page);
                        pageNum++;
                        // A new adapter makes the stack rebuild from the replaced list.
                        mStackLayout.setAdapter(new CardAdapter());
                        showEmpty(cards.isEmpty(), getString(R.string.tx_audio_chat_empty));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // pageNum is not advanced, so the next load asks for the same page again,
                        // and the error message is shown in the empty state.
                        loading = false;
                        showEmpty(true, e.getDisplayMessage());
                    }
                }));
    }

    private void showEmpty(boolean empty, String tips) {
        mFlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mStackLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvEmptyTips.setText(tips);
    }

    /** Likes (or passes on) a voice user. */
    private void rate(String customerId, boolean like) {
        // Cards without a customerId are not rated.
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        // Only a successful like gives feedback; passes are silent unless they fail.
        addSubscribe((like ? mApiService.likeVoiceCustomer(customerId) : mApiService.hateVoiceCustomer(customerId))
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (like) {
                            ToastUtils.show(AudioChatActivity.this, getString(R.string.tx_audio_chat_liked));
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        ToastUtils.show(AudioChatActivity.this, e.getDisplayMessage());
                    }
                }));
    }

    /** Like and pass send the top card away; the title's icon opens the voice conversations. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                mStackLayout.swipeRight();
                break;
            case R.id.iv_unlike:
                mStackLayout.swipeLeft();
                break;
            case R.id.iv_title_right:
                openActivity(AudioConversationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument overload closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /** From the empty state: edit one's own voice card. */
    public void onEmptyBtnClicked() {
        openActivity(AudioChatInfoActivity.class);
    }

    private class CardAdapter extends StackLayout.Adapter<StackLayout.ViewHolder> {

        @Override
        public int getItemCount() {
            // Always reflects the current page in cards.
            return cards.size();
        }

        @Override
        public StackLayout.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return new StackLayout.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_audio_card, parent, false));
        }

        @Override
        public void onBindViewHolder(StackLayout.ViewHolder holder, int position) {
            VoiceListBean.CustomerItemListBean item = cards.get(position);
            View card = holder.itemView;
            ((TextView) card.findViewById(R.id.tv_card_name)).setText(item.nickname);
            ((TextView) card.findViewById(R.id.tv_card_job)).setText(item.job);
            ((TextView) card.findViewById(R.id.tv_card_voice)).setText(
                    getString(R.string.tx_audio_card_voice, item.declarationVoiceDuration));
            // The photo URL goes through ImageUrlUtils.formatPhotoUrl, and ic_load_none shows
            // until it loads.
            ImageLoader.loadWithPlaceholder(AudioChatActivity.this, ImageUrlUtils.formatPhotoUrl(item.photoUrl),
                    R.drawable.ic_load_none, (ImageView) card.findViewById(R.id.iv_card_photo));
        }
    }
}
