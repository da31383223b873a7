/*
 * Keeps one list, wishGifts, and one id, myWishGiftId, which both the adapter and the header views
 * read. Every server answer to a load replaces both through showWishList. Set and cancel requests
 * use the same RxSchedulers and ApiSubscriber chain as the load, and on success they start a new
 * load rather than editing local state. initView must run before initData, since showWishList uses
 * the adapter and text views created there.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.WishGiftBean;
import com.melvovia.douxia.module.bean.WishListBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish list: the gifts one may wish for (wish/list), the current wish marked. Tapping a gift
 * makes it the wish (wish/set); the cancel button drops the wish (wish/cancel). The list is loaded
 * again after each change.
 */
public class WishListActivity extends SimpleActivity {

    /**
     * The adapter is built on this same list object, so the list is cleared and refilled in place,
     * never replaced.
     */
    private final List<WishGiftBean> wishGifts = new ArrayList<>();
    private BaseQuickAdapter<WishGiftBean, BaseViewHolder> wishAdapter;
    private TextView mTvMyWish;
    private TextView mTvCancel;
    /**
     * Null or empty means there is no current wish. It is set only from a server response in
     * showWishList.
     */
    private String myWishGiftId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_wish_title);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMyWish = findViewById(R.id.tv_my_wish);
        mTvCancel = findViewById(R.id.tv_cancel_wish);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_wish_gifts);
        // Three columns: seven gifts lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        wishAdapter = new BaseQuickAdapter<WishGiftBean, BaseViewHolder>(R.layout.item_wish_gift, wishGifts) {
            @Override
            protected void convert(BaseViewHolder helper, WishGiftBean item) {
                WishGiftBean.WishGiftDot gift = item.giftDto;
                // A missing giftDto, or a null name or price, shows as an empty string instead of
                // failing. The selected mark follows isMyWish.
                helper.setText(R.id.tv_gift_name, gift == null || gift.giftName == null ? "" : gift.giftName)
                        .setText(R.id.tv_gift_price, gift == null || gift.giftPrice == null ? "" : gift.giftPrice)
                        .setVisible(R.id.tv_wish_selected, isMyWish(item));
                ImageLoader.load(mContext, gift == null ? null : ImageUrlUtils.getGiftUrl(gift.giftUrl),
                        (ImageView) helper.getView(R.id.iv_gift));
            }
        };
        wishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WishGiftBean item = wishGifts.get(position);
                // Tapping the gift that is already the wish sends no request.
                if (!isMyWish(item)) {
                    setWish(item);
                }
            }
        });
        recyclerView.setAdapter(wishAdapter);
    }

    @Override
    protected void initData() {
        loadWishList();
    }

    private boolean isMyWish(WishGiftBean item) {
        // An empty id matches nothing, and an item whose wishGiftId is null never matches because
        // equals(null) is false.
        return !TextUtils.isEmpty(myWishGiftId) && myWishGiftId.equals(item.wishGiftId);
    }

    private void loadWishList() {
        // addSubscribe hands the subscription to the base class. handleResult turns the
        // HttpResponse stream into a WishListBean stream, so onNext gets the bean itself.
        addSubscribe(mDataManager.getWishList()
                .compose(RxSchedulers.<HttpResponse<WishListBean>>ioMain())
                .compose(RxSchedulers.<WishListBean>handleResult())
                .subscribeWith(new ApiSubscriber<WishListBean>(this) {
                    @Override
                    public void onNext(WishListBean bean) {
                        showWishList(bean);
                    }
                }));
    }

    private void showWishList(WishListBean bean) {
        wishGifts.clear();
        myWishGiftId = null;
        if (bean != null) {
            myWishGiftId = bean.myWishGiftId;
            if (bean.wishGiftList != null) {
                wishGifts.addAll(bean.wishGiftList);
            }
        }
        wishAdapter.notifyDataSetChanged();
        WishGiftBean myWish = null;
        // The loop has no break, so if several items share the wish id the last one wins. For
        // example, ids A, B, A with myWishGiftId A pick the third item.
        for (WishGiftBean item : wishGifts) {
            if (isMyWish(item)) {
                myWish = item;
            }
        }
        if (myWish != null && myWish.giftDto != null) {
            mTvMyWish.setText(getString(R.string.mine_my_wish, myWish.giftDto.giftName));
            mTvCancel.setVisibility(View.VISIBLE);
        } else {
            mTvMyWish.setText(R.string.mine_no_wish);
            // An id that matches no listed gift, or matches one without a giftDto, still shows the
            // cancel button next to the no-wish text, so that wish can still be cancelled.
            mTvCancel.setVisibility(TextUtils.isEmpty(myWishGiftId) ? View.GONE : View.VISIBLE);
        }
    }

    private void setWish(WishGiftBean item) {
        addSubscribe(mDataManager.setWishGift(item.wishGiftId)
                .compose(RxSchedulers.<HttpResponse<Object>>ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(getString(R.string.mine_wish_set));
                        // Reloading, instead of setting myWishGiftId locally, makes the screen
                        // show what the server now returns.
                        loadWishList();
                    }
                }));
    }

    private void cancelWish() {
        addSubscribe(mDataManager.cancelWish()
                .compose(RxSchedulers.<HttpResponse<Object>>ioMain())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribeWith(new ApiSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(getString(R.string.mine_wish_cancelled));
                        // This is the same reload as after setting a wish. The cancel button hides
                        // again once the answer carries no wish id.
                        loadWishList();
                    }
                }));
    }
}
