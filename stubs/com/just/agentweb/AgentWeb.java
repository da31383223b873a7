// Stands in for AgentWeb (com.just.agentweb) AgentWeb: plain stand-in.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A plain android WebView put in the given parent, with a thin progress bar on top, the error
 * layout shown over it when the main page fails, and the app's WebViewClient and WebChromeClient
 * told of the page's events.
 */
public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickViewId;
    private final boolean interceptUnknownUrl;
    private final android.webkit.WebViewClient appViewClient;
    private final android.webkit.WebChromeClient appChromeClient;
    private View errorView;

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder() {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        @Override
        public JsInterfaceHolder addJavaObject(String name, Object o) {
            webView.addJavascriptInterface(o, name);
            return this;
        }
    };

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
        }

        @Override
        public void onPause() {
            webView.onPause();
        }

        @Override
        public void onDestroy() {
            parent.removeView(frame);
            webView.stopLoading();
            webView.destroy();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(CommonBuilder b) {
        this.activity = b.activity;
        this.parent = b.parent;
        this.layoutParams = b.layoutParams;
        this.errorLayout = b.errorLayout;
        this.errorClickViewId = b.errorClickViewId;
        this.interceptUnknownUrl = b.interceptUnknownUrl;
        this.appViewClient = b.webViewClient;
        this.appChromeClient = b.webChromeClient;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicatorHeight > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            float density = activity.getResources().getDisplayMetrics().density;
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (b.indicatorHeight * density)));
        } else {
            indicator = null;
        }
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    void ready() {
        if (frame.getParent() == null) {
            parent.addView(frame, layoutParams);
        }
    }

    void loadUrl(String url) {
        hideErrorView();
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Back goes back in the page's history when there is some. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void showErrorView() {
        // With no error layout set, a failed main page gets nothing drawn over it in this stub,
        // while AgentWeb falls back to its own built-in error page.
        if (errorLayout == 0 || errorLayout == -1) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View clickView = errorClickViewId != -1 ? errorView.findViewById(errorClickViewId) : errorView;
            if (clickView == null) {
                clickView = errorView;
            }
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    webView.reload();
                }
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private final class ViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (appViewClient != null && appViewClient.shouldOverrideUrlLoading(view, request)) {
                return true;
            }
            return intercept(request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (appViewClient != null) {
                appViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (appViewClient != null) {
                appViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (appViewClient != null) {
                appViewClient.onReceivedError(view, request, error);
            }
            if (request == null || request.isForMainFrame()) {
                showErrorView();
            }
        }

        private boolean intercept(Uri uri) {
            if (!interceptUnknownUrl || uri == null || uri.getScheme() == null) {
                return false;
            }
            String scheme = uri.getScheme();
            return !"http".equals(scheme) && !"https".equals(scheme);
        }
    }

    private final class ChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (appChromeClient != null) {
                appChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (appChromeClient != null) {
                appChromeClient.onReceivedTitle(view, title);
            }
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, lp));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A progress bar of this colour (-1: default) and height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            // The colour argument is ignored here, so the bar keeps the platform's default
            // progress look, whereas AgentWeb paints its indicator in the given colour.
            builder.indicatorHeight = heightDp;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int indicatorHeight;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        int errorLayout = -1;
        int errorClickViewId = -1;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        /** The layout shown when the main page fails; a click on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /** Links of other schemes than http and https are not followed. */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
