/*
 * Lists gifts a customer has received or sent, in a four-column grid. The "title" intent extra
 * picks the direction and is also shown as the screen title, and "customerId" picks whose gifts to
 * fetch. initData calls requestData, which asks the data manager for the matching gift list. Each
 * result is appended to giftList, and setupAdapter then copies that list into display beans and
 * attaches a fresh adapter.
 */
package com.melvovia.douxia.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.RecGiftBean;
import com.melvovia.douxia.module.bean.ReceiveGiftBean;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.main.adapter.GiftReceiveAdapter;

import com.melvovia.douxia.presenter.AuthPresenter;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class GiftReceiveActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    @Inject
    public AuthPresenter presenter;
    /**
     * Title values that select the received-gift request; requestData and setupAdapter switch on
     * the title against these two strings.
     */
    public static final String RECEIVE_TYPE = "收到礼物";
    public static final String SEND_TYPE = "送出礼物";
    private GiftReceiveAdapter adapter;
    private String title;
    private String customerId;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.rcv_gift_list)
    public RecyclerView mRcvGiftList;
    /**
     * Accumulates every gift returned by the server; it is only appended to, so each onNext result
     * adds to the earlier ones.
     */
    private ArrayList<ReceiveGiftBean.GiftListBean> giftList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return)
            finish();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The title must equal RECEIVE_TYPE or SEND_TYPE for anything to load; any other string
        // requests nothing, and a null title throws in the String switch of requestData.
        title = intent.getStringExtra("title");
        customerId = intent.getStringExtra("customerId");
        mTvTitle.setText(title);
        requestData();
    }

    /**
     * Builds a RecGiftBean for each GiftListBean in giftList, copying id, image, name, count and
     * price and mapping giftStatus to status, then replaces the grid adapter. Both title cases
     * copy the same way. An unknown title leaves the list empty, so the grid shows nothing.
     */
    private void setupAdapter() {
        ArrayList<RecGiftBean> giftBeanList = new ArrayList<>();
        switch (title) {
            case RECEIVE_TYPE:
                //获取全部收到的礼物
                for (ReceiveGiftBean.GiftListBean bean : giftList) {
                    RecGiftBean giftBean = new RecGiftBean();
                    giftBean.giftId = bean.giftId;
                    giftBean.giftImage = bean.giftImage;
                    giftBean.giftName = bean.giftName;
                    giftBean.giftNum = bean.giftNum;
                    giftBean.giftPrice = bean.giftPrice;
                    giftBean.status = bean.giftStatus;
                    giftBeanList.add(giftBean);
                }
                break;
            case SEND_TYPE:
                //获取全部送出的礼物
                for (ReceiveGiftBean.GiftListBean bean : giftList) {
                    RecGiftBean giftBean = new RecGiftBean();
                    giftBean.giftId = bean.giftId;
                    giftBean.giftImage = bean.giftImage;
                    giftBean.giftName = bean.giftName;
                    giftBean.giftNum = bean.giftNum;
                    giftBean.giftPrice = bean.giftPrice;
                    giftBean.status = bean.giftStatus;
                    giftBeanList.add(giftBean);
                }
                break;
            default:
                break;
        }
        // Four columns per row; the layout manager and adapter are created anew on every call
        // rather than updating the old adapter.
        mRcvGiftList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        adapter = new GiftReceiveAdapter(giftBeanList);
        mRcvGiftList.setAdapter(adapter);
    }

    @Override
    public void injectComponent() {
        super.injectComponent();
        // ActivityComponent has no inject for this screen, and nothing here uses the presenter.
    }


    /**
     * Chooses the received or sent endpoint by title. handleResult unwraps the response so onNext
     * gets the ReceiveGiftBean itself, and each result is added to giftList before the grid is
     * rebuilt.
     */
    private void requestData() {
        switch (title) {
            case RECEIVE_TYPE:
                addSubscribe(mDataManager.getReceivedGifts(customerId)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<ReceiveGiftBean>() {
                            @Override
                            public void onNext(ReceiveGiftBean data) {
                                giftList.addAll(data.giftList);
                                setupAdapter();

                            }
                        })
                );
                break;
            case SEND_TYPE:
                addSubscribe(mDataManager.getSentGifts(customerId)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new ApiSubscriber<ReceiveGiftBean>() {
                            @Override
                            public void onNext(ReceiveGiftBean data) {
                                giftList.addAll(data.giftList);
                                setupAdapter();

                            }
                        })
                );
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

}
