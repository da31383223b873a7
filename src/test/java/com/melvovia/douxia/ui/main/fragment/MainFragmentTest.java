/*
 * Drives the home tab inside MainActivity against the stub server: the skill banner and five list
 * tabs, refresh and load-more on the active tab, and the filter dialog with its city picker.
 * start() builds MainActivity and takes its MainFragment. find() returns the last match of a type,
 * skipping dialogs that are not showing, and fails if there is none. Assertions read the
 * parameters of the latest homePage/v5/getHome/active request, so each action is followed by
 * settle() before that request is read.
 */
package com.melvovia.douxia.ui.main.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melvovia.douxia.AppTest;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.main.activity.Clicks;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.widget.dialog.MainListFilterDialog;
import com.melvovia.douxia.widget.framework.picker.PickersTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.StubServer;

import static com.melvovia.douxia.ui.main.activity.Clicks.click;
import static com.melvovia.douxia.ui.main.activity.Clicks.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home tab (MainFragment in MainActivity): banner, list tabs, refresh, load-more, filter, city. */
public class MainFragmentTest extends AppTest {

    private MainActivity activity;
    private MainFragment main;

    @Before
    public void start() {
        Clicks.enable();
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main = find(activity.getSupportFragmentManager().getFragments(), MainFragment.class);
    }

    /**
     * Keeps the last match rather than the first, so among shown dialogs of a type the newest
     * showing one wins; a dialog no longer showing is skipped.
     */
    private static <T> T find(Iterable<?> items, Class<T> type) {
        T found = null;
        for (Object item : items) {
            if (type.isInstance(item) && (!(item instanceof Dialog) || ((Dialog) item).isShowing())) {
                found = type.cast(item);
            }
        }
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /**
     * Row count of the rc_view list in MainFragment's child fragment of the given type.
     */
    private int rows(Class<? extends Fragment> type) {
        Fragment tab = find(main.getChildFragmentManager().getFragments(), type);
        return size(tab.getView().findViewById(R.id.rc_view));
    }

    @Test
    public void bannerAndListTabsShowServerData() {
        RecyclerView banner = main.getView().findViewById(R.id.recycler_main_recycler);
        assertEquals(5, banner.getAdapter().getItemCount()); // four skills and "更多技能"
        // the active tab shows first; each other tab loads when first selected
        ViewPager pager = main.getView().findViewById(R.id.vp_container);
        // Page 1, the active tab, is the start page, and its list is already loaded.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, rows(ActiveFragment.class));
        // Selecting each of the five pages in turn, with a settle after each, makes every tab load
        // once.
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i);
            settle();
        }
        assertEquals(4, rows(RecFragment.class));
        assertEquals(4, rows(NewFragment.class));
        assertEquals(4, rows(ChatFragment.class));
        // The follow tab has two rows, against four for each of the others.
        assertEquals(2, rows(FollowFragment.class));
    }

    @Test
    public void refreshAndLoadMore() {
        int before = server.requests("homePage/v5/getHome/active").size();
        // A refresh sends exactly one new request and restarts at page 1.
        main.onRefresh();
        settle();
        assertEquals(before + 1, server.requests("homePage/v5/getHome/active").size());
        assertEquals("1", server.last("homePage/v5/getHome/active").param("page"));

        ActiveFragment active = find(main.getChildFragmentManager().getFragments(), ActiveFragment.class);
        // lastPageType 1 with one user: the next page adds a single row to the four.
        answer("homePage/v5/getHome/active", "{\"lastPageType\":1,\"homeDataDtos\":[{\"customerId\":\"10006\"}]}");
        active.onLoadMoreRequested();
        settle();
        assertEquals("2", server.last("homePage/v5/getHome/active").param("page"));
        assertEquals(5, rows(ActiveFragment.class));
        // a failed page keeps the list, and the page number: the next try asks for page 3 again
        answer("homePage/v5/getHome/active", "{\"code\":500,\"message\":\"busy\",\"data\":null}");
        active.onLoadMoreRequested();
        settle();
        // The second try after the failure must again ask for page 3, leaving the rows at five.
        active.onLoadMoreRequested();
        settle();
        assertEquals("3", server.last("homePage/v5/getHome/active").param("page"));
        assertEquals(5, rows(ActiveFragment.class));
    }

    @Test
    public void filterAndCityDialogsChangeTheRequest() {
        click(main.getView().findViewById(R.id.iv_title_filter));
        Dialog filter = find(ShadowDialog.getShownDialogs(), MainListFilterDialog.class);
        // btn_national and btn_boy go out as cityQueryType 2 and sex 1.
        click(filter.findViewById(R.id.btn_national));
        click(filter.findViewById(R.id.btn_boy));
        click(filter.findViewById(R.id.tv_ensure));
        settle();
        StubServer.Recorded r = server.last("homePage/v5/getHome/active");
        assertEquals("1", r.param("sex"));
        assertEquals("2", r.param("cityQueryType"));

        // the city picker
        click(main.getView().findViewById(R.id.iv_title_filter));
        filter = find(ShadowDialog.getShownDialogs(), MainListFilterDialog.class);
        click(filter.findViewById(R.id.btn_choose_city));
        // The city picker is a plain Dialog, not a subclass, so the wait holds until the newest
        // showing dialog is exactly that class.
        waitUntil(() -> find(ShadowDialog.getShownDialogs(), Dialog.class).getClass() == Dialog.class);
        // the picker opens on 广东省 / 深圳市
        ArrayList<View> ok = new ArrayList<>();
        find(ShadowDialog.getShownDialogs(), Dialog.class).getWindow().getDecorView()
                .findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Confirms the picker's opening choice without changing it.
        click(ok.get(0));
        click(filter.findViewById(R.id.tv_ensure));
        settle();
        r = server.last("homePage/v5/getHome/active");
        // The city is sent without its 市 suffix while the province keeps 省, and cityQueryType 1
        // marks a picked city.
        assertEquals("深圳", r.param("city"));
        assertEquals("广东省", r.param("province"));
        assertEquals("1", r.param("cityQueryType"));
        // a province the first data lacked; a municipality is sent with no province
        assertEquals("成都 四川省", chooseCity("四川省", "成都市"));
        // The province parameter comes back empty for 重庆, which leaves the trailing space.
        assertEquals("重庆 ", chooseCity("重庆", "重庆市"));
    }

    /**
     * Opens the filter, picks the city through PickersTest.pickCity and confirms. Returns the sent
     * city and province joined by a space.
     */
    private String chooseCity(String province, String city) {
        click(main.getView().findViewById(R.id.iv_title_filter));
        Dialog filter = find(ShadowDialog.getShownDialogs(), MainListFilterDialog.class);
        click(filter.findViewById(R.id.btn_choose_city));
        PickersTest.pickCity(province, city);
        click(filter.findViewById(R.id.tv_ensure));
        settle();
        StubServer.Recorded r = server.last("homePage/v5/getHome/active");
        return r.param("city") + " " + r.param("province");
    }
}
