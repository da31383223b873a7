/*
 * Fetches the pay config, then builds the recharge page address from its buyUrl plus the user's
 * access id and token, the channel and fixed client fields, and loads it with AgentWeb inside
 * mLlLayout. agentWeb stays null until a config with a non-empty buyUrl arrives, so the back-key
 * and lifecycle overrides check for null before forwarding to it. Once loaded, the page's own
 * title replaces the screen title, and the bridge object lets page script close the screen.
 */
package com.melvovia.douxia.ui.order.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.PayConfigBean;
import com.melvovia.douxia.module.http.exception.ApiSubscriber;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.AppUtils;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.ToastUtils;
import com.melvovia.douxia.util.rx.RxSchedulers;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.sobot.chat.SobotApi;

/**
 * The H5 recharge page: the pay config's buyUrl, with the user's access id and token, loaded in
 * the screen. The page closes the screen through android.callAndroid() (paid) or
 * android.callAndroidFailed(); the right title text opens customer service.
 */
public class RechargeH5Activity extends SimpleActivity {
    public static final String TAG = "RechargeH5Activity";

    /**
     * Bound views. mLlLayout is the parent the web view is added to, and the web view fills it in
     * both directions.
     */
    TextView mTvRight;
    TextView mTvTitle;
    LinearLayout mLlLayout;

    /**
     * Set only in loadPage. It is null before the config arrives, and stays null when buyUrl is
     * empty.
     */
    private AgentWeb agentWeb;

    /** Registered into the page as "android", as RechargeActivity does. */
    private class JsBridge {
        @JavascriptInterface
        public void callAndroid() {
            // Both bridge methods end the screen; only the paid path logs first.
            LogUtils2.debug(TAG, "callAndroid");
            finish();
        }

        @JavascriptInterface
        public void callAndroidFailed() {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_h5;
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.txt_buy_flower);
        mTvRight.setText("联系客服");
        // The config request runs off the main thread and delivers on it, which loadPage needs
        // because it touches views.
        addDisposable(mApiService.getPayConfig()
                .compose(RxSchedulers.<PayConfigBean>ioToMain())
                .subscribeWith(new ApiSubscriber<PayConfigBean>(this) {
                    @Override
                    public void onNext(PayConfigBean bean) {
                        // A null bean is passed on as a null url, so loadPage shows the
                        // unavailable toast instead of failing on bean.buyUrl.
                        loadPage(bean == null ? null : bean.buyUrl);
                    }
                }));
    }

    private void loadPage(String url) {
        // With no url the toast is shown and the method returns early, leaving agentWeb null, so
        // the screen shows only its title bar.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("充值页面暂不可用");
            return;
        }
        // Missing credentials become empty strings, because concatenating a null would put the
        // text "null" into the query.
        String accessToken = TextUtils.isEmpty(MsApplication.accessToken) ? "" : MsApplication.accessToken;
        String accessId = TextUtils.isEmpty(MsApplication.accessId) ? "" : MsApplication.accessId;
        // A fixed "?" is appended, so url must carry no query of its own. Example: url ".../buy"
        // with id "7" and token "t" gives
        // ".../buy?x-access-id=7&x-access-token=t&x-ua=android&x-channel=" followed by the channel
        // and the fixed version and package fields.
        String buyUrl = url + "?x-access-id=" + accessId + "&x-access-token=" + accessToken
                + "&x-ua=android&x-channel=" + MsApplication.channel + "&x-version-code=3&x-package=com.melvovia.southpomelo";
        // Only the bare url is logged, not buyUrl, which carries the token.
        LogUtils2.info(TAG, "url = " + url);
        // The main-frame error layout replaces the page when it fails to load. The chrome client
        // is installed so the page's title can be copied into the header.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // An empty title keeps the previous header text.
                        if (mTvTitle != null && !TextUtils.isEmpty(title)) {
                            mTvTitle.setText(title);
                        }
                    }
                })
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(buyUrl);
        // The name "android" is the object page script calls callAndroid or callAndroidFailed on.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge());
    }

    public void onViewClicked(View view) {
        // Only the right title text acts here; it opens the customer-service chat with the user
        // info from AppUtils.
        if (view.getId() == R.id.tv_right) {
            SobotApi.startSobotChat(this, AppUtils.getCustomerInfo());
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, so back can step through its page history. The
        // activity's default handling runs only when the web view does not consume the key.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            // The web view is paused before the activity's own pause.
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            // The web view resumes after the activity's own resume.
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // The web view is torn down after the activity's own teardown.
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }
}
