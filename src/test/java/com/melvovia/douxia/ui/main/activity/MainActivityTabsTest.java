/*
 * Checks MainActivity's tab switching with its own stub server, started once for the class and
 * given to the app as the base URL through a system property. After setup the main tab must be
 * shown. Each BottomTableView index is then selected in turn, the main looper is idled so fragment
 * transactions run, and all four tab fragments are checked so that only the selected one is
 * visible.
 */
package com.melvovia.douxia.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.ui.main.fragment.MainFragment;
import com.melvovia.douxia.ui.main.fragment.MainMessageFragment;
import com.melvovia.douxia.ui.mine.fragment.MineFragment;
import com.melvovia.douxia.ui.trend.fragment.TrendFragment;
import com.melvovia.douxia.widget.BottomTableView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The main-tab job: each table of BottomTableView shows its own fragment and hides the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(null);
        // The base URL is set before any activity is built, so network setup reads the stub
        // server's address.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MsApplication.saveLogin("10001", "10001", "stub-token-10001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs pending fragment transactions before the fragments are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BottomTableView table = activity.findViewById(R.id.bottom_table);
        assertShown(activity, MainFragment.class);

        // tabs and indexes pair by position; ending on TAB_MAIN checks that going back to the
        // first tab hides the others again.
        Class<?>[] tabs = {TrendFragment.class, MainMessageFragment.class, MineFragment.class, MainFragment.class};
        int[] indexes = {BottomTableView.TAB_TREND, BottomTableView.TAB_MESSAGE, BottomTableView.TAB_MINE, BottomTableView.TAB_MAIN};
        for (int i = 0; i < tabs.length; i++) {
            table.selectedTable(indexes[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(indexes[i], table.getCurrentIndex());
            assertShown(activity, tabs[i]);
        }
    }

    /** The tab fragment of that class is the only one of the four not hidden. */
    private static void assertShown(MainActivity activity, Class<?> shown) {
        Class<?>[] all = {MainFragment.class, TrendFragment.class, MainMessageFragment.class, MineFragment.class};
        for (Class<?> type : all) {
            Fragment fragment = find(activity, type);
            assertNotNull(type.getSimpleName() + " is loaded", fragment);
            // isHidden must be true for every type but shown; a fragment missing from the manager
            // fails the null check first.
            assertEquals(type.getSimpleName() + " hidden", type != shown, fragment.isHidden());
        }
    }

    /**
     * Returns the first added fragment that is an instance of type, or null if there is none.
     */
    private static Fragment find(MainActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
