/*
 * Opens WebViewActivity the way other screens do, through its static start from a plain host
 * activity, and inspects it with Robolectric's WebView shadow. With a title and sharing on, the
 * given title sticks, share opens a dialog and back finishes the screen. With no title and sharing
 * off, the share icon is gone and the page's title is adopted. Web links also stay in the WebView,
 * while the app's own scheme is handed on as an ACTION_VIEW intent.
 */
package com.melvovia.douxia.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app page, opened as the banners open it: its title, the page loaded, share, links and back. */
public class WebViewActivityTest extends AppTest {

    private static WebViewActivity open(String title, boolean needShare) {
        // A bare host activity is enough to call start; follow then builds the activity that start
        // launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Of start's arguments, only the url, the title and the share flag are checked below.
        WebViewActivity.start(from, server.baseUrl() + "h5/guide", title, "玩转斗虾", needShare, "", true);
        return follow(from, WebViewActivity.class);
    }

    @Test
    public void bannerPageShowsTitleLoadsUrlAndShares() {
        WebViewActivity activity = open("新手指南", true);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertEquals(server.baseUrl() + "h5/guide", web.getLastLoadedUrl());
        assertEquals("新手指南", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The page's own title does not replace the given one.
        web.getWebChromeClient().onReceivedTitle(null, "Other");
        assertEquals("新手指南", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.iv_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void untitledPageTakesPageTitleAndHandsOtherLinksOn() {
        WebViewActivity activity = open(null, false);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web_view));
        web.getWebChromeClient().onReceivedTitle(null, "常见问题");
        assertEquals("常见问题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // false means the WebView loads an ordinary web link itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://example.org/a"));
        // true means the app took over the custom-scheme link by starting the ACTION_VIEW intent
        // read back below.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, "douxia://trend/501"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("douxia://trend/501", next.getDataString());
    }
}
