/*
 * Drives the main screen under Robolectric, opens each filter dialog by its toolbar icon, clicks
 * its buttons and tags, and checks the toast or the request the stub server recorded. Each test
 * relies on the setup clearing the server's log, so `last` only finds requests caused by the
 * test's own clicks. Clicks are followed by `settle` so posted work runs before the next check.
 */
package com.melvovia.douxia.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.widget.BottomTableView;
import com.melvovia.douxia.widget.flowlayout.TagFlowLayout;
import com.melvovia.douxia.widget.framework.picker.PickersTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * The filter dialogs as the main screen opens them: the home list filter and the dynamics filter
 * hand their choice back to the lists, which ask the server with it; a place not chosen yet keeps
 * the dialog open.
 */
public class FilterDialogsTest extends AppTest {

    private MainActivity activity;

    @Before
    public void open() {
        // The login is stored before the activity is built, so the main screen sets itself up as
        // logged in.
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Cleared after settling, so requests from the first page load cannot match `last`.
        server.clear();
    }

    /** Lets ButterKnife's click guard open again before the next test. */
    @After
    public void idle() {
        settle();
    }

    @Test
    public void homeListFilterIsAskedFor() {
        activity.findViewById(R.id.iv_title_filter).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // This selects the city mode without picking a city, which is what makes the ensure below
        // refuse.
        click(d, R.id.btn_choose_city);
        // Reset so the latest toast is the one the ensure click shows, not an earlier one.
        ShadowToast.reset();
        click(d, R.id.tv_ensure);
        assertEquals("请选择城市!", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        click(d, R.id.btn_boy);
        click(d, R.id.btn_national);
        ((TagFlowLayout) d.findViewById(R.id.rg_tag)).getChildAt(4).performClick();
        click(d, R.id.tv_ensure);
        assertFalse(d.isShowing());
        waitUntil(() -> last("homePage/v5/getHome/") != null);
        StubServer.Recorded r = last("homePage/v5/getHome/");
        assertEquals("1", r.param("sex"));
        assertEquals("2", r.param("cityQueryType"));
        // With the national query type the city goes out empty.
        assertEquals("", r.param("city"));
        assertEquals("301", r.param("startVideoCollectFees"));
        assertEquals("400", r.param("endVideoCollectFees"));
    }

    @Test
    public void dynamicFilterKeywordIsAskedFor() {
        ((BottomTableView) activity.findViewById(R.id.bottom_table)).selectedTable(BottomTableView.TAB_TREND);
        settle();
        activity.findViewById(R.id.trend_iv_search).performClick();
        // The dialog may appear only after later work, so the test polls instead of settling once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MainFilterDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = d.findViewById(R.id.rg_tag);
        // "全部" first, then the server's keywords.
        assertEquals(4, tags.getChildCount());
        click(d, R.id.btn_national);
        click(d, R.id.btn_girl);
        // The third tag is the server's second keyword, sent below as id 22.
        tags.getChildAt(2).performClick();
        // Cleared here so the keyword request found later comes from ensure, not from opening the
        // dialog.
        server.clear();
        click(d, R.id.tv_ensure);
        assertFalse(d.isShowing());
        waitUntil(() -> last("dynamic/keyword/list/all") != null);
        assertEquals("22", last("dynamic/keyword/list/all").param("keyWordId"));
        assertEquals("0", last("dynamic/keyword/list/all").param("sex"));
        // a city of a province the first data lacked: the same-city list
        activity.findViewById(R.id.trend_iv_search).performClick();
        // The earlier dialog may still be the latest one, so the wait also requires that it is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MainFilterDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        click(again, R.id.btn_choose_city);
        PickersTest.pickCity("四川省", "成都市");
        click(again, R.id.tv_ensure);
        waitUntil(() -> last("homePage/sameCity/dynamic") != null);
        // The picked "成都市" is sent without its last character.
        assertEquals("成都", last("homePage/sameCity/dynamic").param("city"));
        assertEquals("四川省", last("homePage/sameCity/dynamic").param("province"));
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    /**
     * Scans newest first and drops one leading slash before the prefix match, returning null when
     * nothing matches, which `waitUntil` polls on.
     */
    private static StubServer.Recorded last(String prefix) {
        List<StubServer.Recorded> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.replaceFirst("^/", "").startsWith(prefix)) {
                return all.get(i);
            }
        }
        return null;
    }
}
