/*
 * Shows the user's VIP state and a list of plans. The first plan is preselected; a tap selects
 * another. onBuyClicked() asks for a payment method for the selected plan, and pay() builds a
 * PayRequestBuilder for it. A successful payment reloads the VIP state, and a failed one shows a
 * toast. The adapter holds the list and the selection. At most one PayRequestBuilder is kept, and
 * it is destroyed when replaced or in onDestroy.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.MyVipBean;
import com.melvovia.douxia.module.bean.VipProductBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.util.imageloader.ImageUrlUtils;
import com.melvovia.douxia.util.pay.PayCallback;
import com.melvovia.douxia.util.pay.request.PayRequestBuilder;
import com.melvovia.douxia.util.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心: the user's VIP state (vip/my) and the VIP plans (vip/product/list). A chosen plan is
 * paid for through PayRequestBuilder with Alipay or WeChat; the VIP state is read again once a
 * payment goes through.
 */
public class VipActivity extends SimpleActivity {

    /**
     * These are used in initView without any assignment in this class, so they must already be set
     * when initView runs.
     */
    public TextView mTvTitle;
    public ImageView mIvVipPhoto;
    public TextView mTvVipName;
    public TextView mTvVipStatus;
    public RecyclerView mRecyclerVip;
    public Button mBtnBuy;

    private VipProductAdapter adapter;
    private PayRequestBuilder payRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("会员中心");
        mRecyclerVip.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts empty so the list can be shown before loadProducts fills it.
        adapter = new VipProductAdapter(new ArrayList<VipProductBean.VipProductListBean>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                adapter.select(position);
            }
        });
        mRecyclerVip.setAdapter(adapter);
        // The two loads run independently, and either may finish first.
        loadMyVip();
        loadProducts();
    }

    private void loadMyVip() {
        addSubscribe(mApiService.getMyVip()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<MyVipBean>(mActivity) {
                    @Override
                    public void onNext(MyVipBean bean) {
                        // A null bean leaves the header as the layout drew it.
                        if (bean == null) {
                            return;
                        }
                        mTvVipName.setText(bean.nickName);
                        ImageLoader.load(mActivity, ImageUrlUtils.getThumbUrl(bean.photo), R.drawable.ic_girl, mIvVipPhoto);
                        // Only the string "1" counts as a member. For example, grade 2 gives "VIP2
                        // 有效期至 " followed by the expiry time. Any other value, including null,
                        // shows "您还不是会员".
                        if ("1".equals(bean.vipStatus)) {
                            mTvVipStatus.setText("VIP" + bean.vipGrade + "  有效期至 " + bean.vipExpireTime);
                        } else {
                            mTvVipStatus.setText("您还不是会员");
                        }
                    }
                }));
    }

    private void loadProducts() {
        addSubscribe(mApiService.getVipProductList()
                .compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<VipProductBean>(mActivity) {
                    @Override
                    public void onNext(VipProductBean bean) {
                        // Copying into a new list turns a null bean or a null list into an empty
                        // one. The first plan is preselected, or -1 when the list is empty, so
                        // getSelected() returns null and buying is refused.
                        List<VipProductBean.VipProductListBean> plans = new ArrayList<>();
                        if (bean != null && bean.vipProductList != null) {
                            plans.addAll(bean.vipProductList);
                        }
                        adapter.setNewData(plans);
                        adapter.select(plans.isEmpty() ? -1 : 0);
                    }
                }));
    }

    /**
     * Asks how to pay for the chosen plan, then pays.
     */
    public void onBuyClicked() {
        // Null when no plan is selected or the stored index falls outside the current list.
        final VipProductBean.VipProductListBean plan = adapter.getSelected();
        if (plan == null) {
            ToastUtils.showToast("请选择会员套餐");
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(plan.vipName + "  ¥" + plan.vipPrice)
                .setItems(new String[]{"支付宝支付", "微信支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 (支付宝支付) pays with Alipay and 1
                        // (微信支付) pays with WeChat. Any other index also falls back to Alipay.
                        pay(plan, which == 1 ? PayRequestBuilder.PAY_MODE_WXPAY : PayRequestBuilder.PAY_MODE_ALIPAY);
                    }
                })
                .show();
    }

    private void pay(VipProductBean.VipProductListBean plan, int payMode) {
        // Any earlier request is destroyed before a new one replaces it, so only one payment
        // request stays alive.
        if (payRequest != null) {
            payRequest.destroy();
        }
        payRequest = new PayRequestBuilder()
                .setActivity(mActivity)
                .setApiService(mApiService)
                .setGoodsId(plan.id)
                .setPrice(plan.vipPrice)
                .setCallback(new PayCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showSuccess("开通成功");
                        loadMyVip();
                    }

                    @Override
                    public void onError(String code) {
                        // Only the code "6001" shows "支付已取消"; every other code, including null,
                        // shows "支付未完成".
                        ToastUtils.showError("6001".equals(code) ? "支付已取消" : "支付未完成");
                    }
                });
        payRequest.pay(payMode);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (payRequest != null) {
            payRequest.destroy();
        }
        super.onDestroy();
    }

    /**
     * VIP plans; the chosen one is marked.
     */
    static class VipProductAdapter extends BaseQuickAdapter<VipProductBean.VipProductListBean, BaseViewHolder> {
        /**
         * -1 means no plan is selected.
         */
        private int selected = -1;

        VipProductAdapter(List<VipProductBean.VipProductListBean> data) {
            super(R.layout.item_vip_product, data);
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        VipProductBean.VipProductListBean getSelected() {
            // The range check covers a stale index. For example, selected 3 with a list of two
            // plans returns null instead of throwing.
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : null;
        }

        @Override
        protected void convert(BaseViewHolder helper, VipProductBean.VipProductListBean item) {
            // A row is checked when its position in getData() equals selected. select() redraws
            // every row, so the old mark clears.
            boolean checked = getData().indexOf(item) == selected;
            helper.setText(R.id.tv_vip_name, item.vipName)
                    .setText(R.id.tv_vip_price, "¥" + item.vipPrice)
                    .setText(R.id.tv_vip_desc, TextUtils.isEmpty(item.description) ? item.vipBuyDescription : item.description)
                    .setVisible(R.id.tv_vip_check, checked)
                    .setBackgroundRes(R.id.layout_vip_item, checked ? R.drawable.settings_item_selected : R.drawable.settings_item_normal);
        }
    }
}
