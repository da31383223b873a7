/*
 * Opens GuanWActivity with a url extra and checks that the bound fields are the very views of its
 * layout. It also checks the shown texts, that the copy link puts the url on the clipboard with a
 * toast, and that the return button finishes the screen.
 */
package com.melvovia.douxia.ui.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.ui.setting.activity.GuanWActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A SimpleActivity of the first commit inflates its layout and GuanWActivity_ViewBinder binds its views. */
public class SimpleActivityTest extends AppTest {

    @Test
    public void layoutInflatesAndViewBinderBindsViewsAndClicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuanWActivity.class);
        intent.putExtra("url", "https://example.invalid/site");
        GuanWActivity activity = Robolectric.buildActivity(GuanWActivity.class, intent).setup().get();

        // assertSame shows the fields point to the views inflated into the screen, not to other
        // instances.
        assertSame(activity.findViewById(R.id.tv_http), activity.mTvHttp);
        assertSame(activity.findViewById(R.id.tv_title), activity.mTvTitle);
        assertEquals("官网", activity.mTvTitle.getText().toString());
        assertEquals("https://example.invalid/site", ((TextView) activity.findViewById(R.id.tv_http)).getText().toString());
        // The tips text comes from the layout or code, not from the intent; only its presence is
        // checked.
        assertTrue(activity.mTvTips.getText().length() > 0);

        activity.findViewById(R.id.tv_http_copy).performClick();
        assertEquals("已复制至剪切板！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the clipboard service, not from the view.
        assertEquals("https://example.invalid/site", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settle();
        activity.findViewById(R.id.iv_return).performClick();
        // The return button finishes the activity rather than starting another screen.
        assertTrue(activity.isFinishing());
    }
}
