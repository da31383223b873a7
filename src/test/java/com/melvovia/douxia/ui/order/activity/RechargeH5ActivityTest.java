/*
 * Checks that the H5 recharge screen takes buyUrl from the pay config answer. It loads that url in
 * a WebView with the login's access id and token as query parameters. When buyUrl is empty, it
 * shows a toast and no WebView. The web helper searches the screen's ll_layout container for the
 * WebView, which the test waits to appear after setup.
 */
package com.melvovia.douxia.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The H5 recharge page: buyUrl loaded with the user's access id and token; none, refused. */
public class RechargeH5ActivityTest extends AppTest {

    @Test
    public void loadsBuyPageOrRefusesWithoutOne() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The answer is set before the activity opens, because the config is asked for during
        // setup.
        answer("pay/payConfig", "{\"buyUrl\":\"http://127.0.0.1:1/buy\"}");
        ViewGroup page = open();
        waitUntil(() -> web(page) != null);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:1/buy?x-access-id=10001&x-access-token=stub-token-10001"));

        // An empty buyUrl counts as no page, so the screen must refuse rather than load anything.
        answer("pay/payConfig", "{\"buyUrl\":\"\"}");
        ViewGroup none = open();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("充值页面暂不可用", ShadowToast.getTextOfLatestToast());
        // No WebView may be added to the container when the page is refused.
        assertEquals(null, web(none));
    }

    private static ViewGroup open() {
        return Robolectric.buildActivity(RechargeH5Activity.class, new Intent()).setup().get().findViewById(R.id.ll_layout);
    }

    /**
     * Depth-first search. It returns the view itself if that view is a WebView, otherwise the
     * first WebView found among the children in order, or null.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // For a view that is not a ViewGroup, the loop condition fails at once and null is
        // returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
