/*
 * Shares a dynamic from TrendDetailActivity and checks which share paths report back to the
 * server. Before each test the server is cleared, a login is saved, the share answer is set, and
 * the detail screen for dynamic 502 opens. openPanel lays out the window and taps layout_share to
 * get the panel dialog, and tap clicks one cell of its grid. A platform tap must lead to
 * dynamic/share/success, and a copy must not.
 */
package com.melvovia.douxia.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.trend.activity.TrendDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a dynamic from its detail screen: the share link is asked for, the panel sends it to a
 * platform through the share stand-in and a success is reported back to the server; copying the
 * link reports nothing.
 */
public class ShareToPlatformTest extends AppTest {

    /**
     * The detail screen opened before each test, which both tests share.
     */
    private TrendDetailActivity activity;

    @Before
    public void open() {
        // Clearing first keeps requests from an earlier test out of the success request list
        // checked below.
        server.clear();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        // The answer is set before the screen opens, so the link is known, and the copy test reads
        // it back from the clipboard.
        answer("dynamic/share", "{\"url\":\"http://share.example/d/502\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendDetailActivity.class);
        intent.putExtra("dynamicId", 502);
        activity = Robolectric.buildActivity(TrendDetailActivity.class, intent).setup().get();
        // Lets the detail screen's startup work finish before a panel is opened.
        settle();
    }

    @Test
    public void dynamicSharedToPlatformIsReported() {
        Dialog panel = openPanel();
        // The link is asked for when the panel opens, with the dynamic id sent as a string
        // parameter.
        assertEquals("502", server.last("dynamic/share").param("dynamicId"));
        tap(panel, 2); // Moments
        // The success report follows the share result, so the test polls until the request list is
        // not empty.
        waitUntil(() -> !server.requests("dynamic/share/success").isEmpty());
        assertEquals("502", server.last("dynamic/share/success").param("dynamicId"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());
    }

    @Test
    public void copiedLinkIsNotReported() {
        Dialog panel = openPanel();
        // The panel here has five cells, and the copy action is tapped at position 4, the last
        // one.
        assertEquals(5, tap(panel, 4));
        settle();
        assertEquals("链接已复制到剪切板!", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/d/502", cm.getText().toString());
        // Copying must never report a success to the server.
        assertTrue(server.requests("dynamic/share/success").isEmpty());
    }

    private Dialog openPanel() {
        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out at 720 by 2560 before the share button is clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        activity.findViewById(R.id.layout_share).performClick();
        // Waits until the newest dialog exists and is showing, then returns it as the panel.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static int tap(Dialog panel, int position) {
        RecyclerView grid = panel.findViewById(R.id.share_recycler);
        // measure(0, 0) passes unspecified specs, and the 1000 by 1000 layout then creates the
        // cells. findViewHolderForAdapterPosition gives null for a cell that was not laid out, and
        // the click would then throw.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the adapter's cell count so callers can check the panel's size.
        return grid.getAdapter().getItemCount();
    }
}
