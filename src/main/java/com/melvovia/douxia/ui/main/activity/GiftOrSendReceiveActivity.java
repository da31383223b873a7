/*
 * Shows one user's gift totals in a four-column grid, fetched either as the received list or as
 * the sent list. initView sets up the grid with an empty CustomerGiftReceiveAdapter. initData then
 * reads the "id" and "title" extras, shows the title and uses it to choose the request. Each
 * returned CustomerGiftBean is copied into a ReceiveGiftsBean that keeps only its image and its
 * count, and the adapter's data is replaced in one step.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.CustomerGiftBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.ReceiveGiftsBean;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.CustomerGiftReceiveAdapter;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * The gifts one user received or sent, each with its count. The "title" extra picks which: the
 * received-gifts title (R.string.tx_receive_gift) lists the received ones, any other the sent
 * ones; "id" is the user.
 */
public class GiftOrSendReceiveActivity extends SimpleActivity {

    TextView mTvTitle;
    TextView mTvRight;
    ImageView mIvTitleRight;
    RecyclerView mRcvGiftList;

    @Inject
    RealmHelper realmHelper;
    @Inject
    ApiService2 httpService;

    private CustomerGiftReceiveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRcvGiftList.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new CustomerGiftReceiveAdapter(R.layout.item_customer_gift, new ArrayList<ReceiveGiftsBean>());
        mRcvGiftList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String customerId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        mTvTitle.setText(title);
        // The choice rests on the exact title text: any other text loads the sent gifts, and so
        // does a missing title, because equals(null) is false.
        boolean received = getString(R.string.tx_receive_gift).equals(title);
        Flowable<HttpResponse<List<CustomerGiftBean>>> request = received
                ? httpService.getCustomerReceiveGift(customerId)
                : httpService.getCustomerSendGift(customerId);
        addSubscribe(request
                .compose(RxSchedulers.<HttpResponse<List<CustomerGiftBean>>>rxSchedulerHelper())
                .compose(RxSchedulers.<List<CustomerGiftBean>>handleResult())
                .subscribeWith(new ApiSubscriber<List<CustomerGiftBean>>(mContext) {
                    @Override
                    public void onNext(List<CustomerGiftBean> gifts) {
                        showGifts(gifts);
                    }
                }));
    }

    private void showGifts(List<CustomerGiftBean> gifts) {
        List<ReceiveGiftsBean> items = new ArrayList<>();
        // A null response is handled like an empty list.
        if (gifts != null) {
            for (CustomerGiftBean gift : gifts) {
                ReceiveGiftsBean item = new ReceiveGiftsBean();
                item.imgUrl = gift.imgUrl;
                // The count becomes text for the adapter, e.g. giftCount 3 gives num "3".
                item.num = String.valueOf(gift.giftCount);
                items.add(item);
            }
        }
        // The empty view is attached only when nothing came back; setNewData with the empty list
        // then shows it in place of the grid.
        if (items.isEmpty()) {
            adapter.setEmptyView(View.inflate(mContext, R.layout.layout_list_empty, null));
        }
        adapter.setNewData(items);
    }

    /**
     * Only the return icon finishes; other ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }
}
