/*
 * Shows a recharge screen that sells items through Alipay or WeChat, either as native commodity
 * lists paid in-app or as web pages loaded in AgentWeb views. initData requests the pay
 * configuration, and loadPayConfig then either loads one combined web page or calls setupPayViews,
 * which picks a web page or a native list for each method separately. payMode holds the selected
 * method and is shared by the tab clicks, the commodity filter and the payment request. Web pages
 * close the screen through JsBridge callbacks or through page titles checked in webChromeClient,
 * and all three AgentWeb instances follow the activity's pause, resume and destroy.
 */
package com.melvovia.douxia.ui.order.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.PayConfigBean;
import com.melvovia.douxia.module.bean.RechargeSuccess;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.ui.order.adapter.RechargeAdapter;
import com.melvovia.douxia.module.bean.CommodityListBean;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.DialogUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.pay.PayCallback;
import com.melvovia.douxia.util.pay.request.PayRequestBuilder;
import com.melvovia.douxia.util.rx.RxBus;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "RechargeActivity";
    /**
     * These values are used for payMode and for the commodity request. PAY_MODE_WXPAY (2) also
     * marks the web-page choice in both wxPayMode and aliPayMode.
     */
    public static final int PAY_MODE_ALIPAY = 1;
    public static final int PAY_MODE_WXPAY = 2;
    @BindView(R.id.rcv_recharge)
    RecyclerView mRcvRecharge;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_ali_h5_layout)
    FrameLayout mFlAliH5Layout;
    @BindView(R.id.fl_wechat_h5_layout)
    FrameLayout mFlWechatH5Layout;

    @BindView(R.id.ll_native_layout)
    LinearLayout mLayoutNative;

    @BindView(R.id.ll_layout)
    LinearLayout mLlLayout;
    @BindView(R.id.layout_alipay)
    LinearLayout mLayoutAlipay;
    @BindView(R.id.layout_wxpay)
    LinearLayout mLayoutWxpay;
    /**
     * Set to mActivity cast to this class in initData, and handed to each payment request builder.
     */
    private RechargeActivity activity;

    /**
     * Set by setupPayViews: a value of 2 means that method's web page is loaded, and any other
     * value means it uses the native commodity list.
     */
    private int wxPayMode;
    private int aliPayMode;

    /**
     * Each of these stays null unless its page is loaded, which is why the key and lifecycle
     * overrides null-check all three.
     */
    private AgentWeb aliAgentWeb;
    private AgentWeb mainAgentWeb;
    private AgentWeb wxAgentWeb;

    private String aliPayUrl;
    private String wxPayUrl;

    /**
     * Exposed to page script under the name "android". Both callbacks end the activity, so a page
     * can close the screen when its flow succeeds or fails.
     */
    private class JsBridge {

        private RechargeActivity activity;

        public JsBridge(AgentWeb agent, RechargeActivity activity) {
            this.activity = activity;
        }

        /**
         * Called from page script when the web flow finishes; it logs and closes the screen.
         */
        @JavascriptInterface
        public void callAndroid() {
            LogUtils2.debug(TAG, "callAndroid");
            activity.finish();
        }


        @JavascriptInterface
        public void callAndroidFailed() {
            //支付失败
            activity.finish();
        }

    }


    /**
     * Holds the items shown in the list, filtered to the current payMode. The adapter is handed
     * this same list object.
     */
    private List<CommodityListBean.ListEntity> commodities = new ArrayList<>();
    private RechargeAdapter commodityAdapter;
    /**
     * Starts as Alipay, matching the native Alipay list that setupPayViews loads first. Because of
     * this, the first Alipay tab tap on the native path changes nothing.
     */
    private int payMode = PAY_MODE_ALIPAY;
    /**
     * Kept in a field so that the success callback can destroy the same request that invoked it.
     */
    private PayRequestBuilder payRequest;

    private String buyUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        // The cast lets the payment builder and the JsBridge instances receive this activity type
        // directly.
        activity = (RechargeActivity) mActivity;
        mTvTitle.setText(R.string.txt_buy_flower);

        // The config request is registered through addDisposable, and each bean it emits decides
        // which payment views appear.
        addDisposable(mApiService.getPayConfig()
                .compose(RxSchedulers.<PayConfigBean>applyIoSchedulers())
                .compose(RxSchedulers.<PayConfigBean>applyMainSchedulers())
                .subscribeWith(new ApiSubscriber<PayConfigBean>() {
                    @Override
                    public void onNext(PayConfigBean bean) {
                        loadPayConfig(bean);
                    }
                }));


        // The list starts empty and is filled by loadCommodities; taps on items go to onItemClick.
        mRcvRecharge.setLayoutManager(new LinearLayoutManager(this));
        commodityAdapter = new RechargeAdapter(commodities);
        mRcvRecharge.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(this);
        mTvRight.setText("联系客服");
    }

    private void loadPayConfig(PayConfigBean bean) {
        // Reads a flag from the "config" preferences, which is false when absent. When set, it can
        // turn switch type 2 back into native payment.
        boolean isClosePayError = mActivity.getSharedPreferences("config", MODE_PRIVATE).getBoolean("isClosePayError", false);
        // The combined web page is used only when both switch types are 2 or 3. For example, ali 1
        // and wx 3 fails this test and goes to setupPayViews(bean, false).
        if ((bean.aliPaySwitchType == 3 || bean.aliPaySwitchType == 2) && (bean.wxPaySwitchType == 3 || bean.wxPaySwitchType == 2)) {
            // Example: ali 2 and wx 3 with the flag set gives setupPayViews(bean, true). There
            // Alipay becomes native, while WeChat, being type 3, stays a web page.
            if (isClosePayError && (bean.aliPaySwitchType == 2 || bean.wxPaySwitchType == 2)) {
                setupPayViews(bean, true);
                return;
            }
            // One page at buyUrl covers both methods here, so the native tab layout is hidden.
            mLayoutNative.setVisibility(View.GONE);

            // Missing session values become empty strings, so the query never carries the text
            // "null" that string concatenation would produce.
            String accessToken = TextUtils.isEmpty(MsApplication.accessToken) ? "" : MsApplication.accessToken;
            String accessId = TextUtils.isEmpty(MsApplication.accessId) ? "" : MsApplication.accessId;

            buyUrl = bean.buyUrl + "?x-access-id=" + accessId + "&x-access-token=" + accessToken
                    + "&x-ua=android&x-channel=" + MsApplication.channel + "&x-version-code=3&x-package=com.melvovia.southpomelo";
            LogUtils2.info(TAG, "url = " + bean.buyUrl);

            // The page fills mLlLayout, and main-frame load errors show the agentweb_error_page
            // layout instead.
            mainAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(mLlLayout, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(buyUrl);
            // Registers the bridge under "android", the name the page script calls.
            mainAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(mainAgentWeb, this));

        } else {
            setupPayViews(bean, false);
        }
    }


    /**
     * @param isForceNative 是否强制开启原生支付
     */
    private void setupPayViews(PayConfigBean bean, boolean isForceNative) {

        // Shows the tab layout. Type 3 always maps to 2 (web page). Without forcing, type 2 also
        // stays 2 and type 1 stays native; with forcing, every type other than 3 becomes 1.
        // Example: wx 2 forced gives wxPayMode 1, so WeChat pays natively.
        mLayoutNative.setVisibility(View.VISIBLE);

        if (bean.wxPaySwitchType == 3) {//微信H5支付
            wxPayMode = PAY_MODE_WXPAY;
        } else {
            wxPayMode = isForceNative ? 1 : bean.wxPaySwitchType;
        }

        if (bean.aliPaySwitchType == 3) {//支付宝H5支付
            aliPayMode = 2;
        } else {
            aliPayMode = isForceNative ? 1 : bean.aliPaySwitchType;
        }

        // A value of 2 loads Alipay's web page and shows it immediately. Otherwise Alipay's native
        // list is fetched, since Alipay is the starting payMode.
        if (aliPayMode == PAY_MODE_WXPAY) {//支付宝H5支付
            String accessToken = TextUtils.isEmpty(MsApplication.accessToken) ? "" : MsApplication.accessToken;
            String accessId = TextUtils.isEmpty(MsApplication.accessId) ? "" : MsApplication.accessId;
            aliPayUrl = bean.aliPayBugUrl + "?x-access-id=" + accessId + "&x-access-token=" + accessToken
                    + "&x-ua=android&x-channel=" + MsApplication.channel + "&x-version-code=3&x-package=com.melvovia.southpomelo";
            LogUtils2.info(TAG, "url = " + bean.aliPayBugUrl);

            aliAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(mFlAliH5Layout, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(aliPayUrl);

            aliAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(aliAgentWeb, this));
            mFlAliH5Layout.setVisibility(View.VISIBLE);
        } else {//原生支付
            loadCommodities(PAY_MODE_ALIPAY);
        }

        // The WeChat web page loads now but stays hidden until the WeChat tab is tapped. A native
        // WeChat list is fetched only on that tap.
        if (wxPayMode == PAY_MODE_WXPAY) {//微信H5支付
            String accessToken = TextUtils.isEmpty(MsApplication.accessToken) ? "" : MsApplication.accessToken;
            String accessId = TextUtils.isEmpty(MsApplication.accessId) ? "" : MsApplication.accessId;
            wxPayUrl = bean.wxPayBuyUrl + "?x-access-id=" + accessId + "&x-access-token=" + accessToken
                    + "&x-ua=android&x-channel=" + MsApplication.channel + "&x-version-code=3&x-package=com.melvovia.southpomelo";
            LogUtils2.info(TAG, "url = " + bean.wxPayBuyUrl);

            wxAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                    .setAgentWebParent(mFlWechatH5Layout, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webViewClient)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(wxPayUrl);

            wxAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(wxAgentWeb, this));
            mFlWechatH5Layout.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches items for the given method. The captured payMode argument is later compared with the
     * field, so a response for a method the user has since left is dropped.
     */
    private void loadCommodities(final int payMode) {
        addDisposable(mApiService.getCommodities((long) payMode)
                .compose(RxSchedulers.<CommodityListBean>applyIoSchedulers())
                .compose(RxSchedulers.<CommodityListBean>applyMainSchedulers())
                .subscribeWith(new ApiSubscriber<CommodityListBean>(mActivity) {
                    @Override
                    public void onNext(CommodityListBean bean) {
                        loadCommodities(bean);
                    }

                    private void loadCommodities(CommodityListBean bean) {
                        // Example: the user taps WeChat (2) and then Alipay (1) before the WeChat
                        // reply arrives. That reply still carries 2, the field is now 1, and it is
                        // ignored, so the list never shows items for the wrong method.
                        if (payMode != RechargeActivity.this.payMode) {
                            return;
                        }
                        // The list is cleared first, so a reply with a null list leaves the
                        // adapter empty. After that, only items whose payMode equals the selected
                        // method are kept.
                        commodities.clear();
                        if (bean.list != null) {
                            for (int i = 0; i < bean.list.size(); i++) {
                                CommodityListBean.ListEntity item = bean.list.get(i);
                                if (item.payMode == RechargeActivity.this.payMode) {
                                    commodities.add(item);
                                }
                            }
                        }
                        // The adapter is handed the same field list after it was changed in place.
                        commodityAdapter.setNewData(commodities);
                    }
                }));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * position indexes commodities, the list behind the adapter. That item's id and price go into
     * a new payment request, which is paid with the currently selected payMode.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils2.debug(TAG, "mList.get(position) = " + commodities.get(position));
        payRequest = new PayRequestBuilder()
                .setActivity(activity)
                .setApiService(mApiService)
                .setGoodsId((long) commodities.get(position).id)
                .setPrice(commodities.get(position).price + "")
                .setCallback(new PayCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show("支付成功");
                        RxBus.getDefault().post(new RechargeSuccess());
                        // RechargeSuccess is posted on the bus before the request is released and
                        // the screen closes.
                        payRequest.destroy();
                        finish();
                    }

                    @Override
                    public void onError(String code) {
                        // Code "6001" shows a cancel message, and any other code is shown inside
                        // the failure text. The screen stays open in both cases, so the user can
                        // pick an item again.
                        if ("6001".equals(code)) {
                            ToastUtils.show("取消支付");
                        } else {
                            ToastUtils.show("支付失败,错误码为:" + code);
                        }
                    }
                });

        payRequest.pay(payMode);
    }

    @OnClick({R.id.tv_right, R.id.layout_alipay, R.id.layout_wxpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the customer service chat with the information that AppUtils builds.
                Information info = AppUtils.getCustomerInfo();
                SobotApi.startSobotChat(mActivity, info);
                break;
            case R.id.layout_alipay:
                mLayoutWxpay.setBackgroundColor(getResources().getColor(R.color.main_bg));
                mLayoutAlipay.setBackgroundResource(R.drawable.sp_pay_bg);

                // In web mode, the already loaded Alipay page is just shown. In native mode, the
                // list is fetched again only when switching from the other method, so repeat taps
                // do nothing.
                if (aliPayMode == PAY_MODE_WXPAY) {//H5
                    mFlAliH5Layout.setVisibility(View.VISIBLE);
                    mFlWechatH5Layout.setVisibility(View.GONE);
                    mRcvRecharge.setVisibility(View.GONE);
                    payMode = PAY_MODE_ALIPAY;
                } else if (payMode != PAY_MODE_ALIPAY) {//原生
                    mFlWechatH5Layout.setVisibility(View.GONE);
                    mFlAliH5Layout.setVisibility(View.GONE);
                    mRcvRecharge.setVisibility(View.VISIBLE);
                    payMode = PAY_MODE_ALIPAY;
                    loadCommodities(payMode);
                }

                break;
            case R.id.layout_wxpay:
                mLayoutAlipay.setBackgroundColor(getResources().getColor(R.color.main_bg));
                mLayoutWxpay.setBackgroundResource(R.drawable.sp_pay_wx_bg);

                // Mirrors the Alipay branch: it reveals the preloaded WeChat page, or reloads the
                // native list only when switching to WeChat.
                if (wxPayMode == PAY_MODE_WXPAY) {//H5
                    mFlWechatH5Layout.setVisibility(View.VISIBLE);
                    mFlAliH5Layout.setVisibility(View.GONE);
                    mRcvRecharge.setVisibility(View.GONE);
                    payMode = PAY_MODE_WXPAY;
                } else if (payMode != PAY_MODE_WXPAY) {//原生
                    mFlWechatH5Layout.setVisibility(View.GONE);
                    mFlAliH5Layout.setVisibility(View.GONE);
                    mRcvRecharge.setVisibility(View.VISIBLE);
                    payMode = PAY_MODE_WXPAY;
                    loadCommodities(payMode);
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the combined page gets a first look at key events. When handleKeyEvent consumes the
        // key, the activity does not handle it.
        if (mainAgentWeb != null && mainAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Pages are paused before super.onPause, and resumed before super.onResume below; the null
        // checks skip views that were never created.
        if (mainAgentWeb != null) {
            mainAgentWeb.getWebLifeCycle().onPause();
        }

        if (aliAgentWeb != null) {
            aliAgentWeb.getWebLifeCycle().onPause();
        }

        if (wxAgentWeb != null) {
            wxAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mainAgentWeb != null) {
            mainAgentWeb.getWebLifeCycle().onResume();
        }

        if (aliAgentWeb != null) {
            aliAgentWeb.getWebLifeCycle().onResume();
        }

        if (wxAgentWeb != null) {
            wxAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then each web view that was created is destroyed.
        super.onDestroy();
        if (mainAgentWeb != null) {
            mainAgentWeb.getWebLifeCycle().onDestroy();
        }

        if (aliAgentWeb != null) {
            aliAgentWeb.getWebLifeCycle().onDestroy();
        }

        if (wxAgentWeb != null) {
            wxAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    /**
     * webview client               webview 的事件监听，涵盖整个 生命周期，以及发生的相关事件 如 网页开始 ，网页错误 ，开始请求某一个request 等等。
     * webChromeClient              web 的辅助类，如果想监听网页加载进度等
     * WebResourceRequest request   webview 即将请求的一个链接，可以通过 request 拦截做一些想做的事情
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // Only logs the request; the loading decision is left to the parent client.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading: ..request = " + request);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.debug(TAG, "BaseWebActivity onPageStarted");
        }
    };

    /**
     * Shared by all three AgentWeb instances, so these title rules apply to whichever page is
     * loaded. Both client fields are set when the activity object is built, before initData
     * creates any AgentWeb that uses them.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            Log.i("Info", "onProgress:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils2.debug(TAG, "title = " + title);
            // A title of "weixin" schedules a check 500 ms later. If WeChat is not installed, a
            // dialog explains the failure and closes the screen on OK; otherwise the screen closes
            // at once. There is no return here, so the checks below still run.
            if ("weixin".equals(title)) {
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppUtils.isWeixinInstalled(mActivity)) {
                            String msg = "你的手机可能没有安装微信，导致支付失败!";
                            DialogUtils.showConfirm(mActivity, msg, getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    }
                }, 500);
            }

            // A title containing the tenpay address shows a toast and ends the screen.
            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")) {
                ToastUtils.show("微信支付。。");
                finish();
                return;
            }

            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")) {
                ToastUtils.show("微信支付。。");
                finish();
                return;
            }

            // A title containing "paySuccess" is treated as a completed Alipay payment, and the
            // screen closes.
            if (!TextUtils.isEmpty(title) && title.contains("paySuccess")) {
                ToastUtils.show("支付宝支付成功");
                finish();
                return;
            }

            // Any other title becomes the header text, and the null check skips this when the view
            // is absent.
            if (mTvTitle != null) {
                mTvTitle.setText(title);
            }
        }
    };

}
