/*
 * Hosts a WebView for the page given in the start extras and shows a title bar with a back button,
 * a progress bar and an optional share button. start() writes the extras and initViews reads them
 * back before it wires the views. http and https links stay in the WebView, and any other scheme
 * is handed to the system. The back button and the back key step back through the page history
 * first, and onDestroy stops and destroys the WebView.
 */
package com.melvovia.douxia.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ShareHelper;

/**
 * Shows a web page in the app: extras "url", "title" (else the page's own title), and with
 * "needShare" a share button that shares the page with "content" as its text and "imgUrl" as its
 * picture.
 */
public class WebViewActivity extends SimpleActivity implements View.OnClickListener {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    private String url;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Read from the extras and only passed on to ShareHelper.
     */
    private boolean useAppLink;

    /**
     * The extra keys must match the ones read in initViews; the context starts the activity as
     * given, with no new-task flag added.
     */
    public static void start(Context context, String url, String title, String content, boolean needShare,
                             String imgUrl, boolean useAppLink) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("needShare", needShare);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("useAppLink", useAppLink);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        imgUrl = intent.getStringExtra("imgUrl");
        useAppLink = intent.getBooleanExtra("useAppLink", false);
        boolean needShare = intent.getBooleanExtra("needShare", false);

        mTvTitle = findViewById(R.id.tv_title);
        mProgressBar = findViewById(R.id.pb_web);
        mWebView = findViewById(R.id.web_view);
        View share = findViewById(R.id.iv_share);
        // The share button is hidden unless needShare was true, but it keeps its listener either
        // way.
        share.setVisibility(needShare ? View.VISIBLE : View.GONE);
        share.setOnClickListener(this);
        findViewById(R.id.iv_return).setOnClickListener(this);
        // A given title is shown at once; otherwise onReceivedTitle fills it in later.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport together with overview mode zooms the page out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link itself; anything starting with
                // "http" (so "https" too) stays in the page.
                if (link != null && link.startsWith("http")) {
                    return false;
                }
                try {
                    // Other schemes, such as tel: or mailto:, go to an app that handles them. When
                    // no app does, the link is dropped silently.
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
                } catch (Exception ignored) {
                    // no app handles that scheme
                }
                // True tells the WebView not to load the link itself, whether or not an app took
                // it.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar shows while progress is below 100 and hides once it reaches 100.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title passed in the extras always wins over the page's own title.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    mTvTitle.setText(pageTitle);
                }
            }
        });
        // With no url, the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                // Steps back through the page history and only closes the screen when there is no
                // history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                // Shares the url the screen was started with, not the page now shown after any
                // navigation.
                new ShareHelper(this, url, imgUrl, title, content, useAppLink).showShareDialog(url);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only gets it once the history is
        // empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Stopped and destroyed before super.onDestroy; the WebView cannot be used after
            // destroy.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
