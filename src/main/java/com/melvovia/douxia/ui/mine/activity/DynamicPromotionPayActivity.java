/*
 * Takes a chosen promotion from its Intent extras, asks for agreement and a payment method, then
 * runs payment and ordering in sequence. start packs the product into extras that initView unpacks
 * by the same keys. onMBtnEnsureClicked requires the check box and offers the two methods. pay
 * builds one PayRequestBuilder whose success callback calls order, and order posts the product id,
 * dynamic id and city, then opens the history on completion. At most one payment request is alive
 * at a time, and onDestroy releases it.
 */
package com.melvovia.douxia.ui.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.AdPromoteProductList;
import com.melvovia.douxia.module.bean.DynamicPromotePay;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.pay.PayCallback;
import com.melvovia.douxia.util.pay.request.PayRequestBuilder;
import com.melvovia.douxia.util.rx.RxSchedulers;

import io.reactivex.Flowable;

/**
 * Pays for a promotion: shows what is bought, asks that the promotion rules be agreed to, and
 * pays through PayRequestBuilder. Once paid, the promotion is ordered (promote/buy/dynamic, or
 * promote/buy/person for the customer's own promotion) and the history opens.
 */
public class DynamicPromotionPayActivity extends SimpleActivity {

    public TextView mTvTitle;
    public TextView mTvProBan;
    public TextView mTvProPosition;
    public TextView mTvProDays;
    public TextView mTvProPrice;
    public CheckBox mCheckBox;
    public TextView mTvTips;
    public Button mBtnEnsure;

    private int productId;
    private int plateType;
    private String price;
    private int dynamicId;
    private PayRequestBuilder payRequest;

    /**
     * Opens the payment of the product; dynamicId is 0 for the customer's own promotion.
     */
    public static void start(Activity activity, AdPromoteProductList.PromoteProductBean product, int dynamicId) {
        Intent intent = new Intent(activity, DynamicPromotionPayActivity.class);
        intent.putExtra("productId", product.id);
        intent.putExtra("productName", product.productName);
        intent.putExtra("promotePlateType", product.promotePlateType);
        intent.putExtra("promotePosition", product.promotePosition);
        intent.putExtra("promoteDays", product.promoteDays);
        intent.putExtra("price", product.price);
        intent.putExtra("dynamicId", dynamicId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_promotion_pay;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        productId = intent.getIntExtra("productId", 0);
        // A missing plate type defaults to 1, which sends the order to the dynamic endpoint rather
        // than the person one.
        plateType = intent.getIntExtra("promotePlateType", 1);
        price = intent.getStringExtra("price");
        dynamicId = intent.getIntExtra("dynamicId", 0);
        mTvTitle.setText("确认推广");
        mTvProBan.setText(intent.getStringExtra("productName"));
        mTvProPosition.setText(intent.getStringExtra("promotePosition"));
        mTvProDays.setText(intent.getIntExtra("promoteDays", 0) + "天");
        mTvProPrice.setText("¥" + price);
    }

    /** The rules text toggles the agreement box. */
    public void onMTvTipsClicked() {
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }

    public void onMBtnEnsureClicked() {
        // Nothing is paid until the agreement box is checked.
        if (!mCheckBox.isChecked()) {
            ToastUtils.showToast("请先阅读并同意推广规则");
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("¥" + price)
                .setItems(new String[]{"支付宝支付", "微信支付"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 of the list is Alipay and item 1 WeChat Pay; any other index also
                        // falls to Alipay.
                        pay(which == 1 ? PayRequestBuilder.PAY_MODE_WXPAY : PayRequestBuilder.PAY_MODE_ALIPAY);
                    }
                })
                .show();
    }

    private void pay(int payMode) {
        // A previous payment request, for example from a second pick in the dialog, is released
        // before a new one replaces it.
        if (payRequest != null) {
            payRequest.destroy();
        }
        payRequest = new PayRequestBuilder()
                .setActivity(mActivity)
                .setApiService(mApiService)
                .setGoodsId(productId)
                .setPrice(price)
                .setCallback(new PayCallback() {
                    @Override
                    public void onSuccess() {
                        // The promotion is ordered only after the payment succeeds.
                        order();
                    }

                    @Override
                    public void onError(String code) {
                        // One error code gets its own message; every other code gets the general
                        // one.
                        ToastUtils.showError("6001".equals(code) ? "支付已取消" : "支付未完成");
                    }
                });
        payRequest.pay(payMode);
    }

    private void order() {
        // Without a known address, the city is sent as an empty string.
        String city = MsApplication.currentAddress != null ? MsApplication.currentAddress.city : "";
        DynamicPromotePay body = new DynamicPromotePay(productId, dynamicId, city);
        // PLATE_PERSON orders through getPromotePerson; every other plate type orders through
        // getPromoteDynamic.
        Flowable<HttpResponse<Object>> call = plateType == DynamicPromotionActivity.PLATE_PERSON
                ? mApiService.getPromotePerson(body) : mApiService.getPromoteDynamic(body);
        addSubscribe(call.compose(RxSchedulers.ioMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new ApiSubscriber<Object>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtils.showSuccess("推广购买成功");
                        startActivity(new Intent(mActivity, DynamicPromotionHistoryActivity.class));
                        finish();
                    }
                }));
    }

    public void onMIvReturnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the live payment request before the activity goes away.
        if (payRequest != null) {
            payRequest.destroy();
        }
        super.onDestroy();
    }
}
