/*
 * Shows a single dynamic loaded by its id, with its comments and a comment box, and keeps them in
 * step with the server. initView builds one outer list. Its header holds a one-row TrendAdapter,
 * the comment title and the listener line, and discussAdapter fills the rest with the comments.
 * initData subscribes to deletion events and calls loadDetail, and showDetail copies each answer
 * into detail and both adapters. Sending and replying go through replyTo, and deleting checks
 * against detail. A successful send reloads everything, while a successful delete only edits the
 * list and the count locally.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.DeleteTrendEvent;
import com.melvovia.douxia.module.bean.DynamicReviewDto;
import com.melvovia.douxia.module.bean.DynamicReviewsEntity;
import com.melvovia.douxia.module.bean.DynamicsEntity;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.TrendCustomerInfoBean;
import com.melvovia.douxia.module.bean.TrendDetailCustomerInfoDto;
import com.melvovia.douxia.module.bean.TrendDetailData;
import com.melvovia.douxia.module.http.exception.ApiException;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.adapter.TrendAdapter;
import com.melvovia.douxia.ui.trend.adapter.TrendItemDiscussAdapter;
import com.melvovia.douxia.util.KeyboardUtil;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.melvovia.douxia.widget.pop.CommentPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic with its comments. The dynamic is shown as in the lists (like, gift, share, follow
 * or delete, play, photos all work there); below it the comments, and at the bottom the comment
 * box. Tapping a comment offers to reply to it, a long press on one's own comment (or on any
 * comment of one's own dynamic) offers to delete it.
 */
public class TrendDetailActivity extends SimpleActivity {

    /**
     * Opened from a list row (1) or from its listen area (4, which also lists the listeners).
     */
    public static final int TYPE_DETAIL = 1;
    /**
     * Only TYPE_LISTEN changes behaviour here: showListeners shows the listener line for it alone,
     * and any other value acts like TYPE_DETAIL.
     */
    public static final int TYPE_LISTEN = 4;

    private SwipeRefreshLayout mSwView;
    private RecyclerView mRecyclerView;
    private EditText mEdtComment;
    private TextView mTvDiscussTitle;
    private TextView mTvListen;
    private TrendAdapter trendAdapter;
    private TrendItemDiscussAdapter discussAdapter;
    /**
     * Read once from the intent in initView, and 0 when the extra is missing. start compares it to
     * decide whether to reuse this screen.
     */
    private int dynamicId;
    private int type;
    /**
     * The last answer shown by showDetail. It is null until the first load succeeds, which is why
     * canDelete and deleteComment check it.
     */
    private TrendDetailData detail;
    /**
     * The comment being replied to; null for a comment on the dynamic itself.
     */
    private DynamicReviewsEntity replyTo;
    /**
     * True between onResume and onPause. It lets a deletion event close this screen only while it
     * is the visible one.
     */
    private boolean inFront;

    /**
     * Opens the detail of dynamicId. When called from a detail screen that already shows that id,
     * it calls startComment(null) instead, which clears any reply target and opens the keyboard
     * rather than starting a second screen.
     */
    public static void start(Context context, int dynamicId, int type) {
        // A tap on the dynamic inside its own detail screen goes to the comment box.
        if (context instanceof TrendDetailActivity && ((TrendDetailActivity) context).dynamicId == dynamicId) {
            ((TrendDetailActivity) context).startComment(null);
            return;
        }
        Intent intent = new Intent(context, TrendDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend_detail;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, and loadDetail sends that as it is.
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        // The default TYPE_DETAIL means callers that leave out the type get no listener line.
        type = getIntent().getIntExtra("type", TYPE_DETAIL);
        ((TextView) findViewById(R.id.tv_title)).setText("动态详情");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwView = findViewById(R.id.sw_view);
        mRecyclerView = findViewById(R.id.detail_recycler);
        mEdtComment = findViewById(R.id.edt_comment);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        mSwView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The header is inflated against mRecyclerView with attachToRoot false, so it gets that
        // parent's layout params while discussAdapter adds it itself.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_trend_detail_header, mRecyclerView, false);
        RecyclerView trendRecycler = header.findViewById(R.id.detail_trend_recycler);
        mTvDiscussTitle = header.findViewById(R.id.tv_discuss_title);
        mTvListen = header.findViewById(R.id.tv_listen);
        trendRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Nested scrolling is off so that scroll gestures on the dynamic move the outer list
        // instead of being taken by this inner one-row list.
        trendRecycler.setNestedScrollingEnabled(false);
        trendAdapter = new TrendAdapter(this, new ArrayList<DynamicsEntity>()) {
            @Override
            protected void bindItem(BaseViewHolder helper, DynamicsEntity item) {
                super.bindItem(helper, item);
                // The comments are listed below in full, not in the row.
                View discuss = helper.getView(R.id.item_trend_recycler_discuss);
                View line = helper.getView(R.id.line_discuss);
                if (discuss != null) {
                    discuss.setVisibility(View.GONE);
                }
                if (line != null) {
                    line.setVisibility(View.GONE);
                }
            }
        };
        trendAdapter.setElevationEnabled(false);
        trendRecycler.setAdapter(trendAdapter);

        discussAdapter = new TrendItemDiscussAdapter(R.layout.item_trend_detail_discuss, new ArrayList<DynamicReviewsEntity>());
        // Because the dynamic and the titles sit in the header of the comment list, they scroll
        // away together with the comments.
        discussAdapter.addHeaderView(header);
        discussAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DynamicReviewsEntity review = discussAdapter.getItem(position);
                // getItem gives null for a position outside the data, so a click there does
                // nothing.
                if (review == null) {
                    return;
                }
                // The popup's button calls startComment with this comment, so the next send
                // becomes a reply to its author.
                new CommentPopup(TrendDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startComment(review);
                    }
                }).setContent("回复 " + nameOf(review.customerInfo)).showPopupWindow(view);
            }
        });
        discussAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final DynamicReviewsEntity review = discussAdapter.getItem(position);
                // Returning false leaves the long press unconsumed and shows no popup when the
                // user may not delete this comment.
                if (review == null || !canDelete(review)) {
                    return false;
                }
                new CommentPopup(TrendDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteComment(review);
                    }
                }).setContent(getString(R.string.mine_trend_delete)).showPopupWindow(view);
                // Returning true consumes the long press, so the reply popup from the item click
                // does not open as well.
                return true;
            }
        });
        mRecyclerView.setAdapter(discussAdapter);
    }

    @Override
    protected void initData() {
        // Any DeleteTrendEvent closes the screen while it is in front, whichever dynamic it names;
        // no field of the event is read.
        addSubscribe(RxBus.getDefault().toFlowable(DeleteTrendEvent.class)
                .compose(RxSchedulers.<DeleteTrendEvent>applySchedulers())
                .subscribeWith(new ApiSubscriber<DeleteTrendEvent>() {
                    @Override
                    public void onNext(DeleteTrendEvent event) {
                        // The dynamic shown here was deleted from its own row.
                        if (inFront) {
                            finish();
                        }
                    }
                }));
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inFront = true;
    }

    @Override
    protected void onPause() {
        inFront = false;
        super.onPause();
    }

    private void loadDetail() {
        // Each load is added to the screen's subscriptions. onNext and onError both stop the
        // refresh spinner, but only onNext changes what is shown, so a failed reload keeps the old
        // detail.
        addSubscribe(apiService.getTrendDetailData(dynamicId)
                .compose(RxSchedulers.<HttpResponse<TrendDetailData>>applySchedulers())
                .compose(RxSchedulers.<TrendDetailData>handleResult())
                .subscribeWith(new ApiSubscriber<TrendDetailData>(this) {
                    @Override
                    public void onNext(TrendDetailData data) {
                        mSwView.setRefreshing(false);
                        showDetail(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mSwView.setRefreshing(false);
                    }
                }));
    }

    private void showDetail(TrendDetailData data) {
        // A null result is treated as a deleted dynamic: a toast is shown and the screen closes.
        if (data == null) {
            ToastUtils.show("该条动态已被删除");
            finish();
            return;
        }
        detail = data;
        List<DynamicsEntity> rows = new ArrayList<>();
        // TrendAdapter gets a one-element list built by toEntity, so the dynamic binds exactly as
        // a list row does.
        rows.add(toEntity(data));
        trendAdapter.setNewData(rows);
        // A null comment list becomes an empty one, so setNewData and size below never see null.
        List<DynamicReviewsEntity> reviews = data.dynamicReviews == null ? new ArrayList<DynamicReviewsEntity>() : data.dynamicReviews;
        discussAdapter.setNewData(reviews);
        // The title shows the larger of the server count and the loaded comments. For example,
        // reviewCount 3 with 5 comments listed shows 5, and reviewCount 12 with 5 listed shows 12.
        mTvDiscussTitle.setText("评论 " + Math.max(data.reviewCount, reviews.size()));
        showListeners(data);
    }

    /**
     * The listeners of an audio dynamic, when it was opened from its listen area.
     */
    private void showListeners(TrendDetailData data) {
        // The line is hidden unless the screen was opened with TYPE_LISTEN and at least one
        // listener came back. This also hides it again after a reload that returns none.
        if (type != TYPE_LISTEN || data.dynamicVoiceListenList == null || data.dynamicVoiceListenList.isEmpty()) {
            mTvListen.setVisibility(View.GONE);
            return;
        }
        StringBuilder names = new StringBuilder();
        // Null entries are skipped for names but still counted in the total below. For example,
        // three entries with one null read as 3 listeners with two names.
        for (TrendDetailData.DynamicListenItemsEntity listen : data.dynamicVoiceListenList) {
            if (listen == null) {
                continue;
            }
            if (names.length() > 0) {
                // The separator goes only between names, never before the first.
                names.append("、");
            }
            names.append(nameOf(listen.customerInfo));
        }
        mTvListen.setText(data.dynamicVoiceListenList.size() + "人收听：" + names);
        mTvListen.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the caret in the comment box, replying to the comment when one is given.
     */
    void startComment(DynamicReviewsEntity review) {
        // The reply target stays set until a send succeeds (startCommentDone) or startComment runs
        // again, so a failed send keeps it.
        replyTo = review;
        mEdtComment.setHint(review == null ? "说点什么..." : "回复 " + nameOf(review.customerInfo));
        KeyboardUtil.showSoftInput(mEdtComment);
    }

    /**
     * An empty (or blank) comment is refused before anything is sent.
     */
    private void sendComment() {
        // trim makes an all-space comment count as empty, and the trimmed text is what gets sent.
        String text = mEdtComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("评论内容不能为空");
            return;
        }
        DynamicReviewDto dto = new DynamicReviewDto();
        dto.dynamicId = dynamicId;
        dto.reviewText = text;
        // Only the id of the replied comment's author is sent, not the comment itself. A reply
        // target without customerInfo goes out as a plain comment.
        if (replyTo != null && replyTo.customerInfo != null) {
            dto.replyCustomerId = replyTo.customerInfo.customerId;
        }
        addSubscribe(apiService.getAddChickenSoupComment(dto)
                .compose(RxSchedulers.<HttpResponse<Object>>applySchedulers())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show("评论成功");
                        // Clearing the box, resetting the reply and reloading happen only on
                        // success, so a failed send keeps the typed text.
                        mEdtComment.setText("");
                        startCommentDone();
                        // The reload brings in the new comment and the server's count.
                        loadDetail();
                    }
                }));
    }

    /**
     * Undoes startComment: it drops the reply target, restores the default hint and hides the
     * keyboard.
     */
    private void startCommentDone() {
        replyTo = null;
        mEdtComment.setHint("说点什么...");
        KeyboardUtil.hideSoftInput(mEdtComment);
    }

    private boolean canDelete(DynamicReviewsEntity review) {
        // Ids are compared as text: the customer's id is turned into a string and matched against
        // MsApplication.userId, so a null userId never matches.
        String me = MsApplication.userId;
        boolean mine = review.customerInfo != null && String.valueOf(review.customerInfo.customerId).equals(me);
        // detail is null before the first load, so until then only one's own comments can be
        // deleted.
        boolean myDynamic = detail != null && detail.customerInfoDto != null
                && String.valueOf(detail.customerInfoDto.customerId).equals(me);
        return mine || myDynamic;
    }

    private void deleteComment(final DynamicReviewsEntity review) {
        // The row is removed only after the server agrees. If the comment is no longer in the
        // data, indexOf gives -1 and only the count changes.
        addSubscribe(apiService.deleteReview(review.reviewId)
                .compose(RxSchedulers.<HttpResponse<Object>>applySchedulers())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        int index = discussAdapter.getData().indexOf(review);
                        if (index >= 0) {
                            discussAdapter.remove(index);
                        }
                        if (detail != null) {
                            // The count stops at 0 and is shown as it is, without showDetail's
                            // comparison with the list size. For example, 5 becomes 4, and 0 stays
                            // 0.
                            detail.reviewCount = Math.max(0, detail.reviewCount - 1);
                            mTvDiscussTitle.setText("评论 " + detail.reviewCount);
                        }
                    }
                }));
    }

    /**
     * Picks the display name in this order: the remark, then the nickname, then the id as text. A
     * null customer gives an empty string.
     */
    private static String nameOf(TrendDetailCustomerInfoDto customer) {
        if (customer == null) {
            return "";
        }
        if (!TextUtils.isEmpty(customer.remark)) {
            return customer.remark;
        }
        return TextUtils.isEmpty(customer.nickName) ? String.valueOf(customer.customerId) : customer.nickName;
    }

    /**
     * The detail as a list row of TrendAdapter (its comments stay out of the row).
     */
    static DynamicsEntity toEntity(TrendDetailData data) {
        DynamicsEntity item = new DynamicsEntity();
        item.dynamicId = data.dynamicId;
        item.dynamicText = data.dynamicText;
        item.dynamicType = data.dynamicType;
        item.dynamicStatus = data.dynamicStatus;
        item.createdDate = data.createdDate;
        // toCustomer turns the author into the list's customer type and keeps a null author as
        // null.
        item.customerInfoDto = toCustomer(data.customerInfoDto);
        // Only a non-null list is copied, so a null one leaves the default that DynamicsEntity
        // has.
        if (data.customerInfoDOList != null) {
            item.customerInfoDOList = data.customerInfoDOList;
        }
        item.address = data.address;
        item.imgUrl = data.imgUrl;
        item.voiceUrl = data.voiceUrl;
        item.voiceTime = data.voiceTime;
        item.voiceBackgroudImageUrl = data.voiceBackgroudImageUrl;
        item.keyWord = data.keyWord;
        item.keyWordId = data.keyWordId;
        item.topicId = data.topicId;
        item.topicTitle = data.topicTitle;
        item.giftCount = data.giftCount;
        item.likeCount = data.likeCount;
        item.reviewCount = data.reviewCount;
        item.shareCount = data.shareCount;
        item.listenVoiceCount = data.listenVoiceCount;
        item.pageViewCount = data.pageViewCount;
        item.likeMySelf = data.likeMySelf;
        item.followMySelf = data.followMySelf;
        return item;
    }

    /**
     * Copies field by field into the list row's customer bean. Object fields such as
     * labelCustomerResDto are shared by reference, not copied.
     */
    private static TrendCustomerInfoBean toCustomer(TrendDetailCustomerInfoDto dto) {
        if (dto == null) {
            return null;
        }
        TrendCustomerInfoBean customer = new TrendCustomerInfoBean();
        customer.photo = dto.photo;
        customer.sex = dto.sex;
        customer.age = dto.age;
        customer.customerId = dto.customerId;
        customer.nickName = dto.nickName;
        customer.labelCustomerResDto = dto.labelCustomerResDto;
        customer.remark = dto.remark;
        customer.vipStatus = dto.vipStatus;
        customer.vipGrade = dto.vipGrade;
        customer.vipPhotoPendantUrl = dto.vipPhotoPendantUrl;
        return customer;
    }
}
