/*
 * Fills a customer's profile page from a CustomerHomeBean. bindCustomer stores the bean, the id
 * and the display name once, then builds the received-gift, sent-gift and visitor sections and the
 * profile text, in that order. Each section reads the stored customerHome and customerId, so the
 * public setup methods depend on bindCustomer having stored them first. Taps on gift and visitor
 * list items are forwarded to their section frames with performClick. That leaves onClick alone to
 * decide where a tap leads: the gift-history screen with a received or sent title, or the visitor
 * list with its own access rules.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CustomerHomeBean;
import com.melvovia.douxia.ui.base.SimpleFragment;
import com.melvovia.douxia.ui.base.SkinActivity;
import com.melvovia.douxia.ui.main.activity.GiftOrSendReceiveActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.main.adapter.VisitedMainAdapter;
import com.melvovia.douxia.ui.mine.activity.WhoVisitedMeActivity;
import com.melvovia.douxia.util.StringUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.widget.WindowChangedRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoFragment extends SimpleFragment implements View.OnClickListener {

    @BindView(R.id.tv_info_address)
    TextView mTvInfoAddress;
    @BindView(R.id.tv_info_job)
    TextView mTvInfoJob;
    @BindView(R.id.tv_info_character)
    TextView mTvInfoCharacter;
    @BindView(R.id.tv_info_emotion)
    TextView mTvInfoEmotion;
    @BindView(R.id.tv_info_constellation)
    TextView mTvInfoConstellation;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;

    @BindView(R.id.tv_send_gift)
    TextView mTvSendGift;
    @BindView(R.id.iv_send_right_arrow)
    ImageView mIvSendRightArrow;
    @BindView(R.id.rv_send_gift)
    WindowChangedRecyclerView mRvSendGift;
    @BindView(R.id.rl_send_gift)
    RelativeLayout mRlSendGift;
    @BindView(R.id.tv_send_gift_tip)
    TextView mTvSendGiftTip;
    @BindView(R.id.fl_send_gift)
    FrameLayout mFlSendGift;


    @BindView(R.id.tv_visited)
    TextView mTvVisited;
    @BindView(R.id.iv_visited_arrow)
    ImageView mIvVisitedArrow;
    @BindView(R.id.rv_visited)
    WindowChangedRecyclerView mRvVisited;
    @BindView(R.id.rl_visited)
    RelativeLayout mRlVisited;
    @BindView(R.id.fl_visited)
    FrameLayout mFlVisited;

    @BindView(R.id.tv_rec_gift)
    TextView mTvRecGift;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.tv_rec_gift_tip)
    TextView mTvRecGiftTip;
    @BindView(R.id.rv_rec_gift)
    RecyclerView mRvRecGift;
    @BindView(R.id.fl_gift)
    FrameLayout mFlGift;
    @BindView(R.id.rl_rec_gift)
    RelativeLayout mRlRecGift;
    @BindView(R.id.ll_customer_info)
    LinearLayout mLlCustomerInfo;
    /**
     * Set on the first non-null bindCustomer call. While it is non-null, every later bindCustomer
     * call returns at once, so it also acts as the already-bound flag.
     */
    CustomerHomeBean customerHome;


    /**
     * Picks the he or she wording of the sent-gift tips when the viewer is not the profile owner.
     */
    boolean isMale;

    /**
     * Title for the visitor list; openVisitedList falls back to customerId when this is empty.
     */
    private String displayName;
    /**
     * Compared with MsApplication.currentUserId to tell whether viewers are looking at their own
     * profile, and passed as the id extra to the screens opened from here.
     */
    String customerId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customen_info;
    }

    public void bindCustomer(CustomerHomeBean customerHome, String customerId, String displayName) {

        // A null bean is ignored. Once a bean is stored, every later call returns here, so the
        // page only ever shows the first bean it receives.
        if (customerHome == null || this.customerHome != null)
            return;
        this.customerHome = customerHome;
        this.displayName = displayName;
        this.customerId = customerId;

        // mContext may still be unset when this runs; the host activity is then used in its place,
        // cast to SkinActivity.
        if (mContext == null)
            mContext = (SkinActivity) getActivity();
        // A null mTvVisited means the bound views are not available. Instead of binding, the app
        // goes back to MainActivity and finishes the current activity.
        if (mTvVisited == null && getActivity() != null) {
            startActivity(new Intent(mContext, MainActivity.class));
            getActivity().finish();
            return;
        }
        mTvInfoAddress.setText(mContext.getResources().getString(R.string.info_home, customerHome.baseInfo.city));

        mTvVisited.setText(R.string.tx_visited_all);

        // The three section frames route to onClick. These listeners must be set before
        // setupSendGiftSection runs, because it may clear the sent-gift frame's listener again.
        mFlGift.setOnClickListener(this);
        mFlSendGift.setOnClickListener(this);
        mFlVisited.setOnClickListener(this);


        List<String> imgList = new ArrayList<>();

        if (TextUtils.isEmpty(customerHome.baseInfo.photo)) {
            imgList.add(ImageUrlUtils.getPhotoUrl(customerHome.baseInfo.photo));
        }

        String album = customerHome.baseInfo.album;

        if (!TextUtils.isEmpty(album)) {
            String[] split = album.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String url = split[i];
                    if (!TextUtils.isEmpty(url)) {
                        imgList.add(ImageUrlUtils.getPhotoUrl(url));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(customerHome.baseInfo.photo)) {
            imgList.add(0, ImageUrlUtils.getPhotoUrl(customerHome.baseInfo.photo));
        }

        // Order matters: the sent-gift step can undo the listener set above, and all four steps
        // read the fields stored at the top of this method.
        setupReceiveGiftSection();

        setupSendGiftSection();

        setupVisitedSection();

        showProfileInfo(customerHome);
    }

    @Override
    protected void onLazyInit() {

    }

    /**
     * The authentication check reads the stored customerHome, while the other lines read the
     * argument. The info block is shown only when authentication equals "1"; any other value, or
     * null, hides it. An empty signature falls back to a fixed default text, and an empty job to
     * an empty string.
     */
    public void showProfileInfo(CustomerHomeBean customerHome) {
        /**是否认证*/
        Resources resources = mContext.getResources();
        if (!"1".equals(this.customerHome.baseInfo.authentication)) {
            mLlCustomerInfo.setVisibility(View.GONE);
        } else {
            mLlCustomerInfo.setVisibility(View.VISIBLE);
        }
        /**情感状态*/
        String emotion = StringUtils.getEmotionStatus(customerHome.anchorBaseInfoDto.emotionStatus);
        mTvInfoEmotion.setText(resources.getString(R.string.info_emotion, emotion));
        /**星座*/
        String constellation = StringUtils.getConstellation(customerHome.anchorBaseInfoDto.constellationType);
        mTvInfoConstellation.setText(resources.getString(R.string.info_constellation, constellation));
        /**签名*/
        mTvSignature.setText(resources.getString(R.string.poster_sign, TextUtils.isEmpty(customerHome.customerExtInfoDto.signature) ? "这个人太懒了,什么都没留下" : customerHome.customerExtInfoDto.signature));
        /**工作岗位*/
        mTvInfoJob.setText(resources.getString(R.string.poster_job, TextUtils.isEmpty(customerHome.baseInfo.job) ? "" : customerHome.baseInfo.job));
    }

    public void setupSendGiftSection() {
        // True when viewers are on their own profile. It selects the you-wording, and it keeps the
        // frame clickable when sent gifts are hidden.
        boolean flag = customerId.equals(MsApplication.currentUserId);
        Resources resources = mContext.getResources();
        // The title carries the sent count in brackets, e.g. amount 5 gives the send-gift text
        // followed by "(5)". The private-status check below may replace it with the bare text.
        mTvSendGift.setText(resources.getString(R.string.tx_send_gift_cus) + "(" + customerHome.sendGiftInfo.amount + ")");
        // With a null or empty image list, only the tip text is set and the list gets no adapter.
        if (customerHome.sendGiftInfo.imageList == null || customerHome.sendGiftInfo.imageList.size() == 0) {
            if (flag) {
                mTvSendGiftTip.setText(resources.getString(R.string.tx_you_send_none));
            } else {
                mTvSendGiftTip.setText(isMale ? R.string.tx_he_send_none : R.string.tx_she_send_none);
            }
        } else {
            mTvSendGiftTip.setVisibility(View.GONE);
            // Gift images scroll in one horizontal row. Each entry goes through
            // ImageUrlUtils.getGiftUrl before loading, with ic_load_none as the fallback drawable.
            mRvSendGift.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_list, customerHome.sendGiftInfo.imageList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {

                    bindGiftImage(helper, item);

                }

                protected void bindGiftImage(BaseViewHolder holder, String url) {
                    ImageView iv = holder.getView(R.id.iv_gift);
                    ImageLoader.loadImageUrl(mContext, ImageUrlUtils.getGiftUrl(url), R.drawable.ic_load_none, iv);
                }
            };

            mRvSendGift.setAdapter(adapter);

            // A tap on any gift image acts as a tap on the whole section frame.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mFlSendGift.performClick();
                }
            });
        }

        // Any privateStatus other than 2 hides the sent gifts whatever the list held. For example,
        // status 1 with five images still hides the list, drops the count from the title and shows
        // the closed tip. For other viewers the frame also loses its click listener and arrow,
        // while the owner can still open the history.
        boolean flag2 = customerHome.customerExtInfoDto.privateStatus != 2;
        if (flag2) {
            mTvSendGift.setText(resources.getString(R.string.tx_send_gift_cus));
            mRvSendGift.setVisibility(View.GONE);
            mTvSendGiftTip.setVisibility(View.VISIBLE);
            if (flag) {
                mTvSendGiftTip.setText(resources.getString(R.string.tx_you_send_gift_close));
            } else {
                mTvSendGiftTip.setText(isMale ? R.string.tx_he_send_gift_close : R.string.tx_she_send_gift_close);
                mFlSendGift.setOnClickListener(null);
                mIvSendRightArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows visitors in a horizontal row, and a null visitList becomes an empty list. The arrow
     * appears for the owner or when ableToClickVisitListByOther is set. onClick repeats that check
     * before opening anything, and for other viewers it also requires a non-empty list.
     */
    public void setupVisitedSection() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVisited.setLayoutManager(linearLayoutManager);
        List<String> vistList = customerHome.visitList != null ? customerHome.visitList : new ArrayList<>();
        if (MsApplication.currentUserId.equals(customerId) || customerHome.ableToClickVisitListByOther) {
            mIvVisitedArrow.setVisibility(View.VISIBLE);
        } else {
            mIvVisitedArrow.setVisibility(View.GONE);
        }
        VisitedMainAdapter visitedMainAdapter = new VisitedMainAdapter(vistList);
        mRvVisited.setAdapter(visitedMainAdapter);
        // Item taps go through the frame's click, so the same access rules apply.
        visitedMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFlVisited.performClick();
            }
        });
    }

    /**
     * tx_rec_gift_cnt is a format string filled with the count. An amount of 0 shows the he or she
     * empty tip (sex "1" picks he) and a count of "0". A non-zero amount with images shows the
     * count and a horizontal image list. A non-zero amount with a null or empty image list sets
     * neither label.
     */
    private void setupReceiveGiftSection() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        String textByCount = mContext.getResources().getString(R.string.tx_rec_gift_cnt);
        mRvRecGift.setLayoutManager(linearLayoutManager);
        if (customerHome.receiveGiftInfo.amount == 0) {
            mTvRecGiftTip.setText("1".equals(customerHome.baseInfo.sex) ? "他还未收到礼物" : "她还未收到礼物");
            mTvRecGift.setText(String.format(textByCount, "0"));
        } else if (customerHome.receiveGiftInfo.imageList != null && customerHome.receiveGiftInfo.imageList.size() > 0) {
            mTvRecGift.setText(String.format(textByCount, customerHome.receiveGiftInfo.amount + ""));

            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_list, customerHome.receiveGiftInfo.imageList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    bindGiftImage(helper, item);
                }

                protected void bindGiftImage(BaseViewHolder holder, String url) {
                    ImageView iv = holder.getView(R.id.iv_gift);
                    // Received-gift entries go to the loader as they are, unlike sent gifts, which
                    // pass through getGiftUrl first.
                    ImageLoader.loadImage(mContext, url, R.drawable.ic_load_none, iv);
                }
            };
            mRvRecGift.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mFlGift.performClick();
                }
            });


        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_visited:
            case R.id.fl_visited:
                // A click before any bean is bound does nothing.
                if (customerHome == null)
                    return;
                // The owner can always open the list, even an empty one. Other viewers need a
                // non-empty visitList and ableToClickVisitListByOther; otherwise the tap is
                // ignored.
                if (MsApplication.currentUserId.equals(customerId)) {
                    openVisitedList();
                } else {
                    if (customerHome.visitList == null || customerHome.visitList.size() == 0 || !customerHome.ableToClickVisitListByOther)
                        return;
                    openVisitedList();
                }

                break;
            case R.id.fl_gift:
                // Both gift frames open GiftOrSendReceiveActivity with the profile id; only the
                // title extra tells received from sent.
                Intent intent = new Intent(mContext, GiftOrSendReceiveActivity.class);
                intent.putExtra("id", customerId);
                intent.putExtra("title", mContext.getResources().getString(R.string.tx_receive_gift));
                mContext.startActivity(intent);

                break;

            case R.id.fl_send_gift:
                Intent intent2 = new Intent(mContext, GiftOrSendReceiveActivity.class);
                intent2.putExtra("title", mContext.getResources().getString(R.string.tx_send_gift_cus));
                intent2.putExtra("id", customerId);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

    /**
     * 进入查看谁看过列表
     */
    private void openVisitedList() {
        // targetId says whose visitors to list. The title is displayName, or customerId when the
        // name is empty.
        Intent intent = new Intent(mContext, WhoVisitedMeActivity.class);
        intent.putExtra("targetId", customerId);
        intent.putExtra("title", TextUtils.isEmpty(displayName) ? customerId : displayName);
        mContext.startActivity(intent);
    }
}
