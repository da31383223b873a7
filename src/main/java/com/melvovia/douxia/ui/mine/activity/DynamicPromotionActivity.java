/*
 * The selected row is the one piece of state shared across steps. PromoteProductAdapter holds it
 * as an index; onNextClicked reads it to pick the route, and onActivityResult reads it again when
 * ChooseDynamicActivity returns and pairs it with the returned dynamicId. The product list is
 * fetched once while the views are set up and filtered on the client.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.AdPromoteProductList;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.trend.widget.float_view.view.AudioTopView;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态推广: the promotions on sale (promote/product/list). After one is chosen, a dynamic's
 * promotion asks for the dynamic (ChooseDynamicActivity), then both go to the payment screen; the
 * customer's own promotion goes there at once. tv_right opens the promotion history. Opened with
 * EXTRA_POSITION (a place picked in ChooseAdLocationActivity), only the promotions there show.
 */
public class DynamicPromotionActivity extends SimpleActivity {

    /**
     * Request code for ChooseDynamicActivity; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CHOOSE_DYNAMIC = 1001;
    /** promotePlateType of a promotion of the customer, which needs no dynamic. */
    public static final int PLATE_PERSON = 2;
    /**
     * The extra holds a promotePosition value; products whose promotePosition is not equal to it
     * are left out.
     */
    public static final String EXTRA_POSITION = "promotePosition";

    public TextView mTvBack;
    public TextView mTvRight;
    public TextView mTvTitle;
    public RecyclerView mRecyclerPromotion;
    public Button mBtnNext;
    public AudioTopView mTopAudioView;

    private PromoteProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_promotion;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("动态推广");
        mTvRight.setText("推广记录");
        mTvBack.setText("选择推广方式");
        mRecyclerPromotion.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new PromoteProductAdapter(new ArrayList<AdPromoteProductList.PromoteProductBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.select(position);
            }
        });
        mRecyclerPromotion.setAdapter(adapter);
        addSubscribe(mApiService.getAdPromoteProductList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<AdPromoteProductList>(mActivity) {
                    @Override
                    public void onNext(AdPromoteProductList list) {
                        List<AdPromoteProductList.PromoteProductBean> products = new ArrayList<>();
                        // Without the extra every product shows. With products at "A", "B" and "A"
                        // and an extra of "A", two rows show.
                        String position = getIntent().getStringExtra(EXTRA_POSITION);
                        if (list != null && list.productList != null) {
                            for (AdPromoteProductList.PromoteProductBean product : list.productList) {
                                if (position == null || position.equals(product.promotePosition)) {
                                    products.add(product);
                                }
                            }
                        }
                        // The empty view is set only once the answer arrives, so an empty list
                        // shows it but the wait before does not.
                        adapter.setEmptyView(View.inflate(mActivity, R.layout.layout_list_empty, null));
                        adapter.setNewData(products);
                    }
                }));
    }

    public void onRightClicked() {
        startActivity(new Intent(mActivity, DynamicPromotionHistoryActivity.class));
    }

    public void onNextClicked() {
        AdPromoteProductList.PromoteProductBean product = adapter.getSelected();
        if (product == null) {
            ToastUtils.showToast("请选择推广方式");
            return;
        }
        // A promotion of the customer needs no dynamic, so it goes to payment with dynamic id 0.
        if (product.promotePlateType == PLATE_PERSON) {
            DynamicPromotionPayActivity.start(mActivity, product, 0);
        } else {
            // Other promotions wait for a dynamic to be picked; the selection stays in the adapter
            // until the result comes back.
            startActivityForResult(new Intent(mActivity, ChooseDynamicActivity.class), REQUEST_CHOOSE_DYNAMIC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data does nothing, leaving the customer on this list
        // with the selection kept.
        if (requestCode == REQUEST_CHOOSE_DYNAMIC && resultCode == RESULT_OK && data != null) {
            AdPromoteProductList.PromoteProductBean product = adapter.getSelected();
            if (product != null) {
                // A missing dynamicId extra falls back to 0.
                DynamicPromotionPayActivity.start(mActivity, product, data.getIntExtra("dynamicId", 0));
            }
        }
    }

    public void onMIvReturnClicked() {
        finish();
    }

    /**
     * The promotions on sale; the chosen one is marked.
     */
    static class PromoteProductAdapter extends BaseQuickAdapter<AdPromoteProductList.PromoteProductBean, BaseViewHolder> {
        /**
         * Index into the adapter data; -1 means nothing is chosen.
         */
        private int selected = -1;

        PromoteProductAdapter(List<AdPromoteProductList.PromoteProductBean> data) {
            super(R.layout.item_promote_product, data);
        }

        void select(int position) {
            selected = position;
            // Redraws every row, so the old mark disappears as the new one appears.
            notifyDataSetChanged();
        }

        AdPromoteProductList.PromoteProductBean getSelected() {
            // Null when nothing is chosen or when the index is past the end of the data.
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
        }

        @Override
        protected void convert(BaseViewHolder helper, AdPromoteProductList.PromoteProductBean item) {
            // Finds the row's position by searching the data for the item, then compares it with
            // the chosen index.
            boolean checked = getData().indexOf(item) == selected;
            // A product at "A" for 7 days priced "30" shows "A  7天" and "¥30".
            helper.setText(R.id.tv_pro_name, item.productName)
                    .setText(R.id.tv_pro_desc, item.promotePosition + "  " + item.promoteDays + "天")
                    .setText(R.id.tv_pro_price, "¥" + item.price)
                    .setVisible(R.id.tv_pro_check, checked)
                    .setBackgroundRes(R.id.layout_pro_item, checked ? R.drawable.settings_item_selected : R.drawable.settings_item_normal);
        }
    }
}
