/*
 * Loads the promote products once in initView, collects their distinct promotePosition values in
 * first-seen order, and lists them. The adapter is built on the same places list that the response
 * fills, so setNewData only has to redraw. Tapping a row passes that place name to
 * DynamicPromotionActivity under EXTRA_POSITION and closes this screen.
 */
package com.melvovia.douxia.ui.trend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.AdPromoteProductList;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.mine.activity.DynamicPromotionActivity;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a promotion can show, opened from a promoted row's badge to join in: the places of the
 * promotions on sale (promote/product/list). The place picked opens DynamicPromotionActivity with
 * the promotions shown there.
 */
public class ChooseAdLocationActivity extends SimpleActivity {

    /**
     * Distinct place names in the order first met. The adapter and the tap handler share this
     * list, so a row position maps straight to a name.
     */
    private final List<String> places = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_ad_location;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择投放位置");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.location_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_ad_location, places) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_location_name, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The place string itself is the extra; DynamicPromotionActivity receives no
                // product data from here.
                startActivity(new Intent(mActivity, DynamicPromotionActivity.class)
                        .putExtra(DynamicPromotionActivity.EXTRA_POSITION, places.get(position)));
                // Because this screen finishes, going back from the promotion screen skips this
                // chooser.
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        addSubscribe(mApiService.getAdPromoteProductList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<AdPromoteProductList>(mActivity) {
                    @Override
                    public void onNext(AdPromoteProductList list) {
                        // A null response or a null product list leaves places empty, and that
                        // empty list still reaches setNewData below.
                        if (list != null && list.productList != null) {
                            for (AdPromoteProductList.PromoteProductBean product : list.productList) {
                                // Several products can share a place. For example, positions A, B,
                                // A give the rows A and B.
                                if (!places.contains(product.promotePosition)) {
                                    places.add(product.promotePosition);
                                }
                            }
                        }
                        // places is already the adapter's list, so this call mainly triggers the
                        // redraw.
                        adapter.setNewData(places);
                    }
                }));
    }
}
